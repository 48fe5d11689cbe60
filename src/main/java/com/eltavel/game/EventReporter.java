/*
 * Forwards a custom analytics event to UmengAnalytics, dropping it without any call when the
 * context is null.
 */
package com.eltavel.game;

import android.content.Context;

import java.util.Map;

public final class EventReporter {
    public static void report(Context context, String eventId, Map<String, String> obj) {
        if (context == null) {
            return;
        }
        UmengAnalytics.onEvent(context, eventId, obj);
    }
}
