/*
 * A response for opcode 82008 that returns a fileName and a long size.
 */
package com.iflytek.icasekit.alibity.model;

import androidx.annotation.Keep;

@Keep
public class FileInfoResp extends BaseResponse {

    public String fileName;
    public long size;
}
