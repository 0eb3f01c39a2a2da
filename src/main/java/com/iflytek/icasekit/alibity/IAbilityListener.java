/*
 * Callback pair through which an ability reports a typed response or a failure.
 */
package com.iflytek.icasekit.alibity;

import com.iflytek.icasekit.alibity.model.BaseResponse;

/**
 * 设备能力层接口回调
 */
public interface IAbilityListener<T extends BaseResponse> {

    void onError();
    void onResponse(T result);

}
