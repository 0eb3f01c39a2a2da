/*
 * A request that adds one int, micSwitchNum, to opt and optNum.
 */
package com.iflytek.icasekit.alibity.model;

import androidx.annotation.Keep;

@Keep
public class MicSwitchReq extends BaseRequest {

    public int micSwitchNum;
}
