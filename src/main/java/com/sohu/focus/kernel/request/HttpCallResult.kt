/*
 * Holds one of three outcomes, and each can carry the retrofit Call it came from. Failure and
 * Error extend HttpCallResult<Nothing>, so because T is covariant they fit any HttpCallResult<T>.
 */
package com.sohu.focus.kernel.request

import retrofit2.Call

/**
 * 网络请求结果封装
 * Success:请求成功，携带数据
 * Failure:请求返回失败，携带状态码、原因和响应内容
 * Error:网络请求失败，如网络不可达
 */
internal sealed class HttpCallResult<out T>(open val call: Call<out Any>?) {
    data class Success<out T>(val data: T, override val call: Call<out Any>? = null) :
        HttpCallResult<T>(call)

    data class Failure(
        val code: Int,
        val reason: String,
        val body: String,
        override val call: Call<out Any>? = null
    ) : HttpCallResult<Nothing>(call)

    data class Error(val exception: Exception, override val call: Call<out Any>? = null) :
        HttpCallResult<Nothing>(call)

    override fun toString(): String = when (this) {
        is Success -> "Success[data=$data]"
        is Failure -> "Failure[code=$code,reason=$reason,body=$body]"
        is Error -> "Error[exception=$exception]"
    }
}
