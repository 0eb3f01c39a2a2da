/*
 * Holds the errCode, opt and optNum fields shared by every response model. @Keep stops code
 * shrinking from removing them.
 */
package com.iflytek.icasekit.alibity.model;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class BaseResponse implements Serializable {

    public int errCode;

    public int opt;

    public int optNum;

}
