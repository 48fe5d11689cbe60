package com.eltavel.game;

import android.content.Intent;

import com.ue.hipermission.R;
import com.ue.util._WelcomeActivity;

/**
 * The launcher: the splash flow of _WelcomeActivity with this app's layout and logo, the privacy
 * prompt on, and the game's main activity at its end.
 */
public final class SplashActivity extends _WelcomeActivity {
    @Override
    public int getViewID(String type) {
        if ("setContentView".equals(type)) {
            return R.layout.activity_splash;
        } else if ("imgLogin".equals(type)) {
            return R.id.img_logo;
        }
        return super.getViewID(type);
    }

    @Override
    public boolean isNeedShowPrivacy() {
        return true;
    }

    @Override
    public void startMainActivity() {
        if (!isMainActStarted) {
            super.startMainActivity();
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
    }
}
