/*
 * Checks that the app holds phone-state and external-storage write permission. If not, it asks for
 * the missing group and starts a once-a-second poll through PermissionRetryTask. The permission
 * groups are static arrays filled once when the class loads. The handler, retry counter and
 * pending task are static state shared with PermissionRetryTask, so only one poll runs at a time.
 * hasPhoneAndStorage is the test the poll repeats.
 */
package com.ue.huawei.ad;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.widget.Toast;

public final class PermissionChecker {

    public static String[] calendarPermissions;
    public static String[] cameraPermissions;
    public static String[] contactsPermissions;
    static Handler handler;
    public static String[] locationPermissions;
    static {
        handler = new Handler(Looper.getMainLooper());
        // Below API 23, permissions are granted at install, so every group is an empty array.
        if (Build.VERSION.SDK_INT < 23) {
            calendarPermissions = new String[0];
            cameraPermissions = new String[0];
            contactsPermissions = new String[0];
            locationPermissions = new String[0];
            microphonePermissions = new String[0];
            phonePermissions = new String[0];
            sensorPermissions = new String[0];
            smsPermissions = new String[0];
            storagePermissions = new String[0];
        } else {
            calendarPermissions = new String[]{"android.permission.READ_CALENDAR", "android.permission.WRITE_CALENDAR"};
            cameraPermissions = new String[]{"android.permission.CAMERA"};
            contactsPermissions = new String[]{"android.permission.READ_CONTACTS", "android.permission.WRITE_CONTACTS", "android.permission.GET_ACCOUNTS"};
            locationPermissions = new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};
            microphonePermissions = new String[]{"android.permission.RECORD_AUDIO"};
            phonePermissions = new String[]{"android.permission.READ_PHONE_STATE", "android.permission.CALL_PHONE", "android.permission.READ_CALL_LOG", "android.permission.WRITE_CALL_LOG", "android.permission.USE_SIP", "android.permission.PROCESS_OUTGOING_CALLS"};
            sensorPermissions = new String[]{"android.permission.BODY_SENSORS"};
            smsPermissions = new String[]{"android.permission.SEND_SMS", "android.permission.RECEIVE_SMS", "android.permission.READ_SMS", "android.permission.RECEIVE_WAP_PUSH", "android.permission.RECEIVE_MMS"};
            storagePermissions = new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
        }
        // The fields declared below this block have no initializers, so the values assigned here
        // are kept.
        pendingRetry = new NoopPermissionTask();
    }

    public static String[] microphonePermissions;
    /**
     * Counts poll runs since the last checkAndRequest; PermissionRetryTask increments and resets
     * it.
     */
    static int retryCount;
    private static Runnable pendingRetry;
    public static String[] phonePermissions;
    public static String[] sensorPermissions;
    public static String[] smsPermissions;
    public static String[] storagePermissions;

    /**
     * Phone is checked before storage, and only one missing group is requested per call. For
     * example, with both missing, only the six phone permissions are asked for, and storage waits
     * for a later call. Returns true only when both are granted.
     */
    public static boolean checkAndRequest(final Activity context) {
        if (ActivityCompat.checkSelfPermission(context, "android.permission.READ_PHONE_STATE") == PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.checkSelfPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
                return true;
            }
            Toast.makeText(context, "\u7f3a\u5c11\u5fc5\u8981\u7684\u5b58\u50a8\u8bbf\u95ee\u6743\u9650\uff0c\u65e0\u6cd5\u4e3a\u60a8\u52a0\u8f7d\u5e7f\u544a", Toast.LENGTH_LONG).show();
            ActivityCompat.requestPermissions(context, storagePermissions, 111);
        } else {
            Toast.makeText(context, "\u7f3a\u5c11\u5fc5\u8981\u7684\u7535\u8bdd\u6743\u9650\uff0c\u65e0\u6cd5\u4e3a\u60a8\u52a0\u8f7d\u5e7f\u544a", Toast.LENGTH_LONG).show();
            ActivityCompat.requestPermissions(context, phonePermissions, 111);
        }
        // Restarts the poll: the counter is reset and any earlier retry is cancelled before a new
        // one is posted 1 s later, so repeated calls do not stack polls.
        retryCount = 0;
        handler.removeCallbacks(pendingRetry);
        pendingRetry = new PermissionRetryTask(context);
        handler.postDelayed(pendingRetry, 1000);
        return false;
    }

    public static boolean hasPhoneAndStorage(Context context) {
        if (ActivityCompat.checkSelfPermission(context, "android.permission.READ_PHONE_STATE") == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        return false;
    }
}
