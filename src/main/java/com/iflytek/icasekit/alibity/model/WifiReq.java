/*
 * A request carrying name, pswd and replace strings and a boolean verify, which defaults to false.
 */
package com.iflytek.icasekit.alibity.model;

import androidx.annotation.Keep;

@Keep
public class WifiReq extends BaseRequest {

    public String name;
    public String pswd;
    public boolean verify;
    public String replace;

}
