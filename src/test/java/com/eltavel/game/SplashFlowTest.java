/*
 * Robolectric tests that drive the whole launch path from the manifest's launcher activity: the
 * logo animation, the privacy consent dialog and its links, stored consent, the permission step
 * with its retries, the permission poller and the hand-off to MainActivity. Started activities are
 * read from the shadow's intent queue and dialogs through ShadowDialog, while delayed work is run
 * by idling the main looper.
 */
package com.eltavel.game;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ue.hipermission.PermissionActivity;
import com.ue.hipermission.R;
import com.ue.huawei.ad.AdTest;
import com.ue.privacy.view.PrivacyActivity;
import com.ue.privacy.view.PrivacyDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SplashFlowTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The two permissions these tests grant by hand; the launcher's own request, as the first test
     * shows, asks for three.
     */
    private final String[] needed = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Before
    public void setUp() throws Exception {
        AdTest.freshManager();
    }

    /** Starts the launcher the way the host does: from the manifest's launch intent. */
    private ActivityController<? extends Activity> launch() throws Exception {
        // Null if the manifest declares no launcher, which would throw on the next line;
        // asSubclass rejects a class that is not an Activity.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<?> launcher = Class.forName(launch.getComponent().getClassName());
        return Robolectric.buildActivity(launcher.asSubclass(Activity.class), launch);
    }

    private static void assertStarted(Class<?> expected, Activity from) {
        // getNextStartedActivity removes the intent it returns, so each assert consumes one start;
        // mapping null to null makes a missing start fail the assert instead of throwing.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next == null ? null : next.getComponent().getClassName());
    }

    @Test
    public void launcherRunsSplashToMainActivity() throws Exception {
        assertTrue(app instanceof GameApplication);
        // Only onCreate has run: the logo already carries its 2000 ms fade-in and no dialog is up
        // yet.
        ActivityController<? extends Activity> controller = launch().create();
        Activity splash = controller.get();
        Animation fadeIn = ((ImageView) splash.findViewById(R.id.img_logo)).getAnimation();
        assertTrue(fadeIn instanceof AlphaAnimation);
        assertEquals(2000, fadeIn.getDuration());
        assertNull(ShadowDialog.getLatestDialog());

        // Start, resume and visible must let at least the 2000 ms of the fade-in pass on the clock
        // before the privacy dialog is showing.
        long start = SystemClock.uptimeMillis();
        controller.start().resume().visible();
        assertTrue(SystemClock.uptimeMillis() - start >= 2000);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PrivacyDialog && dialog.isShowing());
        // Consent stores true under sp_privacy and the current version code under sp_version_code,
        // then toasts the confirmed string.
        dialog.findViewById(R.id.btn_enter).performClick();
        assertEquals(true, PrefsUtil.get(app, "sp_privacy", false));
        assertEquals(AppInfo.getVersionCode(splash), PrefsUtil.get(app, "sp_version_code", 0L));
        assertEquals(app.getString(R.string.confirmed), ShadowToast.getTextOfLatestToast());

        // Consent leads straight to PermissionActivity, built here from that same intent.
        Intent permission = shadowOf(splash).getNextStartedActivity();
        assertEquals(PermissionActivity.class.getName(), permission.getComponent().getClassName());
        Activity permissionActivity = Robolectric.buildActivity(PermissionActivity.class, permission).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_request).performClick();
        String[] asked = shadowOf(permissionActivity).getLastRequestedPermission().requestedPermissions;
        // Three, though needed has two: the launcher asks for one more permission than this test
        // class names.
        assertEquals(3, asked.length);
        shadowOf(app).grantPermissions(asked);
        // Zeros are PERMISSION_GRANTED; the activity re-checks real state, so the grant above is
        // what counts.
        permissionActivity.onRequestPermissionsResult(2, asked, new int[]{0, 0, 0});

        // Once pending work runs, the logo has faded to alpha 0, MainActivity has been started and
        // the splash is finishing.
        ShadowLooper.idleMainLooper();
        assertEquals(0f, ((ImageView) splash.findViewById(R.id.img_logo)).getAlpha(), 0f);
        Intent main = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        Activity game = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        assertTrue(((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0) instanceof LinearLayout);
    }

    @Test
    public void privacyTipsCarryTwoBlueLinksToTheDocuments() throws Exception {
        // setup runs the full lifecycle, so the privacy dialog is already showing.
        Activity splash = launch().setup().get();
        TextView tips = ShadowDialog.getLatestDialog().findViewById(R.id.tv_privacy_tips);
        Spanned text = (Spanned) tips.getText();
        assertTrue(text.toString().contains(app.getString(R.string.app_name)));
        String[] keys = {app.getString(R.string.privacy_tips_key1), app.getString(R.string.privacy_tips_key2)};
        String[] files = {"user_agreement.html", "privacy_policy.html"};
        for (int i = 0; i < 2; i++) {
            // indexOf gives -1 for an absent key, so the test relies on both keys appearing in the
            // tips.
            int at = text.toString().indexOf(keys[i]);
            ClickableSpan[] links = text.getSpans(at, at + keys[i].length(), ClickableSpan.class);
            assertEquals(1, links.length);
            // Exactly one link covers each key and ends where the key ends; the blue color and the
            // 18 dip size are checked on the key's first character.
            assertEquals(at + keys[i].length(), text.getSpanEnd(links[0]));
            assertEquals(app.getColor(R.color.colorBlue), text.getSpans(at, at + 1, ForegroundColorSpan.class)[0].getForegroundColor());
            AbsoluteSizeSpan size = text.getSpans(at, at + 1, AbsoluteSizeSpan.class)[0];
            assertTrue(size.getDip() && size.getSize() == 18);
            // The first key opens PrivacyActivity with user_agreement.html under html_file_name,
            // the second with privacy_policy.html.
            links[0].onClick(tips);
            Intent page = shadowOf(splash).getNextStartedActivity();
            assertEquals(PrivacyActivity.class.getName(), page.getComponent().getClassName());
            assertEquals(files[i], page.getStringExtra("html_file_name"));
        }
        // A transparent highlight means tapping a link leaves no colored flash on the text.
        assertEquals(Color.TRANSPARENT, tips.getHighlightColor());
    }

    @Test
    public void consentIsKeptForTheSameVersionCodeOnly() throws Exception {
        long version = AppInfo.getVersionCode(app);
        // Consent saved with the current version code skips the dialog and goes straight to the
        // permission step.
        PrefsUtil.put(app, "sp_privacy", true);
        PrefsUtil.put(app, "sp_version_code", version);
        Activity splash = launch().setup().get();
        assertNull(ShadowDialog.getLatestDialog());
        assertStarted(PermissionActivity.class, splash);

        // Any other stored version code, here one less, brings the dialog back.
        PrefsUtil.put(app, "sp_version_code", version - 1);
        launch().setup();
        assertTrue(ShadowDialog.getLatestDialog() instanceof PrivacyDialog);
    }

    @Test
    public void releasingBackRetriesTheCurrentStep() throws Exception {
        Activity splash = launch().setup().get();
        Dialog first = ShadowDialog.getLatestDialog();
        // Back released during consent puts up a new dialog, not the same one.
        splash.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertNotSame(first, ShadowDialog.getLatestDialog());

        ShadowDialog.getLatestDialog().findViewById(R.id.btn_enter).performClick();
        assertStarted(PermissionActivity.class, splash);
        // At the permission step, back toasts that the game cannot start with incomplete
        // permissions and starts PermissionActivity again.
        splash.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals("由于权限不完整，游戏无法正常启动", ShadowToast.getTextOfLatestToast());
        assertStarted(PermissionActivity.class, splash);

        // With both permissions granted, the same key goes on to MainActivity once the looper
        // idles.
        shadowOf(app).grantPermissions(needed);
        splash.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        ShadowLooper.idleMainLooper();
        assertStarted(MainActivity.class, splash);
    }

    @Test
    public void deniedPermissionsToastAndAskAgain() throws Exception {
        Activity splash = launch().setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_enter).performClick();
        Intent permission = shadowOf(splash).getNextStartedActivity();
        Activity permissionActivity = Robolectric.buildActivity(PermissionActivity.class, permission).setup().get();
        // Minus one is PERMISSION_DENIED and nothing was granted, so checkGranted shows its alert.
        permissionActivity.onRequestPermissionsResult(2, needed, new int[]{-1, -1});
        // android.R.id.button2 is the alert's negative button, the deny choice; the splash answers
        // by toasting and asking again.
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button2).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("由于权限不完整，游戏无法正常启动", ShadowToast.getTextOfLatestToast());
        assertStarted(PermissionActivity.class, splash);
    }

    @Test
    public void pollerGoesOnOnceGrantedAndGivesUpAfter120Polls() throws Exception {
        Activity splash = launch().setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_enter).performClick();
        shadowOf(splash).getNextStartedActivity();
        // Covers the 5000 ms before polling plus 120 seconds of polls without grants; granting
        // afterwards starts nothing, so the poller has stopped.
        ShadowLooper.idleMainLooper(5000 + 120 * 1000, TimeUnit.MILLISECONDS);
        shadowOf(app).grantPermissions(needed);
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());

        // A second launch in the same test keeps the consent stored above, so it goes straight to
        // the permission step, whose intent is discarded next.
        Activity second = launch().setup().get();
        shadowOf(second).getNextStartedActivity();
        // Nothing starts by 4900 ms; 200 ms later the first poll has let the flow go on to
        // MainActivity.
        ShadowLooper.idleMainLooper(4900, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(second).getNextStartedActivity());
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        ShadowLooper.idleMainLooper();
        assertStarted(MainActivity.class, second);
    }
}
