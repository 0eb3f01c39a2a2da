/*
 * A response model that declares its own errCode, which hides BaseResponse's field in Java code;
 * ResponseFactory never builds it.
 */
package com.iflytek.icasekit.alibity.model;

import androidx.annotation.Keep;

@Keep
public class RespRequest extends BaseResponse {

    public int errCode;

}
