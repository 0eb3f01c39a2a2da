/*
 * The base class for outgoing commands; it turns the whole request object into JSON text through
 * GsonUtil. getBytes() encodes that text as UTF-8 with a trailing zero byte.
 */
package com.iflytek.icasekit.alibity.model;

import com.iflytek.icasekit.utils.GsonUtil;

import java.io.UnsupportedEncodingException;

public abstract class BaseRequest {

    public int opt;

    public int optNum;

    public String getRequestText() {
        return GsonUtil.toJsonStr(this);
    }

    public byte[] getBytes() throws UnsupportedEncodingException {
        String requestText = getRequestText();
        // The appended "\0" makes the array one byte longer than the UTF-8 form of the JSON and
        // ends it with a zero byte.
        return (requestText + "\0").getBytes("utf-8");
    }

}
