package com.eltavel.game;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.ue.huawei.ad.AdResultCallback;
import com.ue.huawei.ad.HuaweiAd;
import com.ue.huawei.ad.huaweiAdResult;

/**
 * Stand-in for the game's main activity, which belongs to the game engine and is not part of this
 * project. It does only the engine's part at its start: the banner row, the banner loop and the
 * video loop.
 */
public final class MainActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        HuaweiAd.initBanner(this);
        HuaweiAd.startBannerLoop();
        HuaweiAd.startVideoLoop(new AdResultCallback() {
            @Override
            public void result(huaweiAdResult result) {
                Log.i("MainActivity", "video ad: " + result);
            }
        });
    }
}
