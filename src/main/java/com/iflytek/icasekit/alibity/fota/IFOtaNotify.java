/*
 * Upgrade progress, error code and completion callbacks that FOtaAbility forwards to its caller.
 */
package com.iflytek.icasekit.alibity.fota;

public interface IFOtaNotify {
    void onProgress(int position, int total);
    void onError(int errCode);
    void onFinish();
}
