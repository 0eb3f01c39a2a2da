/*
 * Declares the work-card backend calls for Retrofit as suspend functions, each returning the
 * Response envelope. The calls are plain GETs for the user, statistics, pending receptions and
 * current status; multipart uploads for files and logs; and JSON POSTs that report device status
 * and open or close records. Retrofit builds the implementation, and its configured converter
 * turns the bodies and replies into these types.
 */
package com.sohu.focus.customerfollowup.request.workcard

import com.sohu.focus.customerfollowup.request.Response
import com.sohu.focus.customerfollowup.workcard.data.CurrentWorkCardStatus
import com.sohu.focus.customerfollowup.workcard.data.ReceptionInfo
import com.sohu.focus.customerfollowup.workcard.data.ReceptionStatistics
import com.sohu.focus.customerfollowup.workcard.data.RecordCloseBody
import com.sohu.focus.customerfollowup.workcard.data.RecordOpenBody
import com.sohu.focus.customerfollowup.workcard.data.WorkCardDeviceInfo
import com.sohu.focus.customerfollowup.workcard.data.WorkCardUser
import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

/**
 * Stops Kotlin from emitting wildcard types such as Map<String, ? extends Object> in the
 * signatures Retrofit inspects to choose converters.
 */
@JvmSuppressWildcards
interface WorkCardApi {

    @GET("/app/login/info")
    suspend fun getWorkCardUser(): Response<WorkCardUser>

    /**
     * Each MultipartBody.Part carries its own name and headers. Retrofit skips a null part, so
     * passing a null undoList sends only the file.
     */
    @Multipart
    @POST("/app/reception/file/upload")
    suspend fun uploadWorkCardFile(
        @Part file: MultipartBody.Part,
        @Part undoList: MultipartBody.Part?,
    ): Response<String>

    @GET("/app/reception/statistics")
    suspend fun getReceptionStatistics(): Response<ReceptionStatistics>

    /**
     * The data field is parsed as List<ReceptionInfo> inside the envelope.
     */
    @GET("/app/reception/toUpload")
    suspend fun getReceptionList(): Response<List<ReceptionInfo>>

    @GET("/app/reception/current")
    suspend fun getCurrentWorkCardStatus(): Response<CurrentWorkCardStatus>

    @Multipart
    @POST("/app/api/file/upload")
    suspend fun uploadLog(
        @Part body: MultipartBody.Part,
    ): Response<String>

    /**
     * The Content-Type header is fixed here, and the converter serialises the body.
     */
    @POST("/app/device/status")
    @Headers("Content-Type: application/json")
    suspend fun uploadWorkCardDeviceStatus(
        @Body workCardDeviceInfo: WorkCardDeviceInfo,
    ): Response<String>

    @POST("/app/reception/record/open")
    @Headers("Content-Type: application/json")
    suspend fun openRecord(
        @Body workCardOpenRecordRequest: RecordOpenBody,
    ): Response<String>

    @POST("/app/reception/record/close")
    @Headers("Content-Type: application/json")
    suspend fun closeRecord(
        @Body workCardCloseRecordRequest: RecordCloseBody,
    ): Response<String>

    /**
     * The keys and values of the map are not constrained by this signature; the converter
     * serialises whatever the caller puts in.
     */
    @POST("/app/reception/record/close/undoList")
    @Headers("Content-Type: application/json")
    suspend fun closeUndoList(
        @Body param: Map<String, Any>
    ): Response<String>
}
