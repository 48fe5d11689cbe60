/*
 * Robolectric tests of the app's helpers: analytics set up by the application class, the
 * start-once flag of the Umeng internal sender, PrefsUtil's typed storage, XorCodec with its
 * Base64 form, and reading the Android ID.
 */
package com.eltavel.game;

import static org.junit.Assert.*;

import android.app.Application;
import android.content.ContextWrapper;
import android.provider.Settings;

import com.ue.util._WelcomeActivity;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.a;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Base64;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class UtilTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void analyticsInitAndReportRunThroughTheSdk() {
        // The application's onCreate runs before the test, so UMConfigure already holds the key
        // and channel from resources.
        assertEquals(app.getString(com.ue.hipermission.R.string.umeng_app_key), UMConfigure.sAppkey);
        assertEquals(app.getString(com.ue.hipermission.R.string.umeng_channel), UMConfigure.sChannel);
        assertTrue(UMConfigure.getInitStatus());
        EventReporter.report(app, "level_start", Map.of("level", "1"));
        // A null context must not throw.
        EventReporter.report(null, "level_start", Map.of("level", "1"));
        UmengAnalytics.onEvent(app, "level_end", Map.of("level", "1"));
    }

    /** Counts the sender threads that read the context's package name. */
    private static final class Probe extends ContextWrapper {
        /**
         * Counts down on the first package-name read, which the started thread is expected to
         * make.
         */
        final CountDownLatch used = new CountDownLatch(1);

        Probe(Application app) {
            super(app);
        }

        @Override
        public String getPackageName() {
            used.countDown();
            return super.getPackageName();
        }
    }

    @Test
    public void internalSenderStartsOnceAndNotForNullContext() throws InterruptedException {
        // A null context leaves the flag unset, so the first Probe still starts a thread.
        a.a(null);
        Probe first = new Probe(app);
        a.a(first);
        assertTrue(first.used.await(5, TimeUnit.SECONDS));
        Probe second = new Probe(app);
        // The flag is set now: no thread starts, so the latch stays at one for the whole 500 ms.
        a.a(second);
        assertFalse(second.used.await(500, TimeUnit.MILLISECONDS));
    }

    @Test
    public void prefsStoreEachTypeAndFallBackToTheDefault() {
        PrefsUtil.put(app, "s", "text");
        PrefsUtil.put(app, "i", 7);
        PrefsUtil.put(app, "b", true);
        PrefsUtil.put(app, "f", 1.5f);
        PrefsUtil.put(app, "l", 1L << 40);
        assertEquals("text", PrefsUtil.get(app, "s", ""));
        assertEquals(7, PrefsUtil.get(app, "i", 0));
        assertEquals(true, PrefsUtil.get(app, "b", false));
        assertEquals(1.5f, PrefsUtil.get(app, "f", 0f));
        assertEquals(1L << 40, PrefsUtil.get(app, "l", 0L));
        assertEquals(9L, PrefsUtil.get(app, "missing", 9L));
        // A null default gives null even for a stored key.
        assertNull(PrefsUtil.get(app, "s", null));
        // Values land in the share_data preferences file, read here directly with mode 0.
        assertEquals("text", app.getSharedPreferences("share_data", 0).getString("s", null));
    }

    @Test
    public void xorCodecRoundTripsThroughPlainBase64() {
        String text = "进度 level=3";
        String cipher = XorCodec.encrypt(text, "key");
        assertFalse(cipher.contains("\n"));
        // XOR keeps the length: the text is 14 UTF-8 bytes, two 3-byte characters plus 8 ASCII
        // ones, so the Base64 decodes to 14 bytes.
        assertEquals(text.getBytes(java.nio.charset.StandardCharsets.UTF_8).length, Base64.getDecoder().decode(cipher).length);
        assertEquals(text, XorCodec.decrypt(cipher, "key"));
        // A wrong key still decodes without throwing, just to different text.
        assertNotEquals(text, XorCodec.decrypt(cipher, "other"));
    }

    @Test
    public void androidIdIsReadFromSettings() {
        assertNull(_WelcomeActivity.getAndroidId(app));
        // Written to Settings.System under the key name of Settings.Secure.ANDROID_ID, and
        // getAndroidId is expected to read it back.
        Settings.System.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        assertEquals("a1b2c3", _WelcomeActivity.getAndroidId(app));
    }
}
