/*
 * A request carrying unbind, audType and encType ints and a userId string.
 */
package com.iflytek.icasekit.alibity.model;

import androidx.annotation.Keep;

@Keep
public class UserInfoReq extends BaseRequest {
    public int unbind;
    public int audType;
    public String userId;
    public int encType;
}
