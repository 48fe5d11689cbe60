package com.ue.huawei.ad;

import com.android.link.sdk.ueAdCallback;
import com.android.link.sdk.ueAdResult;

/**
 * Maps SDK video results to huaweiAdResult, including REWARD. Any other value is dropped by the
 * default branch.
 */
final class VideoAdCallback implements ueAdCallback {

    final HuaweiAdManager huaweiAdManager;
    final AdResultCallback obj;

    VideoAdCallback(HuaweiAdManager huaweiAdManager, AdResultCallback obj) {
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
