/*
 * A request that adds two strings, sid and url, to opt and optNum.
 */
package com.iflytek.icasekit.alibity.model;

import androidx.annotation.Keep;

@Keep
public class DomainReq extends BaseRequest {

    public String sid;
    public String url;

}
