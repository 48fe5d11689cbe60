/*
 * Receives ad events after the SDK callback classes have turned them into huaweiAdResult values.
 */
package com.ue.huawei.ad;

public interface AdResultCallback {

    void result(huaweiAdResult result);
}
