/*
 * A request with no fields of its own; only opt and optNum are carried.
 */
package com.iflytek.icasekit.alibity.model;

import androidx.annotation.Keep;

@Keep
public class ScanWifiListReq extends BaseRequest {
}
