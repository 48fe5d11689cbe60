/*
 * Runs one permission round for the request and callback that PermissionRequest.check stores in
 * the static fields before starting this activity. onCreate fills a dialog from the request, and
 * the system's answer (code 2) and the return from settings (code 110) both land in checkGranted,
 * which reads the real grant state again. Nothing missing reports onGranted and finishes;
 * otherwise a non-cancelable alert names the first missing permission.
 */
package com.ue.hipermission;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the permission dialog of the current PermissionRequest, asks the system for what is still
 * missing (request code 2) and reports the outcome to the callback. While something is missing it
 * offers a retry, the app's settings (request code 110) and the denial.
 */
public class PermissionActivity extends Activity {
    /**
     * Static, so a later check replaces the pair; onCreate and checkGranted need both set
     * beforehand or they throw on null.
     */
    static PermissionCallback callback;
    static PermissionRequest request;
    Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dialog = new Dialog(this, request.style);
        dialog.setContentView(R.layout.ue_dialog_permission);
        ((TextView) dialog.findViewById(R.id.title)).setText(request.title);
        ((TextView) dialog.findViewById(R.id.message)).setText(request.message);
        PermissionInfoAdapter adapter = new PermissionInfoAdapter(request.permissions);
        adapter.setTintColor(request.filterColor);
        ((ListView) dialog.findViewById(R.id.permission_list)).setAdapter(adapter);
        dialog.findViewById(R.id.btn_request).setOnClickListener(new RequestPermissionClickListener(this));
        dialog.setOnCancelListener(new CancelDismissListener(this));
        dialog.show();
    }

    static String[] getPermissionsToRequest(PermissionActivity activity) {
        return notGranted(activity, request.permissions);
    }

    /**
     * Keeps the items' order and any duplicates; an empty list yields an empty array, which
     * callers read as everything granted.
     */
    static String[] notGranted(Context context, List<PermissionItem> items) {
        List<String> missing = new ArrayList<>();
        for (PermissionItem item : items) {
            if (ActivityCompat.checkSelfPermission(context, item.Permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(item.Permission);
            }
        }
        return missing.toArray(new String[0]);
    }

    static void requestPermissions(PermissionActivity activity, String[] permissions) {
        ActivityCompat.requestPermissions(activity, permissions, 2);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The grantResults array is ignored; checkGranted asks the system again, so the outcome
        // follows the actual grants.
        if (requestCode == 2) {
            checkGranted();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 110) {
            checkGranted();
        }
    }

    private void checkGranted() {
        String[] missing = getPermissionsToRequest(this);
        if (missing.length == 0) {
            callback.onGranted();
            finish();
            return;
        }
        // Falls back to the raw permission string when no item matches; with duplicate items the
        // last one's name wins.
        String name = missing[0];
        for (PermissionItem item : request.permissions) {
            if (item.Permission.equals(missing[0])) {
                name = item.PermissionName;
            }
        }
        // Not cancelable, so one of the three buttons must be chosen; retry is handed only
        // missing[0].
        new AlertDialog.Builder(this)
                .setTitle(request.title)
                .setMessage("未获得“" + name + "”权限，请重试或前往设置开启")
                .setCancelable(false)
                .setPositiveButton("重试", new RetryPermissionClickListener(this, missing[0]))
                .setNeutralButton("设置", new OpenSettingsClickListener(this))
                .setNegativeButton("拒绝", new DenyClickListener(this))
                .show();
    }

    void onDenied() {
        callback.onDenied();
        finish();
    }
}
