/*
 * Notify subscription for the OTA channel; FOtaAbility implements it alongside upgrade and cancel.
 */
package com.iflytek.icasekit.alibity.fota;

import com.iflytek.icasekit.ble.connect.response.IBleResponse;

public interface IFOtaAbility {
    void enableNotify(IBleResponse callback, IFOtaNotify listener);
    void disableNotify(IBleResponse callback);
}
