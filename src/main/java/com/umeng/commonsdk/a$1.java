/*
 * Background task that works only in the process named after the package. There it asks
 * UMEnvelopeBuild whether internal-type data can be built and, if so, sends an event through
 * UMWorkDispatch carrying the value of b.a(appContext).a(). Errors in either step are swallowed,
 * so the thread simply ends.
 */
package com.umeng.commonsdk;

import android.content.Context;
import android.text.TextUtils;

import com.umeng.commonsdk.framework.UMEnvelopeBuild;
import com.umeng.commonsdk.framework.UMFrUtils;
import com.umeng.commonsdk.framework.UMLogDataProtocol;
import com.umeng.commonsdk.framework.UMWorkDispatch;
import com.umeng.commonsdk.internal.b;

final class a$1 implements Runnable {
    a$1(Context appContext) {
        this.appContext = appContext;
    }

    @Override
    public final void run() {
        try {
            String processName = UMFrUtils.getCurrentProcessName(appContext);
            String packageName = appContext.getPackageName();
            // only run in the main process
            if (TextUtils.isEmpty(processName) || TextUtils.isEmpty(packageName) || !processName.equals(packageName)) {
                return;
            }
        } catch (Throwable e) {
            return;
        }
        try {
            if (UMEnvelopeBuild.isReadyBuild(appContext, UMLogDataProtocol.UMBusinessType.U_INTERNAL)) {
                UMWorkDispatch.sendEvent(appContext, 32777, b.a(appContext).a(), null);
            }
        } catch (Throwable e) {
        }
    }

    final Context appContext;
}
