/*
 * A request that carries a list of file name strings; the list is null unless the caller assigns
 * it.
 */
package com.iflytek.icasekit.alibity.model;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class DeleteFileReq extends BaseRequest {

    public List<String> list;
}
