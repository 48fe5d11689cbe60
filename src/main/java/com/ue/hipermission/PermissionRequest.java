/*
 * Fluent builder: each setter stores a field and returns this, and check either answers at once or
 * hands the request to PermissionActivity.
 */
package com.ue.hipermission;

import android.content.Context;
import android.content.Intent;

import java.util.List;

/**
 * Builds the permission dialog's contents; check starts PermissionActivity for what is missing.
 */
public class PermissionRequest {
    final Context context;
    String title;
    String message;
    List<PermissionItem> permissions;
    int filterColor;
    int style;

    public PermissionRequest(Context context) {
        this.context = context;
    }

    public PermissionRequest title(String title) {
        this.title = title;
        return this;
    }

    public PermissionRequest permissions(List<PermissionItem> permissions) {
        this.permissions = permissions;
        return this;
    }

    public PermissionRequest filterColor(int filterColor) {
        this.filterColor = filterColor;
        return this;
    }

    public PermissionRequest message(String message) {
        this.message = message;
        return this;
    }

    public PermissionRequest style(int style) {
        this.style = style;
        return this;
    }

    /**
     * Reports onGranted at once when nothing is missing; otherwise the activity asks for it.
     */
    public void check(PermissionCallback callback) {
        // permissions must be set before check, since notGranted iterates it; an empty list
        // reports onGranted right here.
        if (PermissionActivity.notGranted(context, permissions).length == 0) {
            callback.onGranted();
            return;
        }
        // Static hand-off: a second check before the activity reads these overwrites them, and the
        // activity reads this same object, not a copy.
        PermissionActivity.callback = callback;
        PermissionActivity.request = this;
        context.startActivity(new Intent(context, PermissionActivity.class));
    }
}
