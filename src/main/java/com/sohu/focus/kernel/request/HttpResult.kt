package com.sohu.focus.kernel.request

import retrofit2.HttpException

/**
 * 网络请求结果
 * Success: the server answered with success, carrying its data
 * Failure: the server answered with an error code, its message and the response text
 * Error: the request did not complete (no network, timeout, HTTP error, unreadable response);
 * [Error.isNetError] is true when the cause was the connection or the HTTP status
 */
sealed class HttpResult<out T> {
    data class Success<out T>(val data: T) : HttpResult<T>()

    /**
     * code and reason come from the server's own answer; body keeps the raw text.
     */
    data class Failure(val code: Int, val reason: String, val body: String) : HttpResult<Nothing>()

    data class Error(val exception: Exception, val isNetError: Boolean = false) : HttpResult<Nothing>() {
        /** The HTTP status for an HTTP error, else -1 */
        val code: Int
            get() = (exception as? HttpException)?.code() ?: -1

        val msg: String
            get() = exception.message ?: exception.toString()
    }
}
