package com.ue.hipermission;

/**
 * The outcome of a PermissionRequest. Cancelling the dialog does nothing unless it is overridden.
 */
public interface PermissionCallback {
    void onGranted();

    void onDenied();

    default void onPermissionCancelled() {
    }
}
