/*
 * A request that carries two strings, oldName and newName, beside opt and optNum.
 */
package com.iflytek.icasekit.alibity.model;

import androidx.annotation.Keep;

@Keep
public class RenameFileReq extends BaseRequest {

    public String oldName;

    public String newName;
}
