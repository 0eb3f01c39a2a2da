/*
 * A request that adds one int, level, to the inherited opt and optNum.
 */
package com.iflytek.icasekit.alibity.model;

import androidx.annotation.Keep;

@Keep
public class BleSpeedReq extends BaseRequest {

    public int level;

}
