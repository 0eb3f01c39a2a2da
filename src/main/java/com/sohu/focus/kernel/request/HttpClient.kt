/*
 * Gives out retrofit service proxies backed by one Retrofit for each base URL. All of them share a
 * lazily made OkHttpClient.Builder, which holds 30-second timeouts and three interceptors. Each
 * new base URL builds a fresh OkHttpClient from that shared builder and a Moshi converter with
 * null-safe adapters. Later calls for the same URL reuse the cached Retrofit.
 */
package com.sohu.focus.kernel.request

import com.sohu.focus.kernel.KernelApp
import com.sohu.focus.kernel.log.AppLogHelper
import com.sohu.focus.kernel.moshi.NullSafeKotlinJsonAdapterFactory
import com.sohu.focus.kernel.moshi.NullSafeStandardJsonAdapters
import com.squareup.moshi.Moshi
import java.util.HashMap
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

object HttpClient {
    /**
     * The builder is created on first access and shared. Each call to build() below makes a
     * separate client with the same settings.
     */
    val okHttpClientBuilder: OkHttpClient.Builder by lazy {
        return@lazy OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .addInterceptor(HttpLoggingInterceptor(HttpLogger).apply {
                // Debug builds log headers and bodies through HttpLogger, and other builds log
                // headers only.
                level =
                    if (KernelApp.isDebug) {
                        HttpLoggingInterceptor.Level.BODY
                    } else {
                        HttpLoggingInterceptor.Level.HEADERS
                    }
            })
            .addInterceptor(CustomLoggingInterceptor {
                // The entry is still assembled on every call. Only the printing depends on the
                // debug flag.
                if (KernelApp.isDebug) {
                    AppLogHelper.printLog(it)
                }
            })
            .addInterceptor(LoganInterceptor())
    }

    private val retrofits: HashMap<String, Retrofit> = HashMap(8)

    /**
     * The reified type lets callers write getService<Api>(url) in place of passing the Class.
     */
    inline fun <reified S : Any> getService(
        baseUrl: String
    ): S = getService(S::class.java, baseUrl)

    /**
     * 自带网络请求日志拦截器，用Logcat打印
     *
     * 添加拦截器顺序：
     *  okhttpClientBuilder.addInterceptor(interceptor1)
     *                     .addInterceptor(interceptor2)
     *                     .addInterceptor(interceptor3)
     * interceptor1-->interceptor2-->interceptor3，从这里开始请求--"这里表示执行请求"
     * interceptor3-->interceptor2-->interceptor1，从这里结束响应--"这里表示执行响应"
     */
    fun <S> getService(
        service: Class<S>,
        baseUrl: String
    ): S {
        // This Moshi instance is built on every call and passed to the converter below, so these
        // null-safe adapters are used when parsing responses.
        val moshi = Moshi.Builder()
            .add(NullSafeStandardJsonAdapters.FACTORY)
            .add(NullSafeKotlinJsonAdapterFactory())
            .build()
        // 按baseUrl缓存Retrofit实例
        if (retrofits[baseUrl] == null) {
            // The converter keeps the Moshi from the first call for this baseUrl. Later calls
            // reuse the cached Retrofit.
            retrofits[baseUrl] = Retrofit.Builder()
                .client(okHttpClientBuilder.build())
                .baseUrl(baseUrl)
                .addConverterFactory(MoshiConverterFactory.create(moshi))
                .build()
        }
        // A new proxy is created on every call, even when the Retrofit comes from the cache.
        return retrofits[baseUrl]!!.create(service)
    }
}
