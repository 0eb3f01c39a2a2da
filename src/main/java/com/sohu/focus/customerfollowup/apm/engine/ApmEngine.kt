/*
 * Contract for an analytics backend: pre-initialization, full initialization, log switching and
 * reporting the user's privacy-policy consent result; Apm forwards to one implementation.
 */
package com.sohu.focus.customerfollowup.apm.engine

import android.content.Context

interface   ApmEngine {
    /**
     * 预加载
     */
    fun preInit(context: Context)

    /**
     * 初始化
     *
     */
    fun init(context: Context)

    /**
     * 设置日志
     */
    fun setLogEnabled(enable: Boolean)

    /**
     * 提交隐私协议结果 隐私政策授权结果回调
     */
    fun submitPolicyGrantResult(context: Context, granted: Boolean)

}
