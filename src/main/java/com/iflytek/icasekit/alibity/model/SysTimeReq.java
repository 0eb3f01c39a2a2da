/*
 * A request that carries six separate ints: year, mon, day, hour, min and sec. Nothing here checks
 * their ranges.
 */
package com.iflytek.icasekit.alibity.model;

import androidx.annotation.Keep;

@Keep
public class SysTimeReq extends BaseRequest {

    public int year;
    public int mon;
    public int day;
    public int hour;
    public int min;
    public int sec;

}
