/*
 * Checks the ad layer under Robolectric, each test starting from a newly built HuaweiAdManager
 * singleton. The tests cover banner setup, interstitial and reward calls, the banner and video
 * repeat loops, provider timing defaults and the permission checker. Ad results go through
 * recorder into the shared results list. Loop timing is measured by dueIn against the paused
 * main-looper clock. ShadowLooper.idleMainLooper moves that clock forward and runs the tasks that
 * fall due.
 */
package com.ue.huawei.ad;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.android.link.ad.ProviderAvailability;
import com.android.link.sdk.Provider;
import com.android.link.sdk.ueSdk;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AdTest {
    /**
     * Results are appended in the order they arrive, so comparing the whole list checks both how
     * many came and which ones.
     */
    private final List<huaweiAdResult> results = new ArrayList<>();
    private final AdResultCallback recorder = results::add;
    private Activity activity;

    /** The manager is a process-wide singleton: each test starts from a new one. */
    public static void freshManager() throws Exception {
        // Builds a new manager through the private no-argument constructor and writes it into the
        // static instance field, passing null as the target. This drops any loops, handlers or
        // flags left by the previous test.
        Constructor<HuaweiAdManager> constructor = HuaweiAdManager.class.getDeclaredConstructor();
        constructor.setAccessible(true);
        Field instance = HuaweiAdManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, constructor.newInstance());
    }

    @Before
    public void setUp() throws Exception {
        freshManager();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Runs the tasks posted while the activity was set up, so each test starts with an idle
        // main looper.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void initBannerAddsRowAsWideAsShorterSide() {
        HuaweiAdManager.getInstance().init(RuntimeEnvironment.getApplication(), "app-id");
        HuaweiAd.initBanner(activity);
        ViewGroup content = activity.findViewById(android.R.id.content);
        // initBanner appends its row to the content view, so the row is the content view's last
        // child.
        LinearLayout row = (LinearLayout) content.getChildAt(content.getChildCount() - 1);
        View banner = row.getChildAt(0);
        int w = activity.getResources().getDisplayMetrics().widthPixels;
        int h = activity.getResources().getDisplayMetrics().heightPixels;
        // The banner width is the shorter screen side, e.g. a 320 by 470 pixel display gives a
        // width of 320 in either orientation.
        assertEquals(Math.min(w, h), banner.getLayoutParams().width);
        HuaweiAd.initBanner(activity);
        // A second initBanner leaves the row with its single banner rather than adding another.
        assertEquals(1, row.getChildCount());
        assertTrue(HuaweiAdManager.isLoopActive());
    }

    @Test
    public void insertAndRewardDeliverErrorAndRewardIsThrottled() throws InterruptedException {
        HuaweiAd.initBanner(activity);
        HuaweiAd.showInsert(recorder);
        // No ad is loaded in tests, so showInsert reports ERROR before it returns.
        assertEquals(List.of(huaweiAdResult.ERROR), results);
        HuaweiAd.showRewardVideo(activity, recorder);
        HuaweiAd.showRewardVideo(activity, recorder);
        // The second reward call came inside the throttle window and delivered nothing, so the
        // count stays at 2.
        assertEquals(2, results.size());
        // Waits 500 ms of real time, not looper time; after that the third reward call delivers
        // again.
        Thread.sleep(500);
        HuaweiAd.showRewardVideo(activity, recorder);
        assertEquals(3, results.size());
    }

    @Test
    public void paymentRecordTurnsAdsOffAtFirstInitBanner() {
        // A payment record saved before the first initBanner turns ads off. showInsert then
        // delivers nothing and the banner loop is never posted, which dueIn reports as -1.
        HuaweiAd.saveRecord(activity, "order-1");
        HuaweiAd.initBanner(activity);
        HuaweiAd.showInsert(recorder);
        HuaweiAd.startBannerLoop();
        assertTrue(results.isEmpty());
        assertEquals(-1, dueIn(HuaweiAdManager.getInstance().bannerHandler, HuaweiAdManager.getInstance().bannerTask));
    }

    @Test
    public void bannerLoopRunsAt14sThenAtTheProviderTime() {
        HuaweiAd.initBanner(activity);
        HuaweiAd.startBannerLoop();
        HuaweiAdManager manager = HuaweiAdManager.getInstance();
        assertEquals(14000, dueIn(manager.bannerHandler, manager.bannerTask));
        ShadowLooper.idleMainLooper(14000, TimeUnit.MILLISECONDS);
        // The first banner run is due 14000 ms after the start; once it runs, the next one is
        // posted 15000 ms ahead, the default checked further down.
        assertEquals(15000, dueIn(manager.bannerHandler, manager.bannerTask));
    }

    @Test
    public void videoLoopShowsAt80sAndComesBackAfter120s() {
        HuaweiAd.initBanner(activity);
        HuaweiAd.startVideoLoop(recorder);
        HuaweiAdManager manager = HuaweiAdManager.getInstance();
        assertEquals(80000, dueIn(manager.videoHandler, manager.videoTask));
        ShadowLooper.idleMainLooper(80000, TimeUnit.MILLISECONDS);
        assertEquals(List.of(huaweiAdResult.ERROR), results);
        // After the first video show at 80000 ms, the next one is posted 120000 ms ahead.
        assertEquals(120000, dueIn(manager.videoHandler, manager.videoTask));
    }

    @Test
    public void startingTheLoopsAgainReplacesTheRunningOnes() {
        HuaweiAd.initBanner(activity);
        HuaweiAdManager manager = HuaweiAdManager.getInstance();
        HuaweiAd.startBannerLoop();
        HuaweiAd.startVideoLoop(recorder);
        // Keeps the first runnables so the test can show that restarting removed them from their
        // handlers.
        Runnable banner = manager.bannerTask;
        Runnable video = manager.videoTask;
        HuaweiAd.startBannerLoop();
        HuaweiAd.startVideoLoop(recorder);
        assertFalse(manager.bannerHandler.hasCallbacks(banner));
        assertFalse(manager.videoHandler.hasCallbacks(video));
        ShadowLooper.idleMainLooper(80000, TimeUnit.MILLISECONDS);
        // Only one ERROR after 80 s means only the replacement video loop fired.
        assertEquals(List.of(huaweiAdResult.ERROR), results);
    }

    /** How long until the last task on the main looper runs, or -1 when it is not scheduled. */
    private static long dueIn(Handler handler, Runnable task) {
        if (!handler.hasCallbacks(task)) {
            return -1;
        }
        // Reads the last task scheduled on the whole main looper, so the answer is right only when
        // this task was the latest post. For example, a post at uptime 1000 with a 14000 ms delay
        // gives 15000 - 1000 = 14000.
        return shadowOf(Looper.getMainLooper()).getLastScheduledTaskTime().toMillis() - SystemClock.uptimeMillis();
    }

    @Test
    public void everyProviderFallsBackToTheLauncherDefaults() {
        assertFalse(ProviderAvailability.isAvailable(null));
        for (Provider provider : Provider.values()) {
            // Null and every Provider are reported as unavailable, yet each still gets a 15000 ms
            // banner period and a 120000 ms video period.
            assertFalse(ProviderAvailability.isAvailable(provider));
            assertEquals(15000, ueSdk.getBannerLoopTime(provider));
            assertEquals(120000, ueSdk.getVideoLoopTime(provider));
        }
    }

    @Test
    public void permissionCheckerRequestsPhoneThenStorageAndStopsPollingOnceGranted() {
        Application app = RuntimeEnvironment.getApplication();
        // With nothing granted, the first call returns false, shows a toast and requests the phone
        // permissions.
        assertFalse(PermissionChecker.checkAndRequest(activity));
        assertNotNull(ShadowToast.getTextOfLatestToast());
        assertArrayEquals(PermissionChecker.phonePermissions, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        shadowOf(app).grantPermissions(PermissionChecker.phonePermissions);
        assertFalse(PermissionChecker.checkAndRequest(activity));
        // Once phone is granted, the next call asks for storage with request code 111.
        assertEquals(111, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertArrayEquals(PermissionChecker.storagePermissions, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        shadowOf(app).grantPermissions(PermissionChecker.storagePermissions);
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        // Idling for 1000 ms lets any pending permission poll run. An idle looper afterwards shows
        // that polling stopped once both groups were granted.
        assertTrue(shadowOf(Looper.getMainLooper()).isIdle());
        assertTrue(PermissionChecker.hasPhoneAndStorage(activity));
        assertTrue(PermissionChecker.checkAndRequest(activity));
    }
}
