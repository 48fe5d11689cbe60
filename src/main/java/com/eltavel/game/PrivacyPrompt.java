/*
 * Decides at startup whether the user must accept the privacy terms and, if so, shows the consent
 * dialog. show compares the stored confirmed flag and version code with the app's current version
 * code. A match calls onEnter at once; otherwise it builds a dialog whose text holds two clickable
 * phrases and whose buttons are handled by EnterClickListener and ExitClickListener. Those
 * listeners and spans read this object's package-private fields, and currentVersionCode is set in
 * show before any button exists.
 */
package com.eltavel.game;

import android.app.Activity;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.widget.TextView;
import android.widget.Toast;

import com.ue.hipermission.R;
import com.ue.privacy.view.PrivacyDialog;

public final class PrivacyPrompt {
    public PrivacyPrompt(Activity act, PrivacyCallback cb) {
        activity = act;
        callback = cb;
    }

    public final void show() {
        currentVersionCode = AppInfo.getVersionCode(activity);
        // The defaults make a first run read version 0 and false, so the dialog appears, and a new
        // version code brings it back even after earlier consent.
        savedVersionCode = (Long)PrefsUtil.get(activity, versionKey, 0L);
        confirmed = (Boolean)PrefsUtil.get(activity, confirmedKey, false);
        if (confirmed && savedVersionCode == currentVersionCode) {
            if (callback != null) {
                callback.onEnter();
            }
            Toast.makeText(activity, activity.getString(R.string.confirmed), Toast.LENGTH_SHORT).show();
            return;
        }

        PrivacyDialog dialog = new PrivacyDialog(activity);
        TextView tv_privacy_tips = dialog.findViewById(R.id.tv_privacy_tips);
        TextView btn_exit = dialog.findViewById(R.id.btn_exit);
        TextView btn_enter = dialog.findViewById(R.id.btn_enter);
        dialog.show();
        String text = String.format(activity.getResources().getString(R.string.privacy_tips), AppInfo.getAppName(activity));
        String key1 = activity.getResources().getString(R.string.privacy_tips_key1);
        String key2 = activity.getResources().getString(R.string.privacy_tips_key2);
        // indexOf gives -1 when a key phrase is absent from the formatted text, and setSpan with a
        // negative start throws IndexOutOfBoundsException, so both key strings must occur in
        // privacy_tips.
        int start1 = text.indexOf(key1);
        int start2 = text.indexOf(key2);
        SpannableString ss = new SpannableString(text);
        ss.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.colorBlue)), start1, start1 + key1.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.colorBlue)), start2, start2 + key2.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        // The true argument makes 18 a size in density-independent pixels, enlarging both phrases.
        ss.setSpan(new AbsoluteSizeSpan(18, true), start1, start1 + key1.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        ss.setSpan(new AbsoluteSizeSpan(18, true), start2, start2 + key2.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        ss.setSpan(new UserAgreementSpan(this), start1, start1 + key1.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        ss.setSpan(new PrivacyPolicySpan(this), start2, start2 + key2.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        // LinkMovementMethod is what routes taps to the ClickableSpans, and the transparent
        // highlight hides the color a pressed link would otherwise show.
        tv_privacy_tips.setHighlightColor(Color.TRANSPARENT);
        tv_privacy_tips.setMovementMethod(LinkMovementMethod.getInstance());
        tv_privacy_tips.setText(ss);
        //获取屏幕的高和宽
        Display d = activity.getWindowManager().getDefaultDisplay();
        //取得window里面的属性
        android.view.WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
        //将宽度设置为屏幕宽度的80%
        p.width = (int)(d.getWidth() * 0.8);
        //设置属性
        dialog.getWindow().setAttributes(p);
        btn_exit.setOnClickListener(new ExitClickListener(this, dialog));
        btn_enter.setOnClickListener(new EnterClickListener(this, dialog));
    }

    Activity activity;
    PrivacyCallback callback;
    long currentVersionCode;
    private long savedVersionCode;
    private boolean confirmed = false;
    String confirmedKey = "sp_privacy";
    String versionKey = "sp_version_code";

    public interface PrivacyCallback {
        void onEnter();
        void onExit();
    }
}
