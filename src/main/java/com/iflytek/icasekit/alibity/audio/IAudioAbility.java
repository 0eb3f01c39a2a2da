/*
 * Lets callers turn audio notifications on or off, with results reported through IBleResponse.
 */
package com.iflytek.icasekit.alibity.audio;

import com.iflytek.icasekit.ble.connect.response.IBleResponse;

public interface IAudioAbility {
    void enableNotify(IBleResponse response, IAudioNotify notifyListener);
    void disableNotify(IBleResponse response);
}
