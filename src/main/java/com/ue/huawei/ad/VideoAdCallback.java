/*
 * Adapts the SDK callback of the looping showVideo calls to the AdResultCallback given to
 * startVideoLoop, mapping each handled ueAdResult to the huaweiAdResult of the same name, REWARD
 * included.
 */
package com.ue.huawei.ad;

import com.android.link.sdk.ueAdCallback;
import com.android.link.sdk.ueAdResult;

final class VideoAdCallback implements ueAdCallback {

    final HuaweiAdManager huaweiAdManager;
    final AdResultCallback callback;

    VideoAdCallback(HuaweiAdManager huaweiAdManager, AdResultCallback callback) {
        this.huaweiAdManager = huaweiAdManager;
        this.callback = callback;
    }

    @Override
    public final void result(ueAdResult adResult, String str) {
        // The one callback from startVideoLoop receives events from every video this loop shows.
        // Unlisted values fall to default and are dropped, and the SDK's text argument is ignored.
        switch (adResult) {
            case OPEN:
                this.callback.result(huaweiAdResult.OPEN);
                return;
            case CLOSE:
                this.callback.result(huaweiAdResult.CLOSE);
                return;
            case ERROR:
                this.callback.result(huaweiAdResult.ERROR);
                return;
            case CLICK:
                this.callback.result(huaweiAdResult.CLICK);
                return;
            case UNDEFINED:
                this.callback.result(huaweiAdResult.UNDEFINED);
                return;
            case COMPLETE:
                this.callback.result(huaweiAdResult.COMPLETE);
                return;
            case REWARD:
                this.callback.result(huaweiAdResult.REWARD);
                return;
            default:
                return;
        }
    }
}
