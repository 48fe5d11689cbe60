/*
 * Adapts the SDK callback of showBanner to an AdResultCallback by turning each handled ueAdResult
 * constant into the huaweiAdResult constant of the same name. The SDK's text argument is not
 * passed on.
 */
package com.ue.huawei.ad;

import com.android.link.sdk.ueAdCallback;
import com.android.link.sdk.ueAdResult;

final class BannerAdCallback implements ueAdCallback {

    final HuaweiAdManager huaweiAdManager;
    final AdResultCallback callback;

    BannerAdCallback(HuaweiAdManager huaweiAdManager, AdResultCallback callback) {
        this.huaweiAdManager = huaweiAdManager;
        this.callback = callback;
    }

    @Override
    public final void result(ueAdResult adResult, String str) {
        // REWARD and any other value without a case reach default and are dropped, so banner
        // callers never see REWARD. The callback must be non-null, or any handled event throws.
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
            default:
                return;
        }
    }
}
