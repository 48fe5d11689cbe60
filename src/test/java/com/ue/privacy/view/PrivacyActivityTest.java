/*
 * Opens PrivacyActivity with an html_file_name extra and inspects the HTML it loads into the
 * WebView, the first child of web_view_container. The tests check that placeholder text is
 * replaced, that the back button finishes the activity, and that a missing extra finishes it
 * during create.
 */
package com.ue.privacy.view;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.ue.hipermission.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PrivacyActivityTest {
    private PrivacyActivity open(String fileName) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrivacyActivity.class);
        intent.putExtra("html_file_name", fileName);
        return Robolectric.buildActivity(PrivacyActivity.class, intent).setup().get();
    }

    private static String page(PrivacyActivity activity) {
        FrameLayout container = activity.findViewById(R.id.web_view_container);
        // Reads the data of the last loadDataWithBaseURL call, so the assertions see the text
        // after substitution, not the raw asset.
        return shadowOf((WebView) container.getChildAt(0)).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void userAgreementShowsWithAppNameAndBackCloses() {
        PrivacyActivity activity = open("user_agreement.html");
        String html = page(activity);
        assertTrue(html.contains("《游戏》"));
        // The expected name text is present and the placeholder text no longer appears.
        assertFalse(html.contains("应用名称"));
        activity.findViewById(R.id.btn_act_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void privacyPolicyGetsAppNameAndContact() {
        String html = page(open("privacy_policy.html"));
        assertTrue(html.contains("《游戏》"));
        // The contact placeholder is replaced by the configured address.
        assertTrue(html.contains("邮箱privacy@company.example"));
        assertFalse(html.contains("邮箱(邮箱地址)"));
    }

    @Test
    public void missingFileNameCloses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrivacyActivity.class);
        // Only create is run, because the activity finishes inside onCreate. destroy then releases
        // it.
        ActivityController<PrivacyActivity> controller = Robolectric.buildActivity(PrivacyActivity.class, intent).create();
        assertTrue(controller.get().isFinishing());
        controller.destroy();
    }
}
