package com.ue.huawei.ad;

import com.android.link.sdk.ueAdCallback;
import com.android.link.sdk.ueAdResult;

/**
 * Event mapping for reward videos. This is the same table as VideoAdCallback.
 */
final class RewardVideoCallback implements ueAdCallback {

    final HuaweiAdManager huaweiAdManager;
    final AdResultCallback obj;

    RewardVideoCallback(HuaweiAdManager huaweiAdManager, AdResultCallback obj) {
        this.huaweiAdManager = huaweiAdManager;
        this.obj = obj;
    }

    @Override
    public final void result(ueAdResult adResult, String str) {
        switch (adResult) {
            case OPEN:
                this.obj.result(huaweiAdResult.OPEN);
                return;
            case CLOSE:
                this.obj.result(huaweiAdResult.CLOSE);
                return;
            case ERROR:
                this.obj.result(huaweiAdResult.ERROR);
                return;
            case CLICK:
                this.obj.result(huaweiAdResult.CLICK);
                return;
            case UNDEFINED:
                this.obj.result(huaweiAdResult.UNDEFINED);
                return;
            case COMPLETE:
                this.obj.result(huaweiAdResult.COMPLETE);
                return;
            case REWARD:
                this.obj.result(huaweiAdResult.REWARD);
                return;
            default:
                return;
        }
    }
}
