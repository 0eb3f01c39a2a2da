/*
 * Wraps the work-card Retrofit service so callers get an HttpResult back. The init block first
 * adds a network interceptor to the shared HttpClient builder, which sets auth and client headers.
 * It then creates the service. Each public suspend method passes one service call to call. call
 * turns thrown transport errors into a toast and an Error result, and executeResponse maps the
 * body's code to Success or Failure. refreshUrls swaps in a new service, and every later request
 * uses it.
 */
package com.sohu.focus.customerfollowup.request.workcard

import android.accounts.NetworkErrorException
import com.sohu.focus.customerfollowup.AppData
import com.sohu.focus.customerfollowup.utils.ToastUtils
import com.sohu.focus.customerfollowup.workcard.data.CurrentWorkCardStatus
import com.sohu.focus.customerfollowup.workcard.data.ReceptionInfo
import com.sohu.focus.customerfollowup.workcard.data.ReceptionStatistics
import com.sohu.focus.customerfollowup.workcard.data.RecordCloseBody
import com.sohu.focus.customerfollowup.workcard.data.RecordOpenBody
import com.sohu.focus.customerfollowup.workcard.data.WorkCardDeviceInfo
import com.sohu.focus.customerfollowup.workcard.data.WorkCardUser
import com.sohu.focus.kernel.KernelApp
import com.sohu.focus.kernel.request.BaseRepository
import com.sohu.focus.kernel.request.HttpClient
import com.sohu.focus.kernel.request.HttpResult
import com.sohu.focus.kernel.utils.Logcat
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import retrofit2.HttpException
import java.io.File
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlin.coroutines.cancellation.CancellationException

object WorkCardRepository : BaseRepository() {

    /**
     * Assigned in init and again by refreshUrls; each request lambda reads it when it runs, so it
     * uses the newest service.
     */
    private var workCardService: WorkCardApi

    private const val workCardReleaseUrl = "https://smart-card.workcard.example/"

    private const val workCardTestUrl = "http://smart-card.workcard-test1.example/"

    init {
        // Runs on every request: it adds the token header only when a user exists with a non-empty
        // token, and it always sets front to app.
        val interceptor = Interceptor { chain ->

            val newBuilder = chain.request().newBuilder()
            val token = AppData.user?.token
            if (AppData.user != null && token != null && token.isNotEmpty()) {
                newBuilder.header("token", AppData.user?.token ?: "")
            }

            return@Interceptor chain.proceed(newBuilder.header("front","app").build())

        }

        // Registered on the shared builder before the service is created below.
        HttpClient.okHttpClientBuilder.addNetworkInterceptor(interceptor)

        // The base URL uses the "sever" config inside the host pattern only in debug builds with a
        // non-empty value; release builds always use workCardReleaseUrl.
        workCardService = HttpClient.getService(
            WorkCardApi::class.java,
            if (KernelApp.isDebug && AppData.getServiceConfig("sever") != "") "http://smart-card.workcard${AppData.getServiceConfig("sever")}.example/" else workCardReleaseUrl
        )

    }



    override suspend fun <T> call(request: suspend () -> Any): HttpResult<T> {

        return try {
            executeResponse( request.invoke() )
        }catch (e: CancellationException) {
            throw e
        }catch (e: Exception) {
            Logcat.e(e)
            // Network, timeout and HTTP failures become Error(e, true); any other exception
            // becomes Error(e) without that flag.
            when (e) {
                is NetworkErrorException,
                is UnknownHostException,
                is ConnectException,
                is java.net.SocketException->{// 网络异常
                    ToastUtils.show("请检查网络连接", 0)
                    HttpResult.Error(e,true)
                }
                is SocketTimeoutException -> { // 请求超时
                    ToastUtils.show("请求超时", 0)
                    HttpResult.Error(e,true)
                }
                is HttpException ->{
                    // Shows the HTTP status code, for example a 500 response gives the toast text
                    // followed by 500.
                    ToastUtils.show("网络异常："+e.code())

                    HttpResult.Error(e,true)
                }

                else -> {
                    ToastUtils.show("网络异常", 0)
                    HttpResult.Error(e)
                }
            }
        }
    }

    override fun <T> executeResponse(response: Any): HttpResult<T> {
        // Unchecked cast; a body of another type throws here, inside call's try, and ends as a
        // plain Error with the generic toast.
        val responseQ = response as com.sohu.focus.customerfollowup.request.Response<T>
        return if (responseQ.code != 200) {
            // Codes 12, 13, 605 and 606 log the user out and toast the server message, then fall
            // through to the logged Failure below.
            if (responseQ.code == 12 || responseQ.code == 13 || responseQ.code == 605 || responseQ.code == 606) {
                AppData.logout(KernelApp.context)
                responseQ.msg?.let { ToastUtils.show(it, 0) }
            } else if (responseQ.code == 927) {
                // 927 is returned to the caller without logging
                return HttpResult.Failure(
                    responseQ.code,
                    responseQ.msg ?: "",
                    "927"
                )
            }

            Logcat.w(response)
            // Carries the server code, its message or an empty string, and the whole response
            // text.
            HttpResult.Failure(
                responseQ.code,
                responseQ.msg ?: "",
                response.toString()
            )
        } else {
            // Only code 200 succeeds; data is passed through even if it is null.
            HttpResult.Success(responseQ.data)
        }
    }

    suspend fun getWorkCardUser(): HttpResult<WorkCardUser?> {
        return call {
            workCardService.getWorkCardUser()
        }
    }

    suspend fun getCurrentWorkCardStatus(): HttpResult<CurrentWorkCardStatus> {
        return call {
            workCardService.getCurrentWorkCardStatus()
        }
    }

    // 开启数据采集
    suspend fun openRecord(recordOpenBody: RecordOpenBody): HttpResult<String> {
        return call {
            workCardService.openRecord(recordOpenBody)
        }
    }

    suspend fun closeRecord(recordCloseBody: RecordCloseBody): HttpResult<String> {
        return call {
            workCardService.closeRecord(recordCloseBody)
        }
    }


    // 下班数据上传
    suspend fun closeUndoList(params: Map<String,Any>): HttpResult<String> {
        return call {
            workCardService.closeUndoList(params)
        }
    }


    // 上传工卡状态信息
    suspend fun uploadWorkCardDeviceStatus(workCardDeviceInfo: WorkCardDeviceInfo): HttpResult<String> {
        return call {
            workCardService.uploadWorkCardDeviceStatus(workCardDeviceInfo)
        }
    }

    // 工卡接待列表
    suspend fun getReceptionList(): HttpResult<List<ReceptionInfo>> {
        return call {
            workCardService.getReceptionList()
        }
    }

    // 接待统计
    suspend fun getReceptionStatistics(): HttpResult<ReceptionStatistics> {
        return call {
            workCardService.getReceptionStatistics()
        }
    }

    // 工卡文件上传
    suspend fun uploadWorkCardFile(
        filePath: String,
        undoList: List<String>?
    ): HttpResult<String> {
        // The file is read only when the request body is written during the call, so a missing
        // file fails inside call and becomes an Error result.
        val file = File(filePath)
        val requestFile: RequestBody = file
            .asRequestBody()
        val body: MultipartBody.Part =
            MultipartBody.Part.createFormData("file", file.name, requestFile)

        var undoListReq:MultipartBody.Part? = null
        // A null list sends no undoList part; a list such as [a, b] is sent as "a, b" with
        // joinToString's default separator, and an empty list is sent as an empty string.
        undoList?.let {
            undoListReq =  MultipartBody.Part.createFormData(
                "undoList",
                undoList.joinToString()
            )
        }

        return call {
            workCardService.uploadWorkCardFile(
                body,
                undoListReq
            )
        }
    }

    // 上传日志
    suspend fun uploadLog(
        fileName: String,
        file: File
    ): HttpResult<String> {
        // Sent as text/plain under the caller's fileName, whatever the file's own name is.
        val requestFile: RequestBody = file.asRequestBody("text/plain".toMediaTypeOrNull())
        val body: MultipartBody.Part =
            MultipartBody.Part.createFormData("file", fileName, requestFile)
        return call { workCardService.uploadLog(body) }
    }


    /**
     * Applies the same URL rule as init again, so a changed "sever" config takes effect for later
     * requests.
     */
    fun refreshUrls():Unit {
        workCardService = HttpClient.getService(
            WorkCardApi::class.java,
            if (KernelApp.isDebug && AppData.getServiceConfig("sever") != "") "http://smart-card.workcard${AppData.getServiceConfig("sever")}.example/" else workCardReleaseUrl
        )

    }

}
