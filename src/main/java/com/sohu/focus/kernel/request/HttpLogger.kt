/*
 * Sends each HttpLoggingInterceptor message to Logcat.i under the HttpLog tag.
 */
package com.sohu.focus.kernel.request

import com.sohu.focus.kernel.utils.Logcat
import okhttp3.logging.HttpLoggingInterceptor

/**
 * 自定义网络请求日志，用Logcat打印
 */
internal object HttpLogger : HttpLoggingInterceptor.Logger {
    override fun log(message: String) = Logcat.i("HttpLog", message)
}
