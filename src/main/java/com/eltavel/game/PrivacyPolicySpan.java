/*
 * Makes the privacy policy phrase clickable: a tap opens PrivacyActivity with
 * "privacy_policy.html" as the html_file_name extra.
 */
package com.eltavel.game;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.ue.privacy.view.PrivacyActivity;

final  class PrivacyPolicySpan extends ClickableSpan {
    PrivacyPolicySpan(PrivacyPrompt p) {
        prompt = p;
    }

    @Override
    public final void onClick(@NonNull View widget) {
        Intent intent = new Intent(prompt.activity, PrivacyActivity.class);
        intent.putExtra("html_file_name", "privacy_policy.html");
        prompt.activity.startActivity(intent);
    }

    @Override
    public final void updateDrawState(TextPaint ds) {
        // Without a super call the default link color is not applied either, so the phrase keeps
        // the blue from PrivacyPrompt's ForegroundColorSpan.
        ds.setUnderlineText(false);
    }

    private final PrivacyPrompt prompt;
}
