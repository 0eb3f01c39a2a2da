/*
 * Builds one multi-line text entry for each HTTP call and passes it to logger. The request section
 * holds the start time, method, URL, protocol and a readable body, and the response section holds
 * the status, elapsed time and a readable body. The request body is copied into a local Buffer.
 * The response body is buffered inside its own source, so the caller can still read it.
 * bodyHasUnknownEncoding and isProbablyUtf8 decide, for each side, whether a body is printed,
 * shown only as a size, or omitted. If proceed throws, the partial entry is logged and the
 * exception is rethrown.
 */
package com.sohu.focus.kernel.request

import java.io.EOFException
import java.nio.charset.StandardCharsets
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.TimeUnit
import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okhttp3.internal.http.promisesBody
import okio.Buffer
import okio.GzipSource

/**
 *
 * @param logger 接收完整的请求/响应日志文本
 */
class CustomLoggingInterceptor(val logger: (String) -> Unit) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): okhttp3.Response {
        val request: Request = chain.request()
        val requestBody = request.body
        val connection = chain.connection()
        val sb = StringBuilder()
        sb.append("\n")
        sb.append("*****************Request Start*************************")
        sb.append("\n")
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:sss")
        val startTime = simpleDateFormat.format(Date(System.currentTimeMillis()))
        sb.append("--> start time:$startTime")
        sb.append("\n")
        var requestStartMessage: String = ("--> " + request.method
                + ' ' + request.url
                + if (connection != null) " " + connection.protocol() else "")
        // contentLength() returns -1 when the length is unknown, and that -1 is printed as it is.
        if (requestBody != null) {
            requestStartMessage += (" (" + requestBody.contentLength() + "-byte body)")
        }
        sb.append(requestStartMessage)
        sb.append("\n")
        if (requestBody == null) {
            sb.append("--> END " + request.method)
            sb.append("\n")
        } else if (bodyHasUnknownEncoding(request.headers)) {
            sb.append("--> END " + request.method + " (encoded body omitted)")
            sb.append("\n")
        } else if (requestBody.isDuplex()) {
            sb.append("--> END " + request.method + " (duplex request body omitted)")
            sb.append("\n")
        } else if (requestBody.isOneShot()) {
            sb.append("--> END " + request.method + " (one-shot body omitted)")
            sb.append("\n")
        } else {
            val buffer = Buffer()
            // writeTo copies the body into the local buffer, so later steps read the copy and not
            // the request.
            requestBody.writeTo(buffer)
            val contentType = requestBody.contentType()
            val charset = contentType?.charset(StandardCharsets.UTF_8) ?: StandardCharsets.UTF_8
            if (isProbablyUtf8(buffer)) {//是否是编码字符串
                // A form-data Content-Disposition header suppresses the body text, but its byte
                // count is still logged.
                if (!"form-data".equals(request.header("Content-Disposition"), ignoreCase = true)) {
                    sb.append(buffer.readString(charset))
                }
                sb.append("\n")
                sb.append(
                    "--> END " + request.method
                            + " (" + requestBody.contentLength() + "-byte body)"
                )
                sb.append("\n")
            } else {
                sb.append(
                    "--> END " + request.method + " (binary "
                            + requestBody.contentLength() + "-byte body omitted)"
                )
                sb.append("\n")
            }
        }
        // Timing starts here, so tookMs covers only the later interceptors and the network
        // exchange.
        val startNs: Long = System.nanoTime()
        val response: Response
        try {
            // On failure the text gathered so far is logged with the exception, and the exception
            // is rethrown unchanged.
            response = chain.proceed(request)
        } catch (e: Exception) {
            sb.append("<-- END HTTP FAILED $e")
            sb.append("\n")
            sb.append("*****************Request End*************************")
            sb.append("\n")
            logger(sb.toString())
            throw e
        }
        val tookMs: Long = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs)
        val responseBody = response.body
        val contentLength = responseBody!!.contentLength()
        // Example: a length of 512 gives "512-byte", and -1 gives "unknown-length".
        val bodySize = if (contentLength != -1L) "$contentLength-byte" else "unknown-length"
        val responseStartMessage =
            "<-- " + response.code +
                    (if (response.message.isEmpty()) "" else ' '.toString() + response.message) + ' ' + response.request.url + " (" + tookMs + "ms, " + bodySize + " body)"
        sb.append(responseStartMessage)
        sb.append("\n")
        val headers = response.headers
        // A false result means that no body is expected, as with a HEAD request or a 204 response.
        if (!response.promisesBody()) {
            sb.append("<-- END HTTP")
            sb.append("\n")
        } else if (bodyHasUnknownEncoding(response.headers)) {
            sb.append("<-- END HTTP (encoded body omitted)")
            sb.append("\n")
        } else {
            val source = responseBody.source()
            // The bytes are kept in source.buffer and not consumed, so the caller can still read
            // the body after this interceptor returns.
            source.request(Long.MAX_VALUE) // Buffer the entire body.
            var buffer = source.buffer
            var gzippedLength: Long? = null
            if ("gzip".equals(headers["Content-Encoding"], ignoreCase = true)) {
                gzippedLength = buffer.size
                // Decompressing a clone leaves the original gzipped bytes in the source for the
                // caller. The buffer variable now points at the inflated copy.
                GzipSource(buffer.clone()).use { gzippedResponseBody ->
                    buffer = Buffer()
                    buffer.writeAll(gzippedResponseBody)
                }
            }
            val contentType = responseBody.contentType()
            val charset = contentType?.charset(StandardCharsets.UTF_8) ?: StandardCharsets.UTF_8
            // A binary body returns early after logging. That entry has no end-time line and no
            // closing banner.
            if (!isProbablyUtf8(buffer)) {
                sb.append(
                    "<-- END HTTP (binary " + buffer.size + "-byte body omitted)"
                )
                sb.append("\n")
                logger(sb.toString())
                return response
            }
            // Example: 2048 prints, 1024000 does not, and an unknown length of -1 also passes the
            // check and prints.
            if (contentLength != 0L && contentLength < 1024000L) {//小于1M
                // Reading a clone keeps buffer full, so buffer.size in the END line below still
                // reports the whole body.
                sb.append("${buffer.clone().readString(charset)}")
                sb.append("\n")
            }
            // Example: a 300-byte gzipped body that inflates to 1200 bytes logs "(1200-byte,
            // 300-gzipped-byte body)".
            if (gzippedLength != null) {
                sb.append(
                    "<-- END HTTP (" + buffer.size + "-byte, "
                            + gzippedLength + "-gzipped-byte body)"
                )
                sb.append("\n")
            } else {
                sb.append("<-- END HTTP (" + buffer.size + "-byte body)")
                sb.append("\n")
            }
        }
        val responseEndTime =
            "<-- end time:" + SimpleDateFormat("yyyy-MM-dd HH:mm:sss").format(Date(System.currentTimeMillis()))
        sb.append(responseEndTime)
        sb.append("\n")
        sb.append("*****************Request End*************************")
        sb.append("\n")
        logger(sb.toString())
        return response
    }

    private fun bodyHasUnknownEncoding(headers: Headers): Boolean {
        // With no header the result is false. "gzip" or "identity" in any case is also false,
        // while a value such as "br" is true, and then the body is omitted.
        val contentEncoding: String = headers.get("Content-Encoding") ?: return false
        return (!contentEncoding.equals("identity", ignoreCase = true) && !contentEncoding.equals(
            "gzip", ignoreCase = true
        ))
    }

    /**
     * Returns true if the body in question probably contains human readable text. Uses a small sample
     * of code points to detect unicode control characters commonly used in binary file signatures.
     */
    private fun isProbablyUtf8(buffer: Buffer): Boolean {
        try {
            val prefix = Buffer()
            // At most 64 bytes are copied and at most 16 code points are read, so the cost stays
            // small on large bodies.
            val byteCount = buffer.size.coerceAtMost(64)
            buffer.copyTo(prefix, 0L, byteCount)
            for (i in 0..15) {
                if (prefix.exhausted()) {
                    break
                }
                val codePoint = prefix.readUtf8CodePoint()
                // A control character that is not whitespace, such as NUL, marks the body as
                // binary. Tab, newline and carriage return are allowed.
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false
                }
            }
            return true
        } catch (e: EOFException) {
            // This is thrown when the 64-byte cut, or the body's end, splits a multi-byte
            // sequence.
            return false // Truncated UTF-8 sequence.
        }
    }
}
