/*
 * Runs a suspend request again and again while it returns a Failure with code 666, and sends the
 * final outcome to one of four callbacks. The counter tag is shared instance state. Each retry
 * increments it before recursing, and every terminal branch resets it to 0, so two overlapping
 * calls on one instance would share the same count.
 */
package com.sohu.focus.customerfollowup.utils

import android.util.Log
import com.sohu.focus.kernel.request.HttpResult
import kotlinx.coroutines.delay

/**
 *
 * @description 重试请求工具，实现了递归重试逻辑。
 * @param maxRetryCount 重试的最大次数，默认为10次。
 * @param retryTime 每次重试之间的延时时间（毫秒），默认为500毫秒。
 */
class RetryHelper(
    val maxRetryCount: Int = 10,
    val retryTime: Long = 500L
) {
    /**
     * Counts the retries already made in the current chain, and each entry compares it against
     * maxRetryCount.
     */
    private var tag = 0

    suspend fun <T> recursionRetry(
        resultProvider: suspend () -> HttpResult<T>,
        onSuccess: (HttpResult.Success<T>) -> Unit,
        onFailure: (HttpResult.Failure) -> Unit,
        onError: (HttpResult.Error) -> Unit,
        onRetryFailure: () -> Unit
    ) {
        // With the default of 10, the calls with tag 0..9 each issue a request, so at most 10
        // requests run before onRetryFailure. A maxRetryCount of 0 or less skips the request
        // entirely.
        if (tag < maxRetryCount) {
            val result = resultProvider()
            when (result) {
                is HttpResult.Success -> {
                    tag = 0
                    onSuccess(result)
                }

                is HttpResult.Error -> {
                    tag = 0
                    onError(result)
                }

                is HttpResult.Failure -> {
                    when (result.code) {
                        // 该错误码触发重试
                        666 -> {
                            // 根据当前重试次数返回延迟时间
                            val delayTime = if (tag == 0) 0L else retryTime
                            // The first retry (tag 0) runs at once and later ones wait retryTime,
                            // so with the defaults ten 666 failures add 9 × 500 = 4500 ms of
                            // delay.
                            delay(delayTime)
                            Log.d("recursionRetry", "retry: tag$tag")
                            // Incremented before recursing so the next call sees the new count,
                            // and each retry adds one level of recursion.
                            tag++
                            recursionRetry(
                                resultProvider,
                                onSuccess,
                                onFailure,
                                onError,
                                onRetryFailure
                            )
                        }

                        else -> {
                            // Failures with any other code are not retried, and reason plus code
                            // is shown as a toast only when reason is non-null.
                            onFailure(result)
                            tag = 0
                            val errorMsg = result.reason
                            if (errorMsg != null) {
                                ToastUtils.show(errorMsg + "" + result.code)
                            }
                        }
                    }
                }
            }
        } else {
            Log.d("recursionRetry", "end: ")
            onRetryFailure()
            tag = 0
        }
    }
}
