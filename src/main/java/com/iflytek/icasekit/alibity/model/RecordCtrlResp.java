/*
 * A response for opcode 82003 that adds one string, fileName, to the base fields.
 */
package com.iflytek.icasekit.alibity.model;

import androidx.annotation.Keep;

@Keep
public class RecordCtrlResp extends BaseResponse {

    public String fileName;

}
