/*
 * A response model with status, reason, fileName, battery and diskFull ints. ResponseFactory never
 * builds it, and BaseResponse already makes it Serializable.
 */
package com.iflytek.icasekit.alibity.model;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class NotifyResponse extends BaseResponse implements Serializable {

    public int status;
    public int reason;
    public String fileName;
    public int batLevel;
    public int batTemp;
    public int diskFull;
}
