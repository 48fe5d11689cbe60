/*
 * Starts the a$1 task on a new thread once per process; synchronization and the started flag stop
 * repeat calls, and a null context does nothing.
 */
package com.umeng.commonsdk;

import android.content.Context;

import com.umeng.commonsdk.statistics.common.ULog;

public class a {
	public static synchronized void a(Context context) {
		try {
			if (context != null && !started) {
				new Thread(new a$1(context)).start();
				started = true;
			}
		}catch (Throwable e){
			ULog.e("internal", "e is " + e.getMessage());
		}
	}

	private static boolean started = false;
}
