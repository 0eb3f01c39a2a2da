/*
 * A request whose ctrl field is named "switch" in JSON, because switch is a reserved Java keyword.
 */
package com.iflytek.icasekit.alibity.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class OriginAudioReq extends BaseRequest {

    @SerializedName("switch")
    public int ctrl;

}
