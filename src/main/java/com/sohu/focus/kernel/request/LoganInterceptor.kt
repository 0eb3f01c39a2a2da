package com.sohu.focus.kernel.request

import com.sohu.focus.kernel.logan.Logan
import okhttp3.Interceptor
import okhttp3.Response
import java.util.concurrent.TimeUnit

/**
 * Writes one line per request to the app's day log: method, URL, then the HTTP code and time
 * taken, or the failure.
 */
class LoganInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val start = System.nanoTime()
        val response = try {
            // A failure is logged and then rethrown, so the caller still sees it. HTTP error codes
            // are not exceptions and get the normal line.
            chain.proceed(request)
        } catch (e: Exception) {
            Logan.w("${request.method} ${request.url} failed: $e", TYPE_HTTP)
            throw e
        }
        // Measured with the monotonic nanoTime, up to the response headers; reading the body comes
        // later and is not counted.
        val tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start)
        Logan.w("${request.method} ${request.url} ${response.code} ${tookMs}ms", TYPE_HTTP)
        return response
    }

    private companion object {
        const val TYPE_HTTP = 1
    }
}
