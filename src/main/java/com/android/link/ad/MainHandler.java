/*
 * A Handler bound to whichever Looper the caller supplies; its handleMessage just defers to the
 * base Handler.
 */
package com.android.link.ad;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class MainHandler extends Handler {
    MainHandler(Looper looper) {
        super(looper);
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
    }
}
