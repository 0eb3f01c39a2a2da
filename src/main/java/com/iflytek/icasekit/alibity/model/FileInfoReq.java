/*
 * A request that names one file through fileName, beside opt and optNum.
 */
package com.iflytek.icasekit.alibity.model;

import androidx.annotation.Keep;

@Keep
public class FileInfoReq extends BaseRequest {

    public String fileName;
}
