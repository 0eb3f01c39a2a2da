package com.sohu.focus.kernel.request

import com.sohu.focus.kernel.utils.Logcat
import java.util.concurrent.CancellationException

/**
 * 执行请求并交由子类处理响应，异常时返回 HttpResult.Error
 */
abstract class BaseRepository {

    /**
     * Catches only Exception, so Errors still propagate; a suspended coroutine's
     * CancellationException is rethrown so cancellation still propagates.
     */
    open suspend fun <T> call(request: suspend () -> Any): HttpResult<T> {
        return try {
            executeResponse(request.invoke())
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Logcat.e(e)
            HttpResult.Error(e)
        }
    }

    abstract fun <T> executeResponse(response: Any): HttpResult<T>
}
