/*
 * Robolectric tests of the permission flow through the public builder: the dialog's contents,
 * granting, already granted, the alert's retry, settings and deny choices, returning from
 * settings, and cancelling. The callback appends each outcome to events, so every test can assert
 * the exact order and count of calls.
 */
package com.ue.hipermission;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PermissionActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> events = new ArrayList<>();
    private final String[] all = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private final PermissionCallback callback = new PermissionCallback() {
        @Override
        public void onGranted() {
            events.add("granted");
        }

        @Override
        public void onDenied() {
            events.add("denied");
        }

        @Override
        public void onPermissionCancelled() {
            events.add("cancelled");
        }
    };

    /** Checks phone and storage through the builder and opens the dialog it starts. */
    private PermissionActivity check(Activity host) {
        List<PermissionItem> items = new ArrayList<>();
        items.add(new PermissionItem(all[0], "手机", R.drawable.permission_ic_phone));
        items.add(new PermissionItem(all[1], "存储", R.drawable.permission_ic_storage));
        // Phone and storage with an opaque green tint; check either reports at once or starts
        // PermissionActivity from the host.
        new PermissionRequest(host).title("标题").message("说明").permissions(items)
                .filterColor(0xFF43A047).style(R.style.PermissionDefaultNormalStyle).check(callback);
        Intent started = shadowOf(host).getNextStartedActivity();
        // Null means check started nothing, which happens only when both permissions were already
        // granted.
        return started == null ? null : Robolectric.buildActivity(PermissionActivity.class, started).setup().get();
    }

    @Test
    public void dialogListsPermissionsAndGrantingReportsGranted() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PermissionActivity activity = check(host);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("标题", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        assertEquals("说明", ((TextView) dialog.findViewById(R.id.message)).getText().toString());
        ListView list = dialog.findViewById(R.id.permission_list);
        // Row 1 is the storage item; a non-null color filter shows that filterColor reached the
        // icon.
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("存储", ((TextView) row.findViewById(R.id.name)).getText().toString());
        assertNotNull(((ImageView) row.findViewById(R.id.icon)).getColorFilter());

        // The request button closes the dialog and asks the system for both missing permissions.
        dialog.findViewById(R.id.btn_request).performClick();
        assertFalse(dialog.isShowing());
        assertArrayEquals(all, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        shadowOf(app).grantPermissions(all);
        // Grants go through the shadow first, since the activity ignores grantResults and
        // re-checks.
        activity.onRequestPermissionsResult(2, all, new int[]{0, 0});
        assertEquals(List.of("granted"), events);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void alreadyGrantedReportsGrantedAtOnce() {
        shadowOf(app).grantPermissions(all);
        // Nothing is started, and onGranted runs synchronously inside check.
        assertNull(check(Robolectric.buildActivity(Activity.class).setup().get()));
        assertEquals(List.of("granted"), events);
    }

    @Test
    public void deniedOffersRetrySettingsAndDeny() {
        PermissionActivity activity = check(Robolectric.buildActivity(Activity.class).setup().get());
        shadowOf(app).grantPermissions(all[0]);
        // Only phone really holds, so the alert names storage as the first missing permission.
        activity.onRequestPermissionsResult(2, all, new int[]{0, -1});
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        // Alert button clicks arrive through a posted message, hence the idle before checking;
        // retry asks again only for storage.
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertArrayEquals(new String[]{all[1]}, shadowOf(activity).getLastRequestedPermission().requestedPermissions);

        activity.onRequestPermissionsResult(2, new String[]{all[1]}, new int[]{-1});
        // The neutral button opens the app's details screen for a result with request code 110.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        ShadowLooper.idleMainLooper();
        ShadowActivity.IntentForResult settings = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.intent.getAction());
        assertEquals(110, settings.requestCode);

        // The return from settings re-checks; storage is still missing, so a new alert comes up
        // and its negative button reports denied.
        activity.onActivityResult(110, Activity.RESULT_CANCELED, null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        // Only denied was recorded: none of the earlier rounds reported granted.
        assertEquals(List.of("denied"), events);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backFromSettingsWithPermissionsReportsGranted() {
        PermissionActivity activity = check(Robolectric.buildActivity(Activity.class).setup().get());
        shadowOf(app).grantPermissions(all);
        // The result code is ignored: a cancelled return still reports granted, because both
        // permissions now hold.
        activity.onActivityResult(110, Activity.RESULT_CANCELED, null);
        assertEquals(List.of("granted"), events);
    }

    @Test
    public void cancellingTheDialogReportsCancelled() {
        PermissionActivity activity = check(Robolectric.buildActivity(Activity.class).setup().get());
        // Cancel goes to the dialog's cancel listener, which reports onPermissionCancelled and
        // finishes the activity.
        ShadowDialog.getLatestDialog().cancel();
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("cancelled"), events);
        assertTrue(activity.isFinishing());
    }
}
