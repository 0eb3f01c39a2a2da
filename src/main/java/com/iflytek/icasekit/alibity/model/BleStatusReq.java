/*
 * A request with one int, status, which starts at 0 unless the caller sets it.
 */
package com.iflytek.icasekit.alibity.model;

import androidx.annotation.Keep;

@Keep
public class BleStatusReq extends BaseRequest {

    public int status = 0;
}
