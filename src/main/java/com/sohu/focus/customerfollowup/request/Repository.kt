/*
 * Wraps the backend endpoints the app uses behind suspend functions that return HttpResult, and
 * routes each one to one of five ApiService clients bound to different hosts. Each public method
 * builds its parameters and hands a lambda to call. call runs the private *Request helper,
 * converts the Response envelope with executeResponse, and turns thrown errors into a toast plus
 * HttpResult.Error. The init block registers a header-stamping interceptor and then creates the
 * service fields once. refreshUrls rebuilds those fields when the debug environment setting
 * changes. Several list, detail and client-editing calls are delegated to helpers in the same
 * package instead of going straight to a service.
 */
package com.sohu.focus.customerfollowup.request

import android.accounts.NetworkErrorException
import com.sohu.focus.customerfollowup.AppData
import com.sohu.focus.customerfollowup.client.assign.model.BatchAbandonResult
import com.sohu.focus.customerfollowup.client.assign.model.BatchAdjustResult
import com.sohu.focus.customerfollowup.client.assign.model.BrokerCount
import com.sohu.focus.customerfollowup.client.assign.model.CheckPop
import com.sohu.focus.customerfollowup.client.assign.model.TreeWithBroker
import com.sohu.focus.customerfollowup.client.list.customize.data.OptionsField
import com.sohu.focus.customerfollowup.client.list.data.GkbBindSpResponse
import com.sohu.focus.customerfollowup.client.list.data.GroupClientCount
import com.sohu.focus.customerfollowup.client.list.data.MapConsultant
import com.sohu.focus.customerfollowup.client.list.data.OptionsGroup
import com.sohu.focus.customerfollowup.client.list.request.GkbRequest
import com.sohu.focus.customerfollowup.contract.data.InitialContractList
import com.sohu.focus.customerfollowup.data.AddClientData
import com.sohu.focus.customerfollowup.data.AddClientFollowData
import com.sohu.focus.customerfollowup.data.AddClientTraceData
import com.sohu.focus.customerfollowup.data.BelongData
import com.sohu.focus.customerfollowup.data.BrokerTree
import com.sohu.focus.customerfollowup.data.CallMessageListData
import com.sohu.focus.customerfollowup.data.ChannelData
import com.sohu.focus.customerfollowup.data.ChannelFactor
import com.sohu.focus.customerfollowup.data.ChatData
import com.sohu.focus.customerfollowup.data.CheckClientPhoneAlert
import com.sohu.focus.customerfollowup.data.CityTree
import com.sohu.focus.customerfollowup.data.ClientCallListData
import com.sohu.focus.customerfollowup.data.ClientContractDetail
import com.sohu.focus.customerfollowup.data.ClientDetail
import com.sohu.focus.customerfollowup.data.ClientFilterFactors
import com.sohu.focus.customerfollowup.data.ClientFollowListData
import com.sohu.focus.customerfollowup.data.ClientList
import com.sohu.focus.customerfollowup.data.ClientSubscriptionDetail
import com.sohu.focus.customerfollowup.data.ClientTraceListData
import com.sohu.focus.customerfollowup.data.CommonCode
import com.sohu.focus.customerfollowup.data.CommonEnums
import com.sohu.focus.customerfollowup.data.CustomFieldData
import com.sohu.focus.customerfollowup.data.EstateListData
import com.sohu.focus.customerfollowup.data.ExpiredList
import com.sohu.focus.customerfollowup.data.HomePageStatistics
import com.sohu.focus.customerfollowup.data.IndicatorChartData
import com.sohu.focus.customerfollowup.data.IndicatorRankData
import com.sohu.focus.customerfollowup.data.MergeOptionData
import com.sohu.focus.customerfollowup.data.MessageDetailData
import com.sohu.focus.customerfollowup.data.MessageListData
import com.sohu.focus.customerfollowup.data.NeedToDo
import com.sohu.focus.customerfollowup.data.ProjectConfig
import com.sohu.focus.customerfollowup.data.ProjectItem
import com.sohu.focus.customerfollowup.data.ProjectList
import com.sohu.focus.customerfollowup.data.RelatedSelectClientList
import com.sohu.focus.customerfollowup.data.StatisticsScope
import com.sohu.focus.customerfollowup.data.SubscriptionListData
import com.sohu.focus.customerfollowup.data.TagGroup
import com.sohu.focus.customerfollowup.data.TagGroupClassification
import com.sohu.focus.customerfollowup.data.User
import com.sohu.focus.customerfollowup.data.estate.EstateArea
import com.sohu.focus.customerfollowup.data.estate.EstateCheckStatus
import com.sohu.focus.customerfollowup.data.estate.EstateDetail
import com.sohu.focus.customerfollowup.data.estate.EstateLayout
import com.sohu.focus.customerfollowup.data.estate.EstateMap
import com.sohu.focus.customerfollowup.data.estate.EstateStatus
import com.sohu.focus.customerfollowup.data.estate.EstateStyleData
import com.sohu.focus.customerfollowup.data.estate.EstateUnitData
import com.sohu.focus.customerfollowup.data.estate.ShowLockData
import com.sohu.focus.customerfollowup.data.estate.StatisticsRegionData
import com.sohu.focus.customerfollowup.me.model.ReportScanModel
import com.sohu.focus.customerfollowup.me.model.VisitConfirmRequestBody
import com.sohu.focus.customerfollowup.plan.data.CalculateResult
import com.sohu.focus.customerfollowup.plan.data.CalculateWrapperData
import com.sohu.focus.customerfollowup.plan.data.LPRData
import com.sohu.focus.customerfollowup.plan.data.OtherCostData
import com.sohu.focus.customerfollowup.plan.data.PaymentData
import com.sohu.focus.customerfollowup.plan.data.ProspectusCreateResult
import com.sohu.focus.customerfollowup.request.workcard.WorkCardRepository
import com.sohu.focus.customerfollowup.statistics.deposit.data.DepositDetail
import com.sohu.focus.customerfollowup.statistics.deposit.data.DepositList
import com.sohu.focus.customerfollowup.statistics.dimensionmanagement.DimensionData
import com.sohu.focus.customerfollowup.statistics.dimensionmanagement.DimensionList
import com.sohu.focus.customerfollowup.statistics.dimensionmanagement.RingChart
import com.sohu.focus.customerfollowup.statistics.management.ManagementClientList
import com.sohu.focus.customerfollowup.statistics.subscription.data.SubscriptionList
import com.sohu.focus.customerfollowup.statistics.view.model.BoxLayoutNamesData
import com.sohu.focus.customerfollowup.statistics.view.model.BoxLayoutStructureData
import com.sohu.focus.customerfollowup.statistics.view.model.BoxLocationData
import com.sohu.focus.customerfollowup.statistics.view.model.ClientTotal
import com.sohu.focus.customerfollowup.statistics.view.model.ClientTrendData
import com.sohu.focus.customerfollowup.statistics.view.model.FollowClient
import com.sohu.focus.customerfollowup.statistics.view.model.FollowTimes
import com.sohu.focus.customerfollowup.statistics.view.model.HSPieData
import com.sohu.focus.customerfollowup.statistics.view.model.HSTableData
import com.sohu.focus.customerfollowup.statistics.view.model.HouseSourceTotal
import com.sohu.focus.customerfollowup.statistics.view.model.IncreaseData
import com.sohu.focus.customerfollowup.statistics.view.model.PerformanceAllData
import com.sohu.focus.customerfollowup.statistics.view.model.PerformanceStatisticData
import com.sohu.focus.customerfollowup.statistics.view.model.RankData
import com.sohu.focus.customerfollowup.statistics.view.model.RealtimeNewClient
import com.sohu.focus.customerfollowup.statistics.view.model.RealtimeOtherClient
import com.sohu.focus.customerfollowup.statistics.view.model.RealtimeVisitClient
import com.sohu.focus.customerfollowup.statistics.view.model.SignData
import com.sohu.focus.customerfollowup.statistics.view.model.StatisticBrokerRankData
import com.sohu.focus.customerfollowup.statistics.view.model.StatisticCommonData
import com.sohu.focus.customerfollowup.statistics.view.model.SubRecordData
import com.sohu.focus.customerfollowup.statistics.view.model.VisitData
import com.sohu.focus.customerfollowup.upgrade.VersionInfo
import com.sohu.focus.customerfollowup.utils.ToastUtils
import com.sohu.focus.customerfollowup.work.model.BrokerClientTrend
import com.sohu.focus.customerfollowup.work.model.ProductData
import com.sohu.focus.kernel.KernelApp
import com.sohu.focus.kernel.request.BaseRepository
import com.sohu.focus.kernel.request.HttpCallResult
import com.sohu.focus.kernel.request.HttpClient
import com.sohu.focus.kernel.request.HttpResult
import com.sohu.focus.kernel.utils.Logcat
import okhttp3.Interceptor
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import retrofit2.Call
import retrofit2.HttpException
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.QueryMap
import java.io.File
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlin.coroutines.cancellation.CancellationException

/**
 * Declared as an object, so the five service fields and the single interceptor registration exist
 * once per process. Every caller therefore shares the same hosts and the same header logic, and a
 * refreshUrls call from anywhere changes the hosts for all later requests.
 */
object Repository : BaseRepository() {
    /**
     * Test fallback for the authority host. It is read only by getUrl, when the override stored
     * under the "testUrl" key is empty; init and refreshUrls never use it.
     */
    private const val testUrl = "http://sc-authority.apphost-test3.example/"
    /**
     * Default authority host. init and refreshUrls use it unless the build is a debug build and
     * the "sever" config value is non-empty.
     */
    private const val releaseUrl = "https://sc-authority.apphost.example/"

    /**
     * Test fallback for the data host, returned by getUrl for the "testDataUrl" key when no
     * override is stored.
     */
    private const val testDataUrl = "http://sc-data.apphost-test3.example/"
    /**
     * Default data host. The same debug rule as the authority host decides whether it is replaced.
     */
    private const val releaseDataUrl = "https://sc-data.apphost.example/"

    /**
     * Test fallback for the smart-call host. getUrl returns it for the "testSmallCallUrl" key when
     * that override is empty.
     */
    private const val testSmartCallUrl = "http://smart-call-backend.apphost-test3.example/"
    /**
     * Default smart-call host, used by allTagsByProject and gkbBindSp through smartCallService.
     */
    private const val releaseSmartCallUrl = "https://smart-call-backend.apphost.example/"

    /**
     * The push host has only a release constant here. In debug builds with a "sever" value, its
     * replacement is assembled from that value like the others.
     */
    private const val releasePushUrl = "https://app-push.apphost.example/"

    private const val testStatisticUrl = "http://sc-statistics.apphost-test3.example/"
    /**
     * Default statistic host, used by statisticService for the management, dimension, indicator,
     * deposit and contract endpoints.
     */
    private const val releaseStatisticUrl = "https://sc-statistics.apphost.example/"

    /**
     * Authority-host client. It serves login, captcha, user info, projects, image upload, the
     * visit client lists, the broker department tree, the estate select list and the project role
     * list. It is lateinit because init assigns it after the interceptor is set up, and
     * refreshUrls may replace it later.
     */
    internal lateinit var service: ApiService

    /**
     * Data-host client. Most client, estate, house-source, chart, group and batch endpoints go
     * through it.
     */
    internal lateinit var dataService: ApiService

    /**
     * Push-host client, used only by the five message and device methods.
     */
    internal lateinit var pushService: ApiService

    /**
     * Smart-call-host client, used only by allTagsByProject and gkbBindSp.
     */
    internal lateinit var smartCallService: ApiService

    /**
     * Statistic-host client for management, dimension, indicator, deposit, subscription, contract,
     * type-report and visit-count requests.
     */
    internal lateinit var statisticService: ApiService

    /**
     * Runs once, on first access to Repository. Each host is chosen with the same rule: the
     * release constant, unless KernelApp.isDebug is true and the "sever" config is non-empty. In
     * that case a plain http host is assembled with the config value placed between the host stem
     * and the domain suffix. A release build ignores the config entirely. Example: a "sever" value
     * of "-x" in a debug build turns every host into its stem plus "-x" plus the suffix.
     */
    init {
        // Every request carries the login token (when present) and the client marker
        HttpClient.okHttpClientBuilder.addNetworkInterceptor {
            // OkHttp requests are immutable, so the request is copied with newBuilder, and the
            // altered copy is what proceed sends. As a network interceptor it runs for each
            // request that actually goes to the network, including each redirect hop.
            val builder = it.request().newBuilder()
            // AppData.user is read on every request, so a login or logout takes effect on the next
            // call without rebuilding the clients. A null user or an empty token sends no token
            // header at all rather than an empty one. The ?: "" only satisfies the non-null
            // parameter type.
            if (!AppData.user?.token.isNullOrEmpty()) builder.header("token", AppData.user?.token ?: "")
            // The front header is added to every request, with or without a token. header replaces
            // any existing value under the same name rather than adding a second one.
            it.proceed(
                builder.header("front", "app").build()
            )
        }
        // Worked case: with isDebug false, url stays on the release https constant whatever
        // "sever" holds. With isDebug true and "sever" set to "-x", it becomes the http authority
        // stem plus "-x" plus the suffix. With isDebug true and "sever" empty, it again stays on
        // the release constant.
        var url = releaseUrl
        if (KernelApp.isDebug && AppData.getServiceConfig("sever") != "") {
            url = "http://sc-authority.apphost" + AppData.getServiceConfig("sever") + ".example/"
        }
        // All five fields share the same ApiService interface and differ only by base URL. Which
        // field a helper uses therefore alone decides the host its request goes to.
        service = HttpClient.getService(ApiService::class.java, url)
        // The data host follows the same debug rule. The config is read again here rather than
        // reused, so every check sees the current stored value.
        var dataUrl = releaseDataUrl
        if (KernelApp.isDebug && AppData.getServiceConfig("sever") != "") {
            dataUrl = "http://sc-data.apphost" + AppData.getServiceConfig("sever") + ".example/"
        }
        dataService = HttpClient.getService(ApiService::class.java, dataUrl)

        // The push host gets the same debug override even though no test constant exists for it.
        var pushUrl = releasePushUrl
        if (KernelApp.isDebug && AppData.getServiceConfig("sever") != "") {
            pushUrl = "http://app-push.apphost" + AppData.getServiceConfig("sever") + ".example/"
        }
        pushService = HttpClient.getService(ApiService::class.java, pushUrl)

        // The smart-call host follows the same rule. getUrl's separate test fallback for it plays
        // no part here.
        var smartCallUrl = releaseSmartCallUrl
        if (KernelApp.isDebug && AppData.getServiceConfig("sever") != "") {
            smartCallUrl = "http://smart-call-backend.apphost" + AppData.getServiceConfig("sever") + ".example/"
        }
        smartCallService = HttpClient.getService(ApiService::class.java, smartCallUrl)

        // The statistic host is the last assignment in init, so all five lateinit fields are set
        // before any method can run.
        var statisticUrl = releaseStatisticUrl
        if (KernelApp.isDebug && AppData.getServiceConfig("sever") != "") {
            statisticUrl = "http://sc-statistics.apphost" + AppData.getServiceConfig("sever") + ".example/"
        }
        statisticService = HttpClient.getService(ApiService::class.java, statisticUrl)
    }

    /**
     * Runs the request lambda and maps both outcomes into HttpResult. executeResponse runs inside
     * the try, so a ClassCastException from a non-Response result is also caught and reported as a
     * generic failure. Parameters that the public methods build before calling call are outside
     * this try, and their exceptions reach the caller.
     */
    override suspend fun <T> call(request: suspend () -> Any): HttpResult<T> {
        try {
            return executeResponse(request())
        } catch (throwable: Exception) {
            // Coroutine cancellation must keep propagating. Treating it as an error would show a
            // toast and return Error for a request the caller already abandoned, and would stop
            // the cancellation from unwinding the coroutine.
            if (throwable is CancellationException) throw throwable
            // Every exception except cancellation is logged before it is classified.
            Logcat.e(throwable)
            // Connectivity failures: an unresolved host, a refused connection or a broken socket.
            // The fully qualified java.net names refer to the same classes as the imports. These
            // branches, the timeout branch and the HTTP branch return Error with the true flag;
            // only the final fallback omits it.
            if (throwable is NetworkErrorException || throwable is UnknownHostException || throwable is java.net.ConnectException || throwable is java.net.SocketException) {
                ToastUtils.show("请检查网络连接", 0)
                return HttpResult.Error(throwable, true)
            } else if (throwable is SocketTimeoutException) {
                ToastUtils.show("请求超时", 0)
                return HttpResult.Error(throwable, true)
            } else if (throwable is HttpException) {
                ToastUtils.show("网络异常：" + throwable.code())
                return HttpResult.Error(throwable, true)
            }
            // Any other exception ends here with a generic toast and an Error without the flag.
            // That includes the failed cast in executeResponse and errors thrown by the
            // package-level helpers.
            ToastUtils.show("网络异常", 0)
            return HttpResult.Error(throwable)
        }
    }

    /**
     * Converts the server envelope. Code 200 yields Success with data, and every other code yields
     * Failure carrying the code, msg (or "" when null) and a third string. The cast is unchecked:
     * T is not verified at runtime, so a data type mismatch surfaces later, wherever the caller
     * reads the value.
     */
    override fun <T> executeResponse(response: Any): HttpResult<T> {
        // If the lambda returned something other than Response, this throws ClassCastException,
        // which call then catches.
        response as Response<T>
        // Only envelope code 200 counts as success, and data is passed to Success exactly as
        // received.
        return if (response.code != 200) {
            when (response.code) {
                // session no longer valid: log out
                13, 12, 605, 606 -> {
                    // These codes log the user out first and then show msg if there is one, so the
                    // session is cleared even when msg is null. They then fall through to the
                    // logging and the generic Failure below, so the caller still receives a
                    // Failure.
                    AppData.logout(KernelApp.context)
                    response.msg?.let { ToastUtils.show(it, 0) }
                }
                927 -> {
                    // 927 returns early and skips Logcat.w. It puts the literal "927" in the third
                    // field instead of the response text, which is the only difference from the
                    // generic Failure below.
                    return HttpResult.Failure(response.code, response.msg ?: "", "927")
                }
            }
            // Trace: code 605 with msg "m" logs the user out, shows "m", logs the response, and
            // returns Failure(605, "m", response.toString()). Code 500 skips the when branches and
            // gets the same logging and Failure.
            Logcat.w(response)
            HttpResult.Failure(response.code, response.msg ?: "", response.toString())
        } else {
            // data is whatever the Response held for the 200 case.
            HttpResult.Success(response.data)
        }
    }

    /**
     * Sends the captcha request to the data host. sendCaptcha below sends the same four parameters
     * to the authority host. type is converted to a string so the map can stay Map<String,
     * String>.
     */
    suspend fun sendCaptchaGet(
        mobile: String,
        type: Int,
        ticket: String,
        randstr: String
    ): HttpResult<Map<String, String>> {
        val param = mapOf(
            "mobile" to mobile,
            "type" to type.toString(),
            "ticket" to ticket,
            "randstr" to randstr
        )
        // The map is built outside the lambda and captured by it. Only the service call itself
        // runs inside call's error handling.
        return call { sendCaptchaGetRequest(param) }
    }

    private suspend fun sendCaptchaGetRequest(map: Map<String, String>) =
        dataService.sendCaptchaGet(map)

    /**
     * Logs in on the data host with only mobile and captcha. doLogin adds the terminal field and
     * goes to the authority host.
     */
    suspend fun doLoginGet(phoneNumber: String, captcha: String): HttpResult<User> {
        val param = mapOf(
            "mobile" to phoneNumber,
            "captcha" to captcha,
        )
        return call { doLoginGetRequest(param) }
    }

    private suspend fun doLoginGetRequest(map: Map<String, String>) = dataService.doLoginGet(map)

    /**
     * Same four parameters as sendCaptchaGet, sent through service instead of dataService.
     */
    suspend fun sendCaptcha(
        mobile: String,
        type: Int,
        ticket: String,
        randstr: String
    ): HttpResult<Map<String, String>> {
        val param = mapOf(
            "mobile" to mobile,
            "type" to type.toString(),
            "ticket" to ticket,
            "randstr" to randstr
        )
        return call { sendCaptchaRequest(param) }
    }

    private suspend fun sendCaptchaRequest(map: Map<String, String>) = service.sendCaptcha(map)

    /**
     * The map mixes String and Int values, so it is typed Map<String, Any>. terminal is always 2
     * on this login path.
     */
    suspend fun doLogin(phoneNumber: String, captcha: String): HttpResult<User> {
        val param = mapOf(
            "mobile" to phoneNumber,
            "captcha" to captcha,
            "terminal" to 2
        )
        return call { doLoginRequest(param) }
    }

    private suspend fun doLoginRequest(map: Map<String, Any>) = service.doLogin(map)

    /**
     * Sends no parameters. The only per-user data on the request is the token header added by the
     * interceptor, so with no stored token the request carries none.
     */
    suspend fun getUserInfo(): HttpResult<User> {
        return call { getUserInfoRequest() }
    }

    /**
     * 获取用户信息
     */
    private suspend fun getUserInfoRequest() = service.getUserInfo()

    /**
     * size defaults to 10. All three arguments are forwarded in the same order to getProjects on
     * the authority host.
     */
    suspend fun getProjects(uniqueId: Long, pageNo: Int, size: Int = 10): HttpResult<ProjectList> {
        return call { getProjectsRequest(uniqueId, pageNo, size) }
    }

    private suspend fun getProjectsRequest(
        uniqueId: Long,
        pageNo: Int,
        size: Int
    ) = service.getProjects(uniqueId, pageNo, size)

    /**
     * Every value is a Long, so the map is Map<String, Long>. That is why terminal is written 2L
     * here while doLogin uses the Int 2. The result is a User, as with login.
     */
    suspend fun switchProject(
        uniqueId: Long,
        projectId: Long,
        roleId: Long
    ): HttpResult<User> {
        // The three ids are sent together with terminal, in the same map shape that
        // switchProjectRequest requires.
        val map = mapOf(
            "uniqueId" to uniqueId,
            "projectId" to projectId,
            "roleId" to roleId,
            "terminal" to 2L
        )
        return call { switchProjectRequest(map) }
    }

    private suspend fun switchProjectRequest(map: Map<String, Long>) = service.switchProject(map)

    /**
     * Sends the file as the multipart field "image" under its own file name. asRequestBody gets no
     * media type, so the part carries none. The file contents are read only when the body is
     * written during the request, so a read failure happens inside call and is handled there.
     */
    suspend fun uploadImage(image: File): HttpResult<String> {
        val formData = MultipartBody.Part.createFormData(
            "image",
            image.name,
            image.asRequestBody()
        )
        return call { uploadImageFileRequest(formData) }
    }

    /**
     * Byte-array overload: the caller supplies the file name, and the bytes are wrapped without a
     * media type. The multipart field name is "image", as in the File overload.
     */
    suspend fun uploadImage(name: String, image: ByteArray): HttpResult<String> {
        val formData =
            MultipartBody.Part.createFormData("image", name, image.toRequestBody())
        return call { uploadImageBytesRequest(formData) }
    }

    /**
     * Both upload helpers end at the same service method with the same true flag; only the way the
     * part was built differs.
     */
    private suspend fun uploadImageFileRequest(formData: MultipartBody.Part) =
        service.uploadImage(formData, true)

    private suspend fun uploadImageBytesRequest(formData: MultipartBody.Part) =
        service.uploadImage(formData, true)

    /**
     * Both fields are always sent, so an empty name or avatar goes out as an empty string rather
     * than being left out.
     */
    suspend fun editUserInfo(name: String, avatar: String): HttpResult<Map<String, String>> {
        val map = mapOf("name" to name, "avatar" to avatar)
        return call { editUserInfoRequest(map) }
    }

    private suspend fun editUserInfoRequest(map: Map<String, String>) = service.editUserInfo(map)

    /**
     * Home-page statistics come from the data host with no parameters. The logged-in context
     * travels only in the token header.
     */
    suspend fun getStatistics(): HttpResult<HomePageStatistics> {
        return call { getStatisticsRequest() }
    }

    private suspend fun getStatisticsRequest() = dataService.getStatistics()

    /**
     * Also a parameterless data-host request; the result type is NeedToDo rather than
     * HomePageStatistics.
     */
    suspend fun getStatisticsNeedToDo(): HttpResult<NeedToDo> {
        return call { getStatisticsNeedToDoRequest() }
    }

    private suspend fun getStatisticsNeedToDoRequest() = dataService.getStatisticsNeedToDo()

    /**
     * Parameters are reordered before the service call (clientType first, the search type and key
     * last), so the order here does not match the endpoint's order. Empty dates are left out of
     * the request.
     */
    suspend fun getTodoClientList(
        searchType: Int = 0,
        clientType: Int,
        searchKey: String = "",
        pageNo: Int,
        pageSize: Int,
        startDate: String = "",
        endDate: String = ""
    ): HttpResult<ClientList> {
        // Arguments are passed by position in the helper's own order. Because several neighbours
        // share a type, a swap would compile without complaint: startDate and endDate are both
        // String, and pageNo and pageSize are both Int.
        return call { getTodoClientListRequest(clientType, pageNo, pageSize, startDate, endDate, searchType, searchKey) }
    }

    /**
     * Only forwards to fetchTodoClientList in this package. Unlike most helpers here, it touches
     * no service field directly.
     */
    private suspend fun getTodoClientListRequest(
        clientType: Int,
        pageNo: Int,
        pageSize: Int,
        startDate: String,
        endDate: String,
        searchType: Int,
        key: String
    ) =
        fetchTodoClientList(clientType, pageNo, pageSize, startDate, endDate, searchType, key)

    /**
     * visitId may be null; a null visitId is left out of the request.
     */
    suspend fun getVisitClientList(
        searchType: Int = 0,
        visitId: Long?,
        searchKey: String = "",
        pageNo: Int,
        pageSize: Int
    ): HttpResult<ClientList> {
        // The public parameter order differs from the helper's. Here pageNo and pageSize come
        // first, then visitId, searchType and searchKey.
        return call { getVisitClientListRequest(pageNo, pageSize, visitId, searchType, searchKey) }
    }

    /**
     * 获取用户回访列表
     */
    private suspend fun getVisitClientListRequest(
        pageNo: Int,
        pageSize: Int,
        visitId: Long?,
        searchType: Int,
        searchKey: String
    ): Any {
        // A HashMap<String, Any> lets the optional visitId and the search fields be added only
        // when they apply. Paging is always present.
        val map = HashMap<String, Any>()
        map["pageNo"] = pageNo
        map["pageSize"] = pageSize
        // A null visitId leaves the key out of the map entirely; it is not sent as null.
        visitId?.let {
            map["visitId"] = it
        }
        // searchType 0 sends the whole key, empty string included, as keyWord to the keyword
        // endpoint.
        if (searchType == 0) {
            map["keyWord"] = searchKey
            return service.getVisitClientListByKeyword(map)
        } else if (searchType == 1) {
            map["finalNum"] = searchKey
            return service.getVisitClientListByFinalNum(map)
        } else {
            // 7 位输入拆成前三位和后四位
            if (searchKey.isEmpty()) {
                // Empty input in the split branch still sends both fields, as empty strings.
                map["topThree"] = ""
                map["finalNum"] = ""
            } else if (searchKey.length == 7) {
                // Both substring ranges are inclusive. Example: "1234567" gives topThree "123"
                // from indices 0..2 and finalNum "4567" from indices 3..6.
                map["topThree"] = searchKey.substring(0..2)
                map["finalNum"] = searchKey.substring(3..6)
            }
            // Every searchType other than 0 and 1 lands in this branch. Input of any length other
            // than 0 or 7 (say 5 characters) adds neither field, so the request carries only
            // paging and, if given, visitId.
            return service.getVisitClientListByFinalNum(map)
        }
    }

    /**
     * Despite its name, this returns a ClientList; the options map is forwarded unchanged to the
     * data host.
     */
    suspend fun getClientMarkCount(options: Map<String, Any>): HttpResult<ClientList> {
        return call { getClientMarkCountRequest(options) }
    }

    private suspend fun getClientMarkCountRequest(
        options: Map<String, Any>
    ) =
        dataService.getClientMarkCount(options)

    /**
     * Parameterless data-host call returning the ExpiredList structure.
     */
    suspend fun getExpiredClientList(): HttpResult<ExpiredList> {
        return call { getExpiredClientListRequest() }
    }

    private suspend fun getExpiredClientListRequest() = dataService.getExpiredClientList()

    /**
     * Goes through ClientListCall, which is constructed with the search type and options and then
     * invoked with (). Which endpoint it reaches is decided there, not in this object.
     */
    suspend fun getClientList(searchType: Int = 0, options: Map<String, Any>): HttpResult<ClientList> {
        return call { getClientListRequest(searchType, options) }
    }

    private suspend fun getClientListRequest(
        searchType: Int,
        options: Map<String, Any>
    ) =
        ClientListCall(searchType, options)()

    suspend fun searchClientList(searchType: Int = 0, options: Map<String, Any>): HttpResult<ClientList> {
        return call { searchClientListRequest(searchType, options) }
    }

    /**
     * The fully qualified name is required. Inside this object, an unqualified searchClientList
     * would resolve to the member above and call itself instead of the package-level function.
     */
    private suspend fun searchClientListRequest(
        searchType: Int,
        options: Map<String, Any>
    ) =
        com.sohu.focus.customerfollowup.request.searchClientList(searchType, options)

    /**
     * Pool listing takes no search type; ClientPoolListCall is constructed with the options and
     * invoked with ().
     */
    suspend fun getClientPoolList(options: Map<String, Any>): HttpResult<ClientList> {
        return call { getClientPoolListRequest(options) }
    }

    private suspend fun getClientPoolListRequest(
        options: Map<String, Any>
    ) =
        ClientPoolListCall(options)()

    suspend fun searchClientPoolList(searchType: Int = 0, options: Map<String, Any>): HttpResult<ClientList> {
        return call { searchClientPoolListRequest(searchType, options) }
    }

    /**
     * Qualified for the same reason as searchClientListRequest: this object has a member named
     * searchClientPoolList.
     */
    private suspend fun searchClientPoolListRequest(
        searchType: Int,
        options: Map<String, Any>
    ) =
        com.sohu.focus.customerfollowup.request.searchClientPoolList(searchType, options)

    /**
     * isPool defaults to false and is forwarded as is to the data host.
     */
    suspend fun getClientFilterOptions(isPool: Boolean = false): HttpResult<ClientFilterFactors> {
        return call { getClientFilterOptionsRequest(isPool) }
    }

    private suspend fun getClientFilterOptionsRequest(isPool: Boolean) =
        dataService.getClientFilterOptions(isPool)

    suspend fun clearExpire(clientIds: String): HttpResult<Any> {
        return call { clearExpireRequest() }
    }

    private suspend fun clearExpireRequest() = dataService.clearExpire()

    /**
     * The telephone string is forwarded unchanged; the result is a CheckClientPhoneAlert.
     */
    suspend fun checkClientPhone(telephone: String): HttpResult<CheckClientPhoneAlert> {
        return call { checkClientPhoneRequest(telephone) }
    }

    private suspend fun checkClientPhoneRequest(telephone: String) =
        dataService.checkClientPhone(telephone)

    /**
     * Map-based variant of checkClientPhone, sent to check-phone-new with a parameter map.
     */
    suspend fun checkClientPhoneNew(params: Map<String, Any>): HttpResult<CheckClientPhoneAlert> {
        return call { checkClientPhoneNewRequest(params) }
    }

    /**
     * Forwards the caller's map as given; no keys are added here.
     */
    private suspend fun checkClientPhoneNewRequest(params: Map<String, Any>) =
        dataService.checkClientPhoneNew(params)

    /**
     * The arguments are reordered on the way through: ClientDetailRequest receives fromPool first
     * and clientId second, and is then invoked with ().
     */
    suspend fun getClientDetail(clientId: Int, fromPool: Boolean = false): HttpResult<ClientDetail> {
        return call { getClientDetailRequest(fromPool, clientId) }
    }

    private suspend fun getClientDetailRequest(
        fromPool: Boolean,
        clientId: Int
    ) =
        ClientDetailRequest(fromPool, clientId)()

    /**
     * Call history, follow history and trace history for one client share the argument order
     * clientId, pageNo, pageSize, and all go to the data host.
     */
    suspend fun getClientCallList(clientId: Int, pageNo: Int, pageSize: Int): HttpResult<ClientCallListData> {
        return call { getClientCallListRequest(clientId, pageNo, pageSize) }
    }

    private suspend fun getClientCallListRequest(
        clientId: Int,
        pageNo: Int,
        pageSize: Int
    ) =
        dataService.getClientCallList(clientId, pageNo, pageSize)

    /**
     * Paged follow records; same shape as the call list, with a different result type.
     */
    suspend fun getClientFollowList(clientId: Int, pageNo: Int, pageSize: Int): HttpResult<ClientFollowListData> {
        return call { getClientFollowListRequest(clientId, pageNo, pageSize) }
    }

    private suspend fun getClientFollowListRequest(
        clientId: Int,
        pageNo: Int,
        pageSize: Int
    ) =
        dataService.getClientFollowList(clientId, pageNo, pageSize)

    /**
     * Paged trace records; same argument order as the two lists above.
     */
    suspend fun getClientTraceList(clientId: Int, pageNo: Int, pageSize: Int): HttpResult<ClientTraceListData> {
        return call { getClientTraceListRequest(clientId, pageNo, pageSize) }
    }

    private suspend fun getClientTraceListRequest(
        clientId: Int,
        pageNo: Int,
        pageSize: Int
    ) =
        dataService.getClientTraceList(clientId, pageNo, pageSize)

    /**
     * Takes a HashMap rather than a Map; it is passed straight through to the data host.
     */
    suspend fun getChannels(params: HashMap<String, Any>): HttpResult<List<ChannelFactor>> {
        return call { getChannelsRequest(params) }
    }

    private suspend fun getChannelsRequest(
        params: HashMap<String, Any>
    ) =
        dataService.getChannels(params)

    /**
     * The body is a JSON string built here; toRequestBody gets no media type. Example: clientId 5
     * and remark "hi" give {"id":5,"remark":"hi"}. This building step runs before call, outside
     * its error handling.
     */
    suspend fun editClientRemark(clientId: Int, remark: String): HttpResult<String> {
        val body =
            JSONObject().put("id", clientId).put("remark", remark).toString().toRequestBody()
        return call { editClientRemarkRequest(body) }
    }

    private suspend fun editClientRemarkRequest(body: RequestBody) =
        dataService.editClientRemark(body)

    /**
     * Routed to the smart-call host, like gkbBindSp. clientId may be null.
     */
    suspend fun allTagsByProject(clientId: Int?): HttpResult<List<TagGroup>> {
        return call { allTagsByProjectRequest(clientId) }
    }

    /**
     * A null clientId picks the add-client tag endpoint; otherwise the edit-client endpoint is
     * used with that id. Both pass canUseProduct = 1, and both go to the smart-call host, not the
     * data host.
     */
    private suspend fun allTagsByProjectRequest(clientId: Int?) =
        if (clientId == null) smartCallService.allTagsByAddClient(canUseProduct = 1)
        else smartCallService.allTagsByEditClient(canUseProduct = 1, clientId = clientId)

    /**
     * Tag lookup on the data host; the caller's map is forwarded unchanged. The V3 variant below
     * returns TagGroupClassification instead of TagGroup.
     */
    suspend fun getAllTagsV2(params: HashMap<String, Any>): HttpResult<List<TagGroup>> {
        return call { getAllTagsV2Request(params) }
    }

    private suspend fun getAllTagsV2Request(params: HashMap<String, Any>) =
        dataService.getAllTagsV2(params)

    suspend fun getAllTagsV3(params: HashMap<String, Any>): HttpResult<List<TagGroupClassification>> {
        return call { getAllTagsV3Request(params) }
    }

    private suspend fun getAllTagsV3Request(params: HashMap<String, Any>) =
        dataService.getAllTagsV3(params)

    /**
     * Paged call messages for one trace; it uses traceId as an Int, while the chat list below uses
     * a Long followId.
     */
    suspend fun getCallMessageList(
        traceId: Int,
        pageNo: Int,
        pageSize: Int
    ): HttpResult<CallMessageListData> {
        return call { getCallMessageListRequest(traceId, pageNo, pageSize) }
    }

    @GET("/applet/client/follow/chat/list")
    suspend fun getFollowChatList(
        followId: Long,
        pageNo: Int,
        size: Int
    ): HttpResult<ChatData> {
        // Forwards followId, pageNo and size in order to the data-host chat list.
        return call { getFollowChatListRequest(followId, pageNo, size) }
    }

    private suspend fun getFollowChatListRequest(
        followId: Long,
        pageNo: Int,
        size: Int
    ) = dataService.getFollowChatList(followId, pageNo, size)

    private suspend fun getCallMessageListRequest(
        traceId: Int,
        pageNo: Int,
        pageSize: Int
    ) =
        dataService.getCallMessageList(traceId, pageNo, pageSize)

    /**
     * Delegates to the package-level addClient, which is qualified because this object has a
     * member with the same name.
     */
    suspend fun addClient(client: ClientDetail): HttpResult<AddClientData> {
        return call { addClientRequest(client) }
    }

    private suspend fun addClientRequest(client: ClientDetail) =
        com.sohu.focus.customerfollowup.request.addClient(client)

    /**
     * Same qualification as addClientRequest; the result is typed Any because only success or
     * failure matters here.
     */
    suspend fun editClient(client: ClientDetail): HttpResult<Any> {
        return call { editClientRequest(client) }
    }

    private suspend fun editClientRequest(client: ClientDetail) =
        com.sohu.focus.customerfollowup.request.editClient(client)

    suspend fun getCityTree(): HttpResult<List<CityTree>> {
        return call { getCityTreeRequest() }
    }

    /**
     * CityTreeRequest is constructed with no arguments and invoked with (); the tree comes back as
     * a list of CityTree.
     */
    private suspend fun getCityTreeRequest() =
        CityTreeRequest()()

    /**
     * fromPool defaults to false and moves to the first position when passed to the package-level
     * addClientFollow.
     */
    suspend fun addClientFollow(data: AddClientFollowData, fromPool: Boolean = false):
            HttpResult<Any> {
        return call { addClientFollowRequest(fromPool, data) }
    }

    private suspend fun addClientFollowRequest(fromPool: Boolean, data: AddClientFollowData) =
        com.sohu.focus.customerfollowup.request.addClientFollow(fromPool, data)

    /**
     * Returns an Int result from the package-level addClientTrace, again called by its qualified
     * name.
     */
    suspend fun addClientTrace(data: AddClientTraceData):
            HttpResult<Int> {
        return call { addClientTraceRequest(data) }
    }

    private suspend fun addClientTraceRequest(data: AddClientTraceData) =
        com.sohu.focus.customerfollowup.request.addClientTrace(data)

    /**
     * The three values are passed individually, not as a map.
     */
    suspend fun editCallResult(id: Int, callResult: Int, traceContent: String): HttpResult<Any> {
        return call { editCallResultRequest(id, callResult, traceContent) }
    }

    private suspend fun editCallResultRequest(id: Int, callResult: Int, traceContent: String) =
        dataService.editCallResult(id, callResult, traceContent)

    /**
     * Forwards to getProjectConf on the data host; the service method name is shorter than the
     * repository's.
     */
    suspend fun getProjectConfig(): HttpResult<ProjectConfig> {
        return call { getProjectConfigRequest() }
    }

    private suspend fun getProjectConfigRequest() = dataService.getProjectConf()

    /**
     * Any of the three ids may be null. They are handed to checkClientCardNum as given, and the
     * card numbers travel as a single String.
     */
    suspend fun checkCardNum(
        clientId: Int?,
        jointClientId: Int?,
        projectId: Long?,
        cardNums: String,
    ): HttpResult<Any> {
        return call { checkCardNumRequest(clientId, jointClientId, projectId, cardNums) }
    }

    private suspend fun checkCardNumRequest(
        clientId: Int?,
        jointClientId: Int?,
        projectId: Long?,
        cardNums:String,
    ) = dataService.checkClientCardNum(clientId, jointClientId, projectId, cardNums)

    /**
     * The names cross over: this rule check calls dataService.checkCardNum, while checkCardNum
     * above calls dataService.checkClientCardNum.
     */
    suspend fun checkCardNumRule(cardNum: String): HttpResult<Boolean> {
        return call { checkCardNumRuleRequest(cardNum) }
    }

    private suspend fun checkCardNumRuleRequest(cardNum: String) = dataService.checkCardNum(cardNum)

    /**
     * The keyword is forwarded as is; the untyped Any result is left for the caller to interpret.
     */
    suspend fun suggest(keyword: String): HttpResult<Any> {
        return call { suggestRequest(keyword) }
    }

    private suspend fun suggestRequest(keyword: String) = dataService.suggest(keyword)

    /**
     * Subscription list for one client; details are then fetched by a String orderId, as are
     * contract details.
     */
    suspend fun getSubscriptionList(clientId: Int): HttpResult<List<SubscriptionListData>> {
        return call { getSubscriptionListRequest(clientId) }
    }

    private suspend fun getSubscriptionListRequest(clientId: Int) =
        dataService.getSubscriptionList(clientId)

    /**
     * orderId is a String here; the same kind of id is used by getContractDetail.
     */
    suspend fun getSubscriptionDetail(orderId: String): HttpResult<ClientSubscriptionDetail> {
        return call { getSubscriptionDetailRequest(orderId) }
    }

    private suspend fun getSubscriptionDetailRequest(orderId: String) =
        dataService.getSubscriptionDetail(orderId)

    suspend fun getContractDetail(orderId: String): HttpResult<ClientContractDetail> {
        return call { getContractDetailRequest(orderId) }
    }

    private suspend fun getContractDetailRequest(orderId: String) =
        dataService.getContractDetail(orderId)

    /**
     * Estate status, layout, merge-option and building-tree lookups take no parameters and all use
     * the data host.
     */
    suspend fun getEstateStatusList(): HttpResult<List<EstateStatus>> {
        return call { getEstateStatusListRequest() }
    }

    private suspend fun getEstateStatusListRequest() =
        dataService.getEstateStatusList()

    suspend fun getEstateLayoutList(): HttpResult<List<EstateLayout>> {
        return call { getEstateLayoutListRequest() }
    }

    private suspend fun getEstateLayoutListRequest() =
        dataService.getEstateLayoutList()

    suspend fun getEstateMergeOptions(): HttpResult<MergeOptionData> {
        return call { getEstateMergeOptionsRequest() }
    }

    private suspend fun getEstateMergeOptionsRequest() =
        dataService.getEstateMergeOptions()

    suspend fun getEstateBuildingTree(): HttpResult<List<EstateArea>> {
        return call { getEstateBuildingTreeRequest() }
    }

    private suspend fun getEstateBuildingTreeRequest() =
        dataService.getEstateBuildingTree()

    /**
     * The body map is forwarded to getEstateMap without changes.
     */
    suspend fun getEstateMap(body: Map<String, Any>): HttpResult<EstateMap> {
        return call { getEstateMapRequest(body) }
    }

    private suspend fun getEstateMapRequest(body: Map<String, Any>) =
        dataService.getEstateMap(body)

    /**
     * id is a Long forwarded to getEstateDetail on the data host.
     */
    suspend fun getEstateDetail(@Query("id") id: Long): HttpResult<EstateDetail> {
        return call { getEstateDetailRequest(id) }
    }

    private suspend fun getEstateDetailRequest(id: Long) =
        dataService.getEstateDetail(id)

    /**
     * reportId is a String passed unchanged to the data host.
     */
    suspend fun getReportScan(reportId: String): HttpResult<ReportScanModel> {
        return call { getReportScanRequest(reportId) }
    }

    private suspend fun getReportScanRequest(reportId: String) =
        dataService.getReportScan(reportId)


    /**
     * The typed body object is sent as is to visitConfirm.
     */
    suspend fun visitConfirm(body: VisitConfirmRequestBody): HttpResult<Any> {
        return call { visitConfirmRequest(body) }
    }

    private suspend fun visitConfirmRequest(body: VisitConfirmRequestBody) =
        dataService.visitConfirm(body)

    /**
     * A map of String to String, passed straight to the data host.
     */
    suspend fun abandonClient(body: Map<String, String>): HttpResult<String> {
        return call { abandonClientRequest(body) }
    }

    private suspend fun abandonClientRequest(body: Map<String, String>) =
        dataService.abandonClient(body)

    /**
     * All five message and device methods use the push host.
     */
    suspend fun getMessageList(): HttpResult<List<MessageListData>> {
        return call { getMessageListRequest() }
    }

    private suspend fun getMessageListRequest() = pushService.getMessageList()

    /**
     * Paged detail list filtered by messageType, in the same order on both sides.
     */
    suspend fun getMessageDetailList(
        messageType: Int,
        pageNo: Int,
        pageSize: Int
    ): HttpResult<MessageDetailData> {
        return call { getMessageDetailListRequest(messageType, pageNo, pageSize) }
    }

    private suspend fun getMessageDetailListRequest(
        messageType: Int,
        pageNo: Int,
        pageSize: Int
    ) =
        pushService.getMessageDetailList(messageType, pageNo, pageSize)

    /**
     * The map is forwarded to the push host; the reply is a String map.
     */
    suspend fun updateMessageStatus(body: Map<String, Any>): HttpResult<Map<String, String>> {
        return call { updateMessageStatusRequest(body) }
    }

    private suspend fun updateMessageStatusRequest(body: Map<String, Any>) =
        pushService.updateMessageStatus(body)

    /**
     * This method does not go through call. Any exception from the push request therefore reaches
     * the caller, no toast is shown, and a non-200 code returns Failure without the logout
     * handling for session codes or the 927 case.
     */
    suspend fun updateBrokerDevice(body: Map<String, Any>): HttpResult<Map<String, String>> {
        val response: Response<Map<String, String>> = pushService.updateBrokerDevice(body)
        return if (response.code != 200) {
            Logcat.w(response)
            HttpResult.Failure(response.code, response.msg ?: "", response.toString())
        } else {
            HttpResult.Success(response.data)
        }
    }

    /**
     * pushCode is forwarded as a single Int to the push host.
     */
    suspend fun updateDirectionPush(pushCode: Int): HttpResult<Map<String, String>> {
        return call { updateDirectionPushRequest(pushCode) }
    }

    private suspend fun updateDirectionPushRequest(pushCode: Int) =
        pushService.updateDirectionPush(pushCode)

    /**
     * Person and team rankings share StatisticBrokerRankData; the team version calls
     * getStatisticTeamRank.
     */
    suspend fun getStatisticBrokerRank(params: HashMap<String, Any>): HttpResult<StatisticBrokerRankData> {
        return call { getStatisticBrokerRankRequest(params) }
    }

    private suspend fun getStatisticBrokerRankRequest(params: HashMap<String, Any>) =
        dataService.getStatisticBrokerRank(params)

    suspend fun getStatisticBrokerTeamRank(params: HashMap<String, Any>): HttpResult<StatisticBrokerRankData> {
        return call { getStatisticBrokerTeamRankRequest(params) }
    }

    private suspend fun getStatisticBrokerTeamRankRequest(params: HashMap<String, Any>) =
        dataService.getStatisticTeamRank(params)

    /**
     * The new-client count comes from the data host, while the visit count below comes from the
     * statistic host.
     */
    suspend fun getNewClientCount(params: HashMap<String, Any>): HttpResult<Int> {
        return call { getNewClientCountRequest(params) }
    }

    private suspend fun getNewClientCountRequest(params: HashMap<String, Any>) =
        dataService.getNewClientCount(params)

    suspend fun getVisitClientCount(params: HashMap<String, Any>): HttpResult<Int> {
        return call { getVisitClientCountRequest(params) }
    }

    /**
     * 获取用户回访列表数量
     */
    private suspend fun getVisitClientCountRequest(params: HashMap<String, Any>) =
        statisticService.getVisitClientCount(params)

    /**
     * The mark, process, total, trend and three realtime queries all forward the caller's HashMap
     * unchanged to the data host.
     */
    suspend fun getClientMarkData(params: HashMap<String, Any>): HttpResult<StatisticCommonData> {
        return call { getClientMarkDataRequest(params) }
    }

    private suspend fun getClientMarkDataRequest(params: HashMap<String, Any>) =
        dataService.getClientMarkData(params)

    suspend fun getClientProcessData(params: HashMap<String, Any>): HttpResult<StatisticCommonData> {
        return call { getClientProcessDataRequest(params) }
    }

    private suspend fun getClientProcessDataRequest(params: HashMap<String, Any>) =
        dataService.getClientProcessData(params)

    suspend fun getClientTotalNum(params: HashMap<String, Any>): HttpResult<ClientTotal> {
        return call { getClientTotalNumRequest(params) }
    }

    private suspend fun getClientTotalNumRequest(params: HashMap<String, Any>) =
        dataService.getClientTotalNum(params)

    suspend fun getClientTrend(params: HashMap<String, Any>): HttpResult<ClientTrendData> {
        return call { getClientTrendRequest(params) }
    }

    private suspend fun getClientTrendRequest(params: HashMap<String, Any>) =
        dataService.getClientTrend(params)

    suspend fun getRealtimeNew(params: HashMap<String, Any>): HttpResult<RealtimeNewClient> {
        return call { getRealtimeNewRequest(params) }
    }

    private suspend fun getRealtimeNewRequest(params: HashMap<String, Any>) =
        dataService.getRealtimeNew(params)

    suspend fun getRealtimeVisit(params: HashMap<String, Any>): HttpResult<RealtimeVisitClient> {
        return call { getRealtimeVisitRequest(params) }
    }

    private suspend fun getRealtimeVisitRequest(params: HashMap<String, Any>) =
        dataService.getRealtimeVisit(params)

    suspend fun getRealtimeOther(params: HashMap<String, Any>): HttpResult<RealtimeOtherClient> {
        return call { getRealtimeOtherRequest(params) }
    }

    private suspend fun getRealtimeOtherRequest(params: HashMap<String, Any>) =
        dataService.getRealtimeOther(params)

    /**
     * Returns only an Int count for the given filter map.
     */
    suspend fun getFilteredClient(params: HashMap<String, Any>): HttpResult<Int> {
        return call { getFilteredClientRequest(params) }
    }

    private suspend fun getFilteredClientRequest(params: HashMap<String, Any>) =
        dataService.getFilteredClient(params)

    /**
     * The batch-adjust methods take RequestBody objects built by the caller, and none of them
     * inspect or alter the body. Only the result query takes a parameter map instead.
     */
    suspend fun batchAdjustBrokerInfo(body: RequestBody): HttpResult<BrokerCount> {
        return call { batchAdjustBrokerInfoRequest(body) }
    }

    private suspend fun batchAdjustBrokerInfoRequest(body: RequestBody) =
        dataService.batchAdjustBrokerInfo(body)

    suspend fun batchAdjustBroker(body: RequestBody): HttpResult<String> {
        return call { batchAdjustBrokerRequest(body) }
    }

    private suspend fun batchAdjustBrokerRequest(body: RequestBody) =
        dataService.batchAdjustBroker(body)

    /**
     * Result lookup for a batch adjustment, using a HashMap of query values rather than a body.
     */
    suspend fun getBatchAdjustBrokerResult(params: HashMap<String, Any>): HttpResult<BatchAdjustResult> {
        return call { getBatchAdjustBrokerResultRequest(params) }
    }

    private suspend fun getBatchAdjustBrokerResultRequest(params: HashMap<String, Any>) =
        dataService.getBatchAdjustBrokerResult(params)


    /**
     * Retry uses the same RequestBody form as batchAdjustBroker and returns a String.
     */
    suspend fun batchAdjustBrokerRetry(body: RequestBody): HttpResult<String> {
        return call { batchAdjustBrokerRetryRequest(body) }
    }

    private suspend fun batchAdjustBrokerRetryRequest(body: RequestBody) =
        dataService.batchAdjustBrokerRetry(body)

    /**
     * The department tree with brokers comes from the authority host, unlike the other assignment
     * calls, which use the data host.
     */
    suspend fun getTreeWithBroker(params: HashMap<String, Any>): HttpResult<TreeWithBroker> {
        return call { getTreeWithBrokerRequest(params) }
    }

    /**
     * 获取部门树状列表，包含经纪人
     */
    private suspend fun getTreeWithBrokerRequest(params: HashMap<String, Any>) =
        service.getTreeWithBroker(params)

    /**
     * Single reassignment, again with a caller-built RequestBody on the data host.
     */
    suspend fun singleAdjustBroker(body: RequestBody): HttpResult<String> {
        return call { singleAdjustBrokerRequest(body) }
    }

    private suspend fun singleAdjustBrokerRequest(body: RequestBody) =
        dataService.singleAdjustBroker(body)

    /**
     * checkPop reads with a parameter map; setPop below writes with a RequestBody.
     */
    suspend fun checkPop(params: HashMap<String, Any>): HttpResult<CheckPop> {
        return call { checkPopRequest(params) }
    }

    private suspend fun checkPopRequest(params: HashMap<String, Any>) =
        dataService.checkPop(params)

    suspend fun setPop(body: RequestBody): HttpResult<String> {
        return call { setPopRequest(body) }
    }

    private suspend fun setPopRequest(body: RequestBody) = dataService.setPop(body)

    /**
     * Data-host performance statistics from a HashMap; getPerformanceStatistics further down uses
     * the statistic host and returns PerformanceAllData.
     */
    suspend fun getPerformanceStatistic(params: HashMap<String, Any>): HttpResult<PerformanceStatisticData> {
        return call { getPerformanceStatisticRequest(params) }
    }

    private suspend fun getPerformanceStatisticRequest(params: HashMap<String, Any>) =
        dataService.getPerformanceStatistic(params)

    /**
     * Parameterless house-source total; getHouseTotal below takes a filter map and returns an Int.
     */
    suspend fun getHouseSourceTotal(): HttpResult<HouseSourceTotal> {
        return call { getHouseSourceTotalRequest() }
    }

    private suspend fun getHouseSourceTotalRequest() = dataService.getHouseSourceTotal()

    suspend fun getHouseTotal(params: HashMap<String, Any>): HttpResult<Int> {
        return call { getHouseTotalRequest(params) }
    }

    private suspend fun getHouseTotalRequest(params: HashMap<String, Any>) =
        dataService.getHouseTotal(params)

    /**
     * Building, status, layout and structure reports use the data host. Each has one table method
     * returning a list of HSTableData and three chart methods (suit number, area, price) returning
     * HSPieData.
     */
    suspend fun getBuildingTable(params: HashMap<String, Any>): HttpResult<List<HSTableData>> {
        return call { getBuildingTableRequest(params) }
    }

    private suspend fun getBuildingTableRequest(params: HashMap<String, Any>) =
        dataService.getBuildingTable(params)

    suspend fun getBuildingSuitNum(params: HashMap<String, Any>): HttpResult<HSPieData> {
        return call { getBuildingSuitNumRequest(params) }
    }

    private suspend fun getBuildingSuitNumRequest(params: HashMap<String, Any>) =
        dataService.getBuildingSuitNum(params)

    suspend fun getBuildingArea(params: HashMap<String, Any>): HttpResult<HSPieData> {
        return call { getBuildingAreaRequest(params) }
    }

    private suspend fun getBuildingAreaRequest(params: HashMap<String, Any>) =
        dataService.getBuildingArea(params)

    suspend fun getBuildingPrice(params: HashMap<String, Any>): HttpResult<HSPieData> {
        return call { getBuildingPriceRequest(params) }
    }

    private suspend fun getBuildingPriceRequest(params: HashMap<String, Any>) =
        dataService.getBuildingPrice(params)

    /**
     * The four type reports go to the statistic host, unlike the building, status, layout and
     * structure reports, which all use the data host.
     */
    suspend fun getTypeTable(params: HashMap<String, Any>): HttpResult<List<HSTableData>> {
        return call { getTypeTableRequest(params) }
    }

    /**
     * 统计计算报表数据-表格
     */
    private suspend fun getTypeTableRequest(params: HashMap<String, Any>) =
        statisticService.getTypeTable(params)

    /**
     * Same HSPieData shape as the other suit-number charts, but fetched from the statistic host.
     */
    suspend fun getTypeSuitNum(params: HashMap<String, Any>): HttpResult<HSPieData> {
        return call { getTypeSuitNumRequest(params) }
    }

    /**
     * 统计计算报表数据-户型排行
     */
    private suspend fun getTypeSuitNumRequest(params: HashMap<String, Any>) =
        statisticService.getTypeSuitNum(params)

    suspend fun getTypeArea(params: HashMap<String, Any>): HttpResult<HSPieData> {
        return call { getTypeAreaRequest(params) }
    }

    /**
     * 统计计算报表数据-面积排行
     */
    private suspend fun getTypeAreaRequest(params: HashMap<String, Any>) =
        statisticService.getTypeArea(params)

    suspend fun getTypePrice(params: HashMap<String, Any>): HttpResult<HSPieData> {
        return call { getTypePriceRequest(params) }
    }

    /**
     * 统计计算报表数据-价格排行
     */
    private suspend fun getTypePriceRequest(params: HashMap<String, Any>) =
        statisticService.getTypePrice(params)

    /**
     * Status reports follow the building pattern on the data host.
     */
    suspend fun getStatusTable(params: HashMap<String, Any>): HttpResult<List<HSTableData>> {
        return call { getStatusTableRequest(params) }
    }

    private suspend fun getStatusTableRequest(params: HashMap<String, Any>) =
        dataService.getStatusTable(params)

    suspend fun getStatusSuitNum(params: HashMap<String, Any>): HttpResult<HSPieData> {
        return call { getStatusSuitNumRequest(params) }
    }

    private suspend fun getStatusSuitNumRequest(params: HashMap<String, Any>) =
        dataService.getStatusSuitNum(params)

    suspend fun getStatusArea(params: HashMap<String, Any>): HttpResult<HSPieData> {
        return call { getStatusAreaRequest(params) }
    }

    private suspend fun getStatusAreaRequest(params: HashMap<String, Any>) =
        dataService.getStatusArea(params)

    suspend fun getStatusPrice(params: HashMap<String, Any>): HttpResult<HSPieData> {
        return call { getStatusPriceRequest(params) }
    }

    private suspend fun getStatusPriceRequest(params: HashMap<String, Any>) =
        dataService.getStatusPrice(params)

    /**
     * Layout reports follow the same data-host pattern.
     */
    suspend fun getLayoutTable(params: HashMap<String, Any>): HttpResult<List<HSTableData>> {
        return call { getLayoutTableRequest(params) }
    }

    private suspend fun getLayoutTableRequest(params: HashMap<String, Any>) =
        dataService.getLayoutTable(params)

    suspend fun getLayoutSuitNum(params: HashMap<String, Any>): HttpResult<HSPieData> {
        return call { getLayoutSuitNumRequest(params) }
    }

    private suspend fun getLayoutSuitNumRequest(params: HashMap<String, Any>) =
        dataService.getLayoutSuitNum(params)

    suspend fun getLayoutArea(params: HashMap<String, Any>): HttpResult<HSPieData> {
        return call { getLayoutAreaRequest(params) }
    }

    private suspend fun getLayoutAreaRequest(params: HashMap<String, Any>) =
        dataService.getLayoutArea(params)

    suspend fun getLayoutPrice(params: HashMap<String, Any>): HttpResult<HSPieData> {
        return call { getLayoutPriceRequest(params) }
    }

    private suspend fun getLayoutPriceRequest(params: HashMap<String, Any>) =
        dataService.getLayoutPrice(params)

    /**
     * Structure reports follow the same data-host pattern.
     */
    suspend fun getStructureTable(params: HashMap<String, Any>): HttpResult<List<HSTableData>> {
        return call { getStructureTableRequest(params) }
    }

    private suspend fun getStructureTableRequest(params: HashMap<String, Any>) =
        dataService.getStructureTable(params)

    suspend fun getStructureSuitNum(params: HashMap<String, Any>): HttpResult<HSPieData> {
        return call { getStructureSuitNumRequest(params) }
    }

    private suspend fun getStructureSuitNumRequest(params: HashMap<String, Any>) =
        dataService.getStructureSuitNum(params)

    suspend fun getStructureArea(params: HashMap<String, Any>): HttpResult<HSPieData> {
        return call { getStructureAreaRequest(params) }
    }

    private suspend fun getStructureAreaRequest(params: HashMap<String, Any>) =
        dataService.getStructureArea(params)

    suspend fun getStructurePrice(params: HashMap<String, Any>): HttpResult<HSPieData> {
        return call { getStructurePriceRequest(params) }
    }

    private suspend fun getStructurePriceRequest(params: HashMap<String, Any>) =
        dataService.getStructurePrice(params)

    /**
     * The three box lookups take no parameters and return lists from the data host.
     */
    suspend fun getBoxLocation(): HttpResult<List<BoxLocationData>> {
        return call { getBoxLocationRequest() }
    }

    private suspend fun getBoxLocationRequest() = dataService.getBoxLocation()

    suspend fun getBoxLayoutNames(): HttpResult<List<BoxLayoutNamesData>> {
        return call { getBoxLayoutNamesRequest() }
    }

    private suspend fun getBoxLayoutNamesRequest() = dataService.getBoxLayoutNames()

    suspend fun getBoxLayoutStructure(): HttpResult<List<BoxLayoutStructureData>> {
        return call { getBoxLayoutStructureRequest() }
    }

    private suspend fun getBoxLayoutStructureRequest() = dataService.getBoxLayoutStructure()

    /**
     * Channel ranking from a HashMap, returned as RankData.
     */
    suspend fun getChannelRank(params: HashMap<String, Any>): HttpResult<RankData> {
        return call { getChannelRankRequest(params) }
    }

    private suspend fun getChannelRankRequest(params: HashMap<String, Any>) =
        dataService.getChannelRank(params)

    /**
     * Common codes come from the data host; getCommonEnums further down comes from the statistic
     * host.
     */
    suspend fun getCommonCode(): HttpResult<CommonCode> {
        return call { getCommonCodeRequest() }
    }

    private suspend fun getCommonCodeRequest() = dataService.getCommonCode()

    /**
     * A single BrokerTree from the data host; getPoolTeamList returns a list of BrokerTree from
     * the statistic host.
     */
    suspend fun getBrokerTree(): HttpResult<BrokerTree> {
        return call { getBrokerTreeRequest() }
    }

    private suspend fun getBrokerTreeRequest() = dataService.getBrokerTree()

    /**
     * Follow analysis and follow counts forward the caller's map to the data host.
     */
    suspend fun getFollowAnalysis(params: HashMap<String, Any>): HttpResult<FollowClient> {
        return call { getFollowAnalysisRequest(params) }
    }

    private suspend fun getFollowAnalysisRequest(params: HashMap<String, Any>) =
        dataService.getFollowAnalysis(params)

    suspend fun getFollowTimes(params: HashMap<String, Any>): HttpResult<FollowTimes> {
        return call { getFollowTimesRequest(params) }
    }

    private suspend fun getFollowTimesRequest(params: HashMap<String, Any>) =
        dataService.getFollowTimes(params)

    /**
     * The four distributed queries (mark, intent, source, process) share StatisticCommonData and
     * the data host.
     */
    suspend fun getClientDistributedMark(params: HashMap<String, Any>): HttpResult<StatisticCommonData> {
        return call { getClientDistributedMarkRequest(params) }
    }

    private suspend fun getClientDistributedMarkRequest(params: HashMap<String, Any>) =
        dataService.getClientDistributedMark(params)

    suspend fun getClientDistributedIntent(params: HashMap<String, Any>): HttpResult<StatisticCommonData> {
        return call { getClientDistributedIntentRequest(params) }
    }

    private suspend fun getClientDistributedIntentRequest(params: HashMap<String, Any>) =
        dataService.getClientDistributedIntent(params)

    suspend fun getClientDistributedSource(params: HashMap<String, Any>): HttpResult<StatisticCommonData> {
        return call { getClientDistributedSourceRequest(params) }
    }

    private suspend fun getClientDistributedSourceRequest(params: HashMap<String, Any>) =
        dataService.getClientDistributedSource(params)

    suspend fun getClientDistributedProcess(params: HashMap<String, Any>): HttpResult<StatisticCommonData> {
        return call { getClientDistributedProcessRequest(params) }
    }

    private suspend fun getClientDistributedProcessRequest(params: HashMap<String, Any>) =
        dataService.getClientDistributedProcess(params)

    /**
     * ringChartType is sent as a single Int.
     */
    suspend fun getBrokerRingChart(ringChartType: Int): HttpResult<StatisticCommonData> {
        return call { getBrokerRingChartRequest(ringChartType) }
    }

    private suspend fun getBrokerRingChartRequest(ringChartType: Int) =
        dataService.getBrokerRingChart(ringChartType)

    /**
     * offset and unit are forwarded in order as two Ints.
     */
    suspend fun getBrokerBarChart(
        offset: Int,
        unit: Int
    ): HttpResult<BrokerClientTrend> {
        return call { getBrokerBarChartRequest(offset, unit) }
    }

    private suspend fun getBrokerBarChartRequest(
        offset: Int,
        unit: Int
    ) =
        dataService.getBrokerBarChart(offset, unit)

    /**
     * Funnel data from a HashMap, returned as StatisticCommonData.
     */
    suspend fun getClientFunnelData(params: HashMap<String, Any>): HttpResult<StatisticCommonData> {
        return call { getClientFunnelDataRequest(params) }
    }

    private suspend fun getClientFunnelDataRequest(params: HashMap<String, Any>) =
        dataService.getClientFunnelData(params)

    /**
     * versionStr is forwarded unchanged to the data host.
     */
    suspend fun getNewestVersion(versionStr: String): HttpResult<VersionInfo> {
        return call { getNewestVersionRequest(versionStr) }
    }

    private suspend fun getNewestVersionRequest(versionStr: String) =
        dataService.getNewestVersion(versionStr)

    /**
     * The statistic-host performance summary; its map is forwarded unchanged.
     */
    suspend fun getPerformanceStatistics(
        @QueryMap params: Map<String, Any>
    ): HttpResult<PerformanceAllData> {
        return call { getPerformanceStatisticsRequest(params) }
    }

    private suspend fun getPerformanceStatisticsRequest(@QueryMap params: Map<String, Any>) =
        statisticService.getPerformanceStatistics(params)

    /**
     * All management queries from here to getManagementClientList take a read-only Map and use the
     * statistic host.
     */
    suspend fun getManageIncrease(params: Map<String, Any>): HttpResult<IncreaseData> {
        return call { getManageIncreaseRequest(params) }
    }

    private suspend fun getManageIncreaseRequest(params: Map<String, Any>) =
        statisticService.getManageIncrease(params)

    /**
     * Follow and deposit management values come back as plain Int counts.
     */
    suspend fun getManageFollow(params: Map<String, Any>): HttpResult<Int> {
        return call { getManageFollowRequest(params) }
    }

    private suspend fun getManageFollowRequest(params: Map<String, Any>) =
        statisticService.getManageFollow(params)

    suspend fun getManageDeposit(params: Map<String, Any>): HttpResult<Int> {
        return call { getManageDepositRequest(params) }
    }

    private suspend fun getManageDepositRequest(params: Map<String, Any>) =
        statisticService.getManageDeposit(params)

    suspend fun getManageSubRecord(params: Map<String, Any>): HttpResult<SubRecordData> {
        return call { getManageSubRecordRequest(params) }
    }

    private suspend fun getManageSubRecordRequest(params: Map<String, Any>) =
        statisticService.getManageSubRecord(params)

    /**
     * New, old and total visit queries share VisitData and differ only in the service method.
     */
    suspend fun getManageNewVisit(params: Map<String, Any>): HttpResult<VisitData> {
        return call { getManageNewVisitRequest(params) }
    }

    private suspend fun getManageNewVisitRequest(params: Map<String, Any>) =
        statisticService.getManageNewVisit(params)

    suspend fun getManageOldVisit(params: Map<String, Any>): HttpResult<VisitData> {
        return call { getManageOldVisitRequest(params) }
    }

    private suspend fun getManageOldVisitRequest(params: Map<String, Any>) =
        statisticService.getManageOldVisit(params)

    suspend fun getManageTotalVisit(params: Map<String, Any>): HttpResult<VisitData> {
        return call { getManageTotalVisitRequest(params) }
    }

    private suspend fun getManageTotalVisitRequest(params: Map<String, Any>) =
        statisticService.getManageTotalVisit(params)

    /**
     * Paged management client list from the statistic host, forwarded unchanged.
     */
    suspend fun getManagementClientList(options: Map<String, Any>): HttpResult<ManagementClientList> {
        return call { getManagementClientListRequest(options) }
    }

    private suspend fun getManagementClientListRequest(options: Map<String, Any>) =
        statisticService.getManagementClientList(options)

    /**
     * Parameterless; returns a list of BrokerTree, unlike getBrokerTree, which returns one tree
     * from the data host.
     */
    suspend fun getPoolTeamList(): HttpResult<List<BrokerTree>> {
        return call { getPoolTeamListRequest() }
    }

    private suspend fun getPoolTeamListRequest() =
        statisticService.getPoolTeamList()

    /**
     * Deposit list from a map and deposit detail from an Int id, both on the statistic host.
     */
    suspend fun getDepositList(options: Map<String, Any>): HttpResult<DepositList> {
        return call { getDepositListRequest(options) }
    }

    private suspend fun getDepositListRequest(options: Map<String, Any>) =
        statisticService.getDepositList(options)

    suspend fun getDepositDetail(id: Int): HttpResult<DepositDetail> {
        return call { getDepositDetailRequest(id) }
    }

    private suspend fun getDepositDetailRequest(id: Int) =
        statisticService.getDepositDetail(id)

    /**
     * Project subscription list, forwarded to the statistic host.
     */
    suspend fun getProjectSubscriptionList(options: Map<String, Any>): HttpResult<SubscriptionList> {
        return call { getProjectSubscriptionListRequest(options) }
    }

    private suspend fun getProjectSubscriptionListRequest(options: Map<String, Any>) =
        statisticService.getProjectSubscriptionList(options)

    /**
     * Parameterless enum lookup on the statistic host.
     */
    suspend fun getCommonEnums(): HttpResult<CommonEnums> {
        return call { getCommonEnumsRequest() }
    }

    private suspend fun getCommonEnumsRequest() =
        statisticService.getCommonEnums()

    /**
     * isPool may be null and is passed by name, so the nullable value reaches the service
     * unchanged.
     */
    suspend fun getBelongChannel(isPool: Boolean?): HttpResult<List<BelongData>> {
        return call { getBelongChannelRequest(isPool) }
    }

    private suspend fun getBelongChannelRequest(isPool: Boolean?) =
        dataService.getBelongChannel(isPool = isPool)

    /**
     * Parameterless product list from the data host.
     */
    suspend fun getProductList(): HttpResult<List<ProductData>> {
        return call { getProductListRequest() }
    }

    private suspend fun getProductListRequest() = dataService.getProductList()

    /**
     * The dimension list, both dimension updates and the dimension analysis all use the statistic
     * host.
     */
    suspend fun getDimensionList(): HttpResult<DimensionList> {
        return call { getDimensionListRequest() }
    }

    private suspend fun getDimensionListRequest() = statisticService.getDimensionList()

    /**
     * Sends two id lists, one of valid and one of invalid dimensions; updateDimension below sends
     * a free-form map. Both return Boolean.
     */
    suspend fun getDimensionUpdate(
        validList: List<Int>,
        invalidList: List<Int>
    ): HttpResult<Boolean> {
        return call { getDimensionUpdateRequest(validList, invalidList) }
    }

    private suspend fun getDimensionUpdateRequest(
        validList: List<Int>,
        invalidList: List<Int>
    ) =
        statisticService.getDimensionUpdate(validList, invalidList)

    suspend fun updateDimension(params: Map<String, Any>): HttpResult<Boolean> {
        return call { updateDimensionRequest(params) }
    }

    private suspend fun updateDimensionRequest(params: Map<String, Any>) =
        statisticService.updateDimension(params)

    suspend fun getDimensionAnalysis(options: Map<String, Any>): HttpResult<DimensionData> {
        return call { getDimensionAnalysisRequest(options) }
    }

    private suspend fun getDimensionAnalysisRequest(options: Map<String, Any>) =
        statisticService.getDimensionAnalysis(options)

    /**
     * Parameterless scope lookup returning a list of StatisticsScope.
     */
    suspend fun getStatisticsScope(): HttpResult<List<StatisticsScope>> {
        return call { getStatisticsScopeRequest() }
    }

    private suspend fun getStatisticsScopeRequest() = statisticService.getStatisticsScope()

    /**
     * The sign query takes a read-only map, forwarded as the body argument.
     */
    suspend fun getManageSign(body: Map<String, Any>): HttpResult<SignData> {
        return call { getManageSignRequest(body) }
    }

    private suspend fun getManageSignRequest(body: Map<String, Any>) =
        statisticService.getManageSign(body)

    /**
     * The indicator chart, personal rank and team rank calls take HashMaps and use the statistic
     * host.
     */
    suspend fun getIndicatorChartData(
        body: HashMap<String, Any>
    ): HttpResult<IndicatorChartData> {
        return call { getIndicatorChartDataRequest(body) }
    }

    private suspend fun getIndicatorChartDataRequest(body: HashMap<String, Any>) =
        statisticService.getIndicatorChartData(body)

    suspend fun getIndicatorRankData(
        body: HashMap<String, Any>
    ): HttpResult<IndicatorRankData> {
        return call { getIndicatorRankDataRequest(body) }
    }

    private suspend fun getIndicatorRankDataRequest(body: HashMap<String, Any>) =
        statisticService.getIndicatorRankData(body)

    suspend fun getIndicatorTeamRankData(
        body: HashMap<String, Any>
    ): HttpResult<IndicatorRankData> {
        return call { getIndicatorTeamRankDataRequest(body) }
    }

    private suspend fun getIndicatorTeamRankDataRequest(body: HashMap<String, Any>) =
        statisticService.getIndicatorTeamRankData(body)

    /**
     * The channel statistics list is parameterless; the analysis below takes a HashMap and returns
     * a RingChart.
     */
    suspend fun getChannelStatisticsList(): HttpResult<List<ChannelData>> {
        return call { getChannelStatisticsListRequest() }
    }

    private suspend fun getChannelStatisticsListRequest() =
        statisticService.getChannelStatisticsList()

    suspend fun getChannelAnalysisData(body: HashMap<String, Any>): HttpResult<RingChart> {
        return call { getChannelAnalysisDataRequest(body) }
    }

    private suspend fun getChannelAnalysisDataRequest(body: HashMap<String, Any>) =
        statisticService.getChannelAnalysisData(body)

    /**
     * The initial and signed contract lists share InitialContractList and differ only in the
     * statistic-host method.
     */
    suspend fun getInitialContractList(options: Map<String, Any>): HttpResult<InitialContractList> {
        return call { getInitialContractListRequest(options) }
    }

    private suspend fun getInitialContractListRequest(
        options: Map<String, Any>
    ) = statisticService.getInitialContractList(options)

    suspend fun getSignContractList(options: Map<String, Any>): HttpResult<InitialContractList> {
        return call { getSignContractListRequest(options) }
    }

    private suspend fun getSignContractListRequest(
        options: Map<String, Any>
    ) = statisticService.getSignContractList(options)

    /**
     * Goes to the smart-call host, like the tag lookup in allTagsByProject.
     */
    suspend fun gkbBindSp(body: GkbRequest): HttpResult<GkbBindSpResponse> {
        return call { gkbBindSpRequest(body) }
    }

    /**
     * 获客宝-绑定、分配
     */
    private suspend fun gkbBindSpRequest(body: GkbRequest) = smartCallService.gkbBindSp(body)

    /**
     * Accepts a MutableMap, but the helper takes a Map, so it receives the read-only view of the
     * same object.
     */
    suspend fun getRelatedClientOptions(
        options: MutableMap<String, Any>
    ): HttpResult<RelatedSelectClientList> {
        return call { getRelatedClientOptionsRequest(options) }
    }

    private suspend fun getRelatedClientOptionsRequest(
        options: Map<String, Any>
    ) = dataService.getRelatedClientOptions(options)

    /**
     * Parameterless data-host call with an untyped result.
     */
    suspend fun initEstateStyle(): HttpResult<Any> {
        return call { initEstateStyleRequest() }
    }

    private suspend fun initEstateStyleRequest() = dataService.initEstateStyle()

    suspend fun updateEstateStyle(
        style: Int,
        showLockData: ShowLockData?,
        showType: Int,
    ): HttpResult<Any> {
        // Built as a mutable map so the lock settings can be added only when they are supplied.
        val param = mutableMapOf<String, Any>()
        param["style"] = style
        param["showType"] = showType
        // When showLockData is null, the estateStyle2ShowLock key is absent rather than null.
        // Example: style 2, showType 1 and a lock object give three keys; the last is a two-entry
        // nested map of saleControl and preSaleControl.
        if (showLockData != null) {
            param["estateStyle2ShowLock"] =
                mapOf(
                    "saleControl" to showLockData.saleControl,
                    "preSaleControl" to showLockData.preSaleControl
                )
        }
        return call { updateEstateStyleRequest(param) }
    }

    private suspend fun updateEstateStyleRequest(param: Map<String, Any>) =
        dataService.updateEstateStyle(param)

    /**
     * Parameterless read of the style that updateEstateStyle writes.
     */
    suspend fun getEstateStyle(): HttpResult<EstateStyleData> {
        return call { getEstateStyleRequest() }
    }

    private suspend fun getEstateStyleRequest() = dataService.getEstateStyle()

    /**
     * Calls the estateId overload of checkEstateScope and returns EstateCheckStatus. The
     * parameterless checkEstateScope further down returns a Boolean instead.
     */
    suspend fun checkEstateStatus(estateId: String): HttpResult<EstateCheckStatus> {
        return call { checkEstateStatusRequest(estateId) }
    }

    private suspend fun checkEstateStatusRequest(estateId: String) =
        dataService.checkEstateScope(estateId)

    suspend fun updateEstateUnitStyle(buildingId: Long, style: Int): HttpResult<Any> {
        // The style value is sent under the key unitShow, next to buildingId.
        val param = mapOf("unitShow" to style, "buildingId" to buildingId)
        return call { updateEstateUnitStyleRequest(param) }
    }

    private suspend fun updateEstateUnitStyleRequest(param: Map<String, Any>) =
        dataService.updateEstateUnitStyle(param)

    /**
     * Reads back the unit style for one building by its Long id.
     */
    suspend fun getEstateUnitStyle(buildingId: Long): HttpResult<EstateUnitData> {
        return call { getEstateUnitStyleRequest(buildingId) }
    }

    private suspend fun getEstateUnitStyleRequest(buildingId: Long) =
        dataService.getEstateUnitStyle(buildingId)

    /**
     * Parameterless; returns sold statistics per region.
     */
    suspend fun getAllEstateSoldStatistics(): HttpResult<List<StatisticsRegionData>> {
        return call { getAllEstateSoldStatisticsRequest() }
    }

    private suspend fun getAllEstateSoldStatisticsRequest() =
        dataService.getAllEstateSoldStatistics()

    /**
     * Creating and cancelling pre-control use the same HashMap form and the data host.
     */
    suspend fun createPreControl(params: HashMap<String, Any>): HttpResult<Any> {
        return call { createPreControlRequest(params) }
    }

    private suspend fun createPreControlRequest(params: HashMap<String, Any>) =
        dataService.createPreControl(params)

    suspend fun cancelPreControl(params: HashMap<String, Any>): HttpResult<Any> {
        return call { cancelPreControlRequest(params) }
    }

    private suspend fun cancelPreControlRequest(params: HashMap<String, Any>) =
        dataService.cancelPreControl(params)

    /**
     * The whole OptionsGroup object is the payload for both add and edit.
     */
    suspend fun addGroup(@Body options: OptionsGroup): HttpResult<Any> {
        return call { addGroupRequest(options) }
    }

    private suspend fun addGroupRequest(options: OptionsGroup) = dataService.addGroup(options)

    suspend fun editGroup(@Body options: OptionsGroup): HttpResult<Any> {
        return call { editGroupRequest(options) }
    }

    private suspend fun editGroupRequest(
        options: OptionsGroup
    ) =
        dataService.editGroup(options)

    /**
     * The name and groupId are sent as two Strings.
     */
    suspend fun checkGroupName(name: String, groupId: String): HttpResult<Any> {
        return call { checkGroupNameRequest(name, groupId) }
    }

    private suspend fun checkGroupNameRequest(name: String, groupId: String) =
        dataService.checkGroupName(name, groupId)


    /**
     * groupId is a String here, as in checkGroupName.
     */
    suspend fun deleteGroup(groupId: String): HttpResult<Any> {
        return call { deleteGroupRequest(groupId) }
    }

    private suspend fun deleteGroupRequest(groupId: String) = dataService.deleteGroup(groupId)

    /**
     * The rank change is sent as a free-form map.
     */
    suspend fun modifyGroupRank(options: Map<String, Any>): HttpResult<Any> {
        return call { modifyGroupRankRequest(options) }
    }

    private suspend fun modifyGroupRankRequest(options: Map<String, Any>) =
        dataService.modifyGroupRank(options)

    suspend fun groupList(): HttpResult<List<OptionsGroup>> {
        return call { groupListRequest() }
    }

    /**
     * 查询组分类列表
     */
    private suspend fun groupListRequest() = dataService.groupList()

    /**
     * Multiple group ids travel in one String, and the counts come back as a list of
     * GroupClientCount.
     */
    suspend fun groupClientCount(groupIdList: String): HttpResult<List<GroupClientCount>> {
        return call { groupClientCountRequest(groupIdList) }
    }

    /**
     * 个人,公海数据量通用,营销，临时，门店组客户数量
     */
    private suspend fun groupClientCountRequest(groupIdList: String) =
        dataService.groupClientCount(groupIdList)

    /**
     * Accepts a MutableMap, but the helper takes it as a read-only Map; the result is a
     * ProspectusCreateResult.
     */
    suspend fun createProspectus(options: MutableMap<String, Any>): HttpResult<ProspectusCreateResult> {
        return call { createProspectusRequest(options) }
    }

    private suspend fun createProspectusRequest(options: Map<String, Any>) =
        dataService.createProspectus(options)

    /**
     * Cost lookup from a read-only map, returned as a list of OtherCostData.
     */
    suspend fun getOtherCosts(params: Map<String, Any>): HttpResult<List<OtherCostData>> {
        return call { getOtherCostsRequest(params) }
    }

    private suspend fun getOtherCostsRequest(params: Map<String, Any>) =
        dataService.getOtherCosts(params)

    private fun <T> executeResponse(
        response: Any?,
        call: Call<*>,
    ): HttpCallResult<T> {
        response as Response<T>
        return if (response.code != 200) {
            when (response.code) {
                // session no longer valid: log out
                13, 12, 605, 606 -> {
                    AppData.logout(KernelApp.context)
                    response.msg?.let { ToastUtils.show(it, 0) }
                }
                927 -> {
                    return HttpCallResult.Failure(
                        response.code, response.msg ?: "",
                        "927", call
                    )
                }
            }
            Logcat.w(response)
            HttpCallResult.Failure(response.code, response.msg ?: "", response.toString(), call)
        } else {
            HttpCallResult.Success(response.data, call)
        }
    }

    /**
     * estateId and type are passed by name to getPaymentTypeList.
     */
    suspend fun getPaymentTypeList(estateId: String, type: Int): HttpResult<List<PaymentData>> {
        return call { getPaymentTypeListRequest(estateId, type) }
    }

    private suspend fun getPaymentTypeListRequest(estateId: String, type: Int) =
        dataService.getPaymentTypeList(estateId = estateId, type = type)

    /**
     * Parameterless LPR lookup on the data host.
     */
    suspend fun getLPR(): HttpResult<LPRData> {
        return call { getLPRRequest() }
    }

    private suspend fun getLPRRequest() = dataService.getLPR()

    /**
     * The whole CalculateWrapperData is forwarded, and a list of results comes back.
     */
    suspend fun calculateLoan(data: CalculateWrapperData): HttpResult<List<CalculateResult>> {
        return call { calculateLoanRequest(data) }
    }

    private suspend fun calculateLoanRequest(data: CalculateWrapperData) =
        dataService.calculateLoan(data)

    /**
     * Parameterless list of field options.
     */
    suspend fun getFieldOptions(): HttpResult<List<OptionsField>> {
        return call { getFieldOptionsRequest() }
    }

    private suspend fun getFieldOptionsRequest() = dataService.getFieldOptions()

    /**
     * Qualified call to the package-level getCustomFieldList, because this object has a member
     * with the same name.
     */
    suspend fun getCustomFieldList(params: HashMap<String, Any>): HttpResult<List<CustomFieldData>> {
        return call { getCustomFieldListRequest(params) }
    }

    private suspend fun getCustomFieldListRequest(params: HashMap<String, Any>) =
        com.sohu.focus.customerfollowup.request.getCustomFieldList(params)

    /**
     * The map is forwarded unchanged to getMapBroker and returns a MapConsultant.
     */
    suspend fun getMapBroker(@Body options: Map<String, Any>): HttpResult<MapConsultant> {
        return call { getMapBrokerRequest(options) }
    }

    private suspend fun getMapBrokerRequest(
            @Body options: Map<String, Any>
    ) = dataService.getMapBroker(options)

    /**
     * The HashMap is forwarded unchanged; the result is untyped.
     */
    suspend fun jointChangeClient(options:HashMap<String, Any>): HttpResult<Any> {
        return call { jointChangeClientRequest(options) }
    }

    private suspend fun jointChangeClientRequest(options: HashMap<String, Any>) =
        dataService.jointChangeClient(options)

    /**
     * visitId is a single Int sent to visitFinish.
     */
    suspend fun visitFinish(visitId: Int): HttpResult<Any> {
        return call { visitFinishRequest(visitId) }
    }

    private suspend fun visitFinishRequest(visitId: Int) = dataService.visitFinish(visitId)

    /**
     * Parameterless overload returning Boolean; compare checkEstateStatus, which sends an estate
     * id.
     */
    suspend fun checkEstateScope(): HttpResult<Boolean> {
        return call { checkEstateScopeRequest() }
    }

    private suspend fun checkEstateScopeRequest() = dataService.checkEstateScope()

    /**
     * Parameterless Boolean check on the data host.
     */
    suspend fun checkSaleManagerCanPreSale(): HttpResult<Boolean> {
        return call { checkSaleManagerCanPreSaleRequest() }
    }

    private suspend fun checkSaleManagerCanPreSaleRequest() =
        dataService.checkSaleManagerCanPreSale()

    /**
     * The batch-discard submit, retry and result methods mirror the batch-adjust group:
     * RequestBody for submit and retry, a HashMap for the result.
     */
    suspend fun batchDiscard(body: RequestBody): HttpResult<String> {
        return call { batchDiscardRequest(body) }
    }

    private suspend fun batchDiscardRequest(body: RequestBody) =
        dataService.batchDiscard(body)

    suspend fun batchDiscardRetry(body: RequestBody): HttpResult<String> {
        return call { batchDiscardRetryRequest(body) }
    }

    private suspend fun batchDiscardRetryRequest(body: RequestBody) =
        dataService.batchDiscardRetry(body)

    suspend fun batchDiscardResult(params: HashMap<String, Any>): HttpResult<BatchAbandonResult> {
        return call { batchDiscardResultRequest(params) }
    }

    private suspend fun batchDiscardResultRequest(params: HashMap<String, Any>) =
        dataService.batchDiscardResult(params)

    /**
     * The estate select list uses the authority host, not the data host.
     */
    suspend fun getEstateSelectList(params: HashMap<String, Any>): HttpResult<EstateListData> {
        return call { getEstateSelectListRequest(params) }
    }

    private suspend fun getEstateSelectListRequest(params: HashMap<String, Any>) =
        service.getEstateSelectList(params)

    /**
     * Parameterless authority-host call returning a ProjectItem.
     */
    suspend fun getProjectRoleList(): HttpResult<ProjectItem> {
        return call { getProjectRoleListRequest() }
    }

    private suspend fun getProjectRoleListRequest() = service.getProjectRoleList()

    /**
     * Returns the stored override for one of three test keys, or the matching test constant when
     * that override is empty. Any other key yields "". The key strings must match exactly,
     * including "testSmallCallUrl" for the smart-call host.
     */
    fun getUrl(key: String) = when (key) {
        "testDataUrl" ->
            AppData.getServiceConfig(key).ifEmpty { testDataUrl }
        "testUrl" ->
            AppData.getServiceConfig(key).ifEmpty { testUrl }
        "testSmallCallUrl" ->
            AppData.getServiceConfig(key).ifEmpty { testSmartCallUrl }
        else -> ""
    }

    /**
     * Recomputes all five base URLs with the same rule as init, replaces the service fields, and
     * then has WorkCardRepository do the same. It has to run after the "sever" setting changes,
     * because init runs only once. The interceptor is not registered again. Requests already
     * running keep the client they started with; the next helper call reads the new field.
     */
    fun refreshUrls() {
        // envStr is read once, but each debug check below reads the config again. Both reads give
        // the same value unless the setting changes during this method.
        val envStr = AppData.getServiceConfig("sever")
        var url = releaseUrl
        if (KernelApp.isDebug && AppData.getServiceConfig("sever") != "") {
            // The string template produces the same host shape as the concatenation in init.
            url = "http://sc-authority.apphost$envStr.example/"
        }
        service = HttpClient.getService(ApiService::class.java, url)
        var dataUrl = releaseDataUrl
        if (KernelApp.isDebug && AppData.getServiceConfig("sever") != "") {
            dataUrl = "http://sc-data.apphost$envStr.example/"
        }
        dataService = HttpClient.getService(ApiService::class.java, dataUrl)
        var statisticUrl = releaseStatisticUrl
        if (KernelApp.isDebug && AppData.getServiceConfig("sever") != "") {
            statisticUrl = "http://sc-statistics.apphost$envStr.example/"
        }
        statisticService = HttpClient.getService(ApiService::class.java, statisticUrl)
        var pushUrl = releasePushUrl
        if (KernelApp.isDebug && AppData.getServiceConfig("sever") != "") {
            pushUrl = "http://app-push.apphost$envStr.example/"
        }
        pushService = HttpClient.getService(ApiService::class.java, pushUrl)
        var smartCallUrlNew = releaseSmartCallUrl
        if (KernelApp.isDebug && AppData.getServiceConfig("sever") != "") {
            smartCallUrlNew = "http://smart-call-backend.apphost$envStr.example/"
        }
        smartCallService = HttpClient.getService(ApiService::class.java, smartCallUrlNew)
        // Runs last, so the work-card clients are rebuilt only after every field of this object
        // has been replaced.
        WorkCardRepository.refreshUrls()
    }
}
