/*
 * Declares the Retrofit contract for the app's backend, and Retrofit builds the implementation at
 * runtime. Each suspend method is one HTTP call whose verb, path and parameter encoding come only
 * from its annotations, so the interface holds no state and needs no call order. Arguments travel
 * as @Query/@QueryMap pairs in the URL, as an @Body object, map or raw RequestBody, or as
 * multipart parts and form fields. Every result is typed through this package's Response wrapper
 * around the model the endpoint decodes into. @JvmSuppressWildcards keeps parameters such as
 * Map<String, Any> free of Java wildcards, which Retrofit's reflection would otherwise reject. All
 * paths begin with "/", so Retrofit resolves them from the base URL's host root and drops any path
 * the base URL carries.
 */
package com.sohu.focus.customerfollowup.request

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
import com.sohu.focus.customerfollowup.data.ClientInfoForAdd
import com.sohu.focus.customerfollowup.data.ClientInfoForEdit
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
import com.sohu.focus.customerfollowup.data.estate.StatisticsRegionData
import com.sohu.focus.customerfollowup.me.model.ReportScanModel
import com.sohu.focus.customerfollowup.me.model.VisitConfirmRequestBody
import com.sohu.focus.customerfollowup.plan.data.CalculateResult
import com.sohu.focus.customerfollowup.plan.data.CalculateWrapperData
import com.sohu.focus.customerfollowup.plan.data.LPRData
import com.sohu.focus.customerfollowup.plan.data.OtherCostData
import com.sohu.focus.customerfollowup.plan.data.PaymentData
import com.sohu.focus.customerfollowup.plan.data.ProspectusCreateResult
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
import com.sohu.focus.customerfollowup.work.model.BrokerClientTrend
import com.sohu.focus.customerfollowup.work.model.ProductData
import com.sohu.focus.customerfollowup.workcard.data.CurrentWorkCardStatus
import com.sohu.focus.customerfollowup.workcard.data.RecordCloseBody
import com.sohu.focus.customerfollowup.workcard.data.RecordOpenBody
import com.sohu.focus.customerfollowup.workcard.data.WorkCardDeviceInfo
import com.sohu.focus.customerfollowup.workcard.data.WorkCardUser

import java.util.HashMap

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * 接口集合
 */
@JvmSuppressWildcards
interface ApiService {

    /**
     * Login exists as a POST/GET pair. This POST form serializes the whole map as the body, so
     * values may be of any type. The GET twin below needs all-String values because each entry
     * becomes one query pair; a two-entry map yields two pairs.
     */
    @POST("/appLogin/do/post")
    suspend fun doLogin(@Body body: Map<String, Any>): Response<User>

    /**
     * Same login through the query string. Retrofit URL-encodes each key and value, so callers
     * pass raw text and must not pre-encode it.
     */
    @GET("/appLogin/do")
    suspend fun doLoginGet(@QueryMap body: Map<String, String>): Response<User>

    /**
     * Captcha sending mirrors the login POST/GET pairing. The result is a bare string map rather
     * than a model, so callers read fields by key and get null for a missing one.
     */
    @POST("/appLogin/captcha/send/post")
    suspend fun sendCaptcha(@Body body: Map<String, String>): Response<Map<String, String>>

    /**
     * GET twin of sendCaptcha, and like doLoginGet it takes only String values.
     */
    @GET("/appLogin/captcha/send")
    suspend fun sendCaptchaGet(@QueryMap body: Map<String, String>): Response<Map<String, String>>

    /**
     * Shares its path with getProjects but sends no query parameters and decodes into User rather
     * than ProjectList. A change to what that path returns therefore affects both methods.
     */
    @GET("/applet/user/projects")
    suspend fun getUserInfo(): Response<User>

    /**
     * Sends the single text as ?suggest=<value>, with Retrofit encoding spaces and non-ASCII
     * characters.
     */
    @GET("/appLogin/suggest")
    suspend fun suggest(@Query("suggest") suggest: String): Response<Map<String, String>>

    /**
     * Paged call. The Kotlin parameter is named size but the wire name is pageSize from the
     * annotation, so renaming the Kotlin parameter changes nothing on the wire.
     */
    @GET("/applet/user/projects")
    suspend fun getProjects(
        @Query("uniqueId") uniqueId: Long,
        @Query("pageNo") pageNo: Int,
        @Query("pageSize") size: Int
    ): Response<ProjectList>

    /**
     * The body map must hold only Long values. Switching answers with a User model, the same type
     * login returns.
     */
    @POST("/applet/user/info/switch-project")
    suspend fun switchProject(@Body body: Map<String, Long>): Response<User>

    @GET("/applet/user/info/product/list")
    suspend fun getProductList(): Response<List<ProductData>>

    @GET("/applet/user/info/getProjectConf")
    suspend fun getProjectConf(): Response<ProjectConfig>

    @GET("/applet/user/info/project/roles")
    suspend fun getProjectRoleList(): Response<ProjectItem>

    @GET("/app/message/types/list")
    suspend fun getMessageList(): Response<List<MessageListData>>

    /**
     * Second step after getMessageList: the messageType chosen from the type list is sent back
     * with pageNo and pageSize to page through that type's messages.
     */
    @GET("/app/message/list")
    suspend fun getMessageDetailList(@Query("messageType") messageType: Int,
                                     @Query("pageNo") pageNo: Int,
                                     @Query("pageSize") pageSize: Int): Response<MessageDetailData>

    @GET("/broker/statistics")
    suspend fun getStatistics(): Response<HomePageStatistics>

    @GET("/broker/statistics/needToDo")
    suspend fun getStatisticsNeedToDo(): Response<NeedToDo>

    /**
     * This and most statistic calls below declare a java.util.HashMap parameter. Callers must
     * therefore build one, for example with hashMapOf(...); a Map from mapOf() will not compile
     * here. Each entry is sent as key=value.toString() in the query string.
     */
    @GET("/applet/statistic/realTime/new")
    suspend fun getRealtimeNew(@QueryMap params: HashMap<String, Any>): Response<RealtimeNewClient>

    @GET("/applet/statistic/realTime/process")
    suspend fun getRealtimeOther(@QueryMap params: HashMap<String, Any>): Response<RealtimeOtherClient>

    @GET("/applet/statistic/realTime/visit")
    suspend fun getRealtimeVisit(@QueryMap params: HashMap<String, Any>): Response<RealtimeVisitClient>

    /**
     * The new-client and visit-client counts decode into a bare Int rather than a model.
     */
    @GET("/applet/statistic/achievement/newClient")
    suspend fun getNewClientCount(@QueryMap params: HashMap<String, Any>): Response<Int>

    @GET("/applet/statistic/achievement/visitClient")
    suspend fun getVisitClientCount(@QueryMap params: HashMap<String, Any>): Response<Int>

    /**
     * Process and mark achievements, and the client distribution calls below, all decode into
     * StatisticCommonData. A field change in that model touches every one of them.
     */
    @GET("/applet/statistic/achievement/process")
    suspend fun getClientProcessData(@QueryMap params: HashMap<String, Any>): Response<StatisticCommonData>

    @GET("/applet/statistic/achievement/mark")
    suspend fun getClientMarkData(@QueryMap params: HashMap<String, Any>): Response<StatisticCommonData>

    @GET("/applet/statistic/totalNum")
    suspend fun getClientTotalNum(@QueryMap params: HashMap<String, Any>): Response<ClientTotal>

    @GET("/applet/statistic/listAll")
    suspend fun getChannelRank(@QueryMap params: HashMap<String, Any>): Response<RankData>

    /**
     * Broker and team rankings differ only in path and share StatisticBrokerRankData.
     */
    @GET("/applet/statistic/broker")
    suspend fun getStatisticBrokerRank(@QueryMap params: HashMap<String, Any>): Response<StatisticBrokerRankData>

    @GET("/applet/statistic/team")
    suspend fun getStatisticTeamRank(@QueryMap params: HashMap<String, Any>): Response<StatisticBrokerRankData>

    @GET("/applet/statistic/client/trend")
    suspend fun getClientTrend(@QueryMap params: HashMap<String, Any>): Response<ClientTrendData>

    @GET("/applet/statistic/client/source")
    suspend fun getClientDistributedSource(@QueryMap body: HashMap<String, Any>): Response<StatisticCommonData>

    @GET("/applet/statistic/client/intent")
    suspend fun getClientDistributedIntent(@QueryMap body: HashMap<String, Any>): Response<StatisticCommonData>

    @GET("/applet/statistic/client/mark")
    suspend fun getClientDistributedMark(@QueryMap body: HashMap<String, Any>): Response<StatisticCommonData>

    @GET("/applet/statistic/client/process")
    suspend fun getClientDistributedProcess(@QueryMap body: HashMap<String, Any>): Response<StatisticCommonData>

    @GET("/applet/statistic/client/process/funnel")
    suspend fun getClientFunnelData(@QueryMap body: HashMap<String, Any>): Response<StatisticCommonData>

    @GET("/applet/statistic/follow/analysis")
    suspend fun getFollowAnalysis(@QueryMap body: HashMap<String, Any>): Response<FollowClient>

    @GET("/applet/statistic/followTimes/analysis")
    suspend fun getFollowTimes(@QueryMap body: HashMap<String, Any>): Response<FollowTimes>

    /**
     * Same path as getBrokerTree further down. This variant forwards a query map and decodes
     * TreeWithBroker, while the other sends nothing and decodes BrokerTree.
     */
    @GET("/applet/user/info/treeWithBroker")
    suspend fun getTreeWithBroker(@QueryMap params: HashMap<String, Any>): Response<TreeWithBroker>

    /**
     * To-do clients can be searched in two ways, by keyword and by final number (248). The only
     * difference between the two calls is the path, and both return ClientList.
     */
    @GET("/broker/statistics/brokerClientList")
    suspend fun getTodoClientListByKeyword(@QueryMap options: Map<String, Any>): Response<ClientList>

    @GET("/broker/statistics/brokerClientList/byFinalNum")
    suspend fun getTodoClientListByFinalNum(@QueryMap options: Map<String, Any>): Response<ClientList>

    @GET("/applet/client/list/expired")
    suspend fun getExpiredClientList(): Response<ExpiredList>

    /**
     * Visit-pending clients follow the same keyword / final-number split as the to-do lists above.
     */
    @GET("/broker/statistics/broker/visitNeedHandleList")
    suspend fun getVisitClientListByKeyword(@QueryMap options: Map<String, Any>): Response<ClientList>

    @GET("/broker/statistics/broker/visitNeedHandleList/byFinalNum")
    suspend fun getVisitClientListByFinalNum(@QueryMap options: Map<String, Any>): Response<ClientList>

    @Headers("Content-Type: application/json")
    @POST("/applet/optionGroup/add")
    suspend fun addGroup(@Body options: OptionsGroup): Response<Any>

    /**
     * Deletion is a GET carrying the group id as a query value, not a DELETE or a POST body.
     */
    @GET("/applet/optionGroup/delete")
    suspend fun deleteGroup(@Query("optionGroupId") groupId: String): Response<Any>

    /**
     * Reordering takes a free-form map that is serialized as the JSON body, so its keys are not
     * checked at compile time.
     */
    @Headers("Content-Type: application/json")
    @POST("/applet/optionGroup/modifyRankBatch")
    suspend fun modifyGroupRank(@Body options: Map<String, Any>): Response<Any>

    @GET("/applet/optionGroup/list")
    suspend fun groupList(): Response<List<OptionsGroup>>

    /**
     * Both parameters are non-null Strings, so both are always sent.
     */
    @GET("/applet/optionGroup/checkNameDuplicate")
    suspend fun checkGroupName(@Query("name") name: String, @Query("optionGroupId") groupId: String): Response<Any>

    @Headers("Content-Type: application/json")
    @POST("/applet/optionGroup/edit")
    suspend fun editGroup(@Body options: OptionsGroup): Response<Any>

    /**
     * The ids arrive as one String and are sent as a single optionGroupIdList value. Callers must
     * join several ids themselves, unlike getDimensionUpdate, whose List parameter Retrofit
     * repeats once per element.
     */
    @GET("/applet/optionGroup/clientCount")
    suspend fun groupClientCount(@Query("optionGroupIdList") groupIds: String): Response<List<GroupClientCount>>

    /**
     * The V2 list call POSTs its filter map as the body. The older GET variants (287, 290) put a
     * similar map into the query string, where every value is flattened with toString().
     */
    @POST("/applet/client/list/v2")
    suspend fun getClientListV2(@Body options: Map<String, Any>): Response<ClientList>

    @GET("/applet/client/list/finalNum")
    suspend fun getClientListByFinalNum(@QueryMap options: Map<String, Any>): Response<ClientList>

    @GET("/applet/client/list/back")
    suspend fun getClientListByKeyword(@QueryMap options: Map<String, Any>): Response<ClientList>

    /**
     * Mark counts decode into ClientList, the same model as the list calls.
     */
    @GET("/applet/client/list/markCount")
    suspend fun getClientMarkCount(@QueryMap options: Map<String, Any>): Response<ClientList>

    /**
     * Public-pool lists repeat the private-list split: a final-number GET, a query-map GET (299)
     * and a body-map POST (302).
     */
    @GET("/applet/clientPool/list/finalNum")
    suspend fun getClientPoolListByFinalNum(@QueryMap options: Map<String, Any>): Response<ClientList>

    @GET("/applet/clientPool/list")
    suspend fun getClientListForPubPool(@QueryMap options: Map<String, Any>): Response<ClientList>

    @POST("/applet/clientPool/list/v2")
    suspend fun getClientListForPubPoolV2(@Body options: Map<String, Any>): Response<ClientList>

    @POST("/applet/client/list/finalNum/v2")
    suspend fun getClientListByFinalNumV2(@Body options: Map<String, Any>): Response<ClientList>

    /**
     * A POST with no body parameter; only the path selects the action.
     */
    @POST("/applet/client/clearExpire/all")
    suspend fun clearExpire(): Response<Any>

    @POST("/applet/user/info/edit")
    suspend fun editUserInfo(@Body body: Map<String, String>): Response<Map<String, String>>

    @GET("/applet/client/all/belongChannel/info")
    suspend fun getBelongChannel(@Query("isPool") isPool: Boolean? = false): Response<List<BelongData>>

    /**
     * Typed body, unlike the map-based calls: the JSON shape follows ClientInfoForAdd's fields,
     * and the call answers with AddClientData.
     */
    @Headers("Content-Type: application/json")
    @POST("/broker/client/add")
    suspend fun addClient(@Body client: ClientInfoForAdd): Response<AddClientData>

    @Headers("Content-Type: application/json")
    @POST("/broker/client/complete")
    suspend fun completeClient(@Body client: ClientInfoForEdit): Response<Any>

    /**
     * Pool follows and private follows (329) share AddClientFollowData and differ only in path.
     */
    @Headers("Content-Type: application/json")
    @POST("/applet/clientPool/follow")
    suspend fun addClientPoolFollow(@Body follow: AddClientFollowData): Response<Any>

    @Headers("Content-Type: application/json")
    @POST("/broker/client/follow")
    suspend fun addClientFollow(@Body follow: AddClientFollowData): Response<Any>
    
    /**
     * The caller supplies a ready RequestBody, and the header labels it as JSON whatever media
     * type it was built with. The caller is therefore responsible for producing valid JSON text.
     */
    @Headers("Content-Type:application/json")
    @POST("/broker/client/remark")
    suspend fun editClientRemark(@Body body: RequestBody): Response<String>

    /**
     * The call-list, call-detail, follow and trace lists all page with pageNo and pageSize. Call
     * detail (342) is keyed by a record id instead of clientId.
     */
    @GET("/applet/client/call/list")
    suspend fun getClientCallList(@Query("clientId") clientId: Int,
                                  @Query("pageNo") pageNo: Int,
                                  @Query("pageSize") pageSize: Int): Response<ClientCallListData>

    @GET("/applet/client/call/detail")
    suspend fun getCallMessageList(@Query("id") id: Int,
                                   @Query("pageNo") pageNo: Int,
                                   @Query("pageSize") pageSize: Int): Response<CallMessageListData>

    @GET("/applet/client/follow/list")
    suspend fun getClientFollowList(@Query("clientId") clientId: Int,
                                    @Query("pageNo") pageNo: Int,
                                    @Query("pageSize") pageSize: Int): Response<ClientFollowListData>

    @GET("/applet/client/trace/list")
    suspend fun getClientTraceList(@Query("clientId") clientId: Int,
                                   @Query("pageNo") pageNo: Int,
                                   @Query("pageSize") pageSize: Int): Response<ClientTraceListData>

    /**
     * Unlike the client-keyed lists, this list is keyed by a Long followId, and its page size
     * parameter is named size on the Kotlin side.
     */
    @GET("/applet/client/follow/chat/list")
    suspend fun getFollowChatList(@Query("followId") followId: Long,
                                   @Query("pageNo") pageNo: Int,
                                   @Query("pageSize") size: Int): Response<ChatData>

    @GET("/applet/field/clientList/options")
    suspend fun getFieldOptions(): Response<List<OptionsField>>

    /**
     * Despite being a fetch, this is a POST, because the option request is a JSON map body.
     */
    @Headers("Content-Type: application/json")
    @POST("/applet/field/options")
    suspend fun getFieldOptionsList(@Body options: Map<String, Any>): Response<List<CustomFieldData>>

    /**
     * Private-client and pool-client details (372) share ClientDetail and differ only in path.
     */
    @GET("/applet/client/detail")
    suspend fun getClientDetail(@Query("id") id: Int): Response<ClientDetail>

    @GET("/applet/clientPool/detail")
    suspend fun getClientPoolDetail(@Query("id") id: Int): Response<ClientDetail>

    /**
     * Initial and signed contract lists (379) take the same kind of JSON map body and share
     * InitialContractList.
     */
    @Headers("Content-Type: application/json")
    @POST("/applet/contract/list/initial")
    suspend fun getInitialContractList(@Body options: Map<String, Any>): Response<InitialContractList>

    @Headers("Content-Type: application/json")
    @POST("/applet/contract/list/sign")
    suspend fun getSignContractList(@Body options: Map<String, Any>): Response<InitialContractList>

    @GET("/applet/related/client/options")
    suspend fun getRelatedClientOptions(@QueryMap options: Map<String, Any>): Response<RelatedSelectClientList>

    /**
     * This change is issued as a GET, with all of its inputs in the query map.
     */
    @GET("/applet/client/joint/changeClient")
    suspend fun jointChangeClient(@QueryMap options: Map<String, Any>): Response<Any>

    @GET("/common/region/city-tree")
    suspend fun getCityTree(): Response<List<CityTree>>

    /**
     * The Boolean here is non-null with default false, so isPool is always sent. Compare
     * getBelongChannel, where passing null omits it.
     */
    @GET("/app/client/list/options")
    suspend fun getClientFilterOptions(@Query("isPool") isPool : Boolean = false): Response<ClientFilterFactors>

    @GET("/applet/statistic/client/selected/count")
    suspend fun getFilteredClient(@QueryMap params: HashMap<String, Any>): Response<Int>

    @GET("/applet/client/options")
    suspend fun getChannels(@QueryMap params: HashMap<String, Any>): Response<List<ChannelFactor>>

    @GET("/tool/checkCardNum")
    suspend fun checkCardNum(@Query("cardNum") cardNum: String): Response<Boolean>

    /**
     * clientId, jointClientId and projectId are nullable, and each is left out of the URL when
     * null. cardNums is one String, so several numbers must be joined by the caller. The POST
     * variant below carries the same check as a body map.
     */
    @GET("/broker/client/checkCardNum")
    suspend fun checkClientCardNum(@Query("clientId") clientId: Int?, @Query("jointClientId") jointClientId: Int?,
                                   @Query("projectId") projectId: Long?, @Query("cardNums") cardNums: String): Response<Any>

    @POST("/broker/client/checkCardNumList")
    suspend fun checkClientCardNum2(@Body body: Map<String, Any>): Response<Any>

    /**
     * The older check takes a single telephones string. The newer check-phone-new call takes a
     * query map. Both decode CheckClientPhoneAlert.
     */
    @GET("/broker/client/check-phone")
    suspend fun checkClientPhone(@Query("telephones") telephone: String): Response<CheckClientPhoneAlert>

    @GET("/broker/client/check-phone-new")
    suspend fun checkClientPhoneNew(@QueryMap params: Map<String, Any>): Response<CheckClientPhoneAlert>

    /**
     * Client enums and app-wide enums (420) come from separate paths into separate models,
     * CommonCode and CommonEnums.
     */
    @GET("/common/client/enums")
    suspend fun getCommonCode(): Response<CommonCode>

    @GET("/app/common/enums")
    suspend fun getCommonEnums(): Response<CommonEnums>

    /**
     * 营推工作卡 API
     */
    @GET("/app/reception/current")
    suspend fun getCurrentWorkCardStatus(): Response<CurrentWorkCardStatus>

    @GET("/app/login/info")
    suspend fun getWorkCardUser(): Response<WorkCardUser>

    /**
     * The device status travels as a JSON-serialized WorkCardDeviceInfo, and the reply is a bare
     * String.
     */
    @Headers("Content-Type: application/json")
    @POST("/app/device/status")
    suspend fun uploadWorkCardDeviceStatus(@Body workCardDeviceInfo: WorkCardDeviceInfo): Response<String>

    @Multipart
    @POST("/app/reception/file/upload")
    suspend fun uploadWorkCardFile(@Part file: MultipartBody.Part, @Part undoList: MultipartBody.Part?): Response<String>

    /**
     * Opening and closing a record (444) each post their own typed body and return a String.
     */
    @Headers("Content-Type: application/json")
    @POST("/app/reception/record/open")
    suspend fun openRecord(@Body recordOpenBody: RecordOpenBody): Response<String>

    @Headers("Content-Type: application/json")
    @POST("/app/reception/record/close")
    suspend fun closeRecord(@Body recordCloseBody: RecordCloseBody): Response<String>

    /**
     * 作废判媒
     */
    @Headers("Content-Type: application/json")
    @POST("/broker/client/abandon/invalidNew")
    suspend fun abandonClient(@Body body: Map<String, String>): Response<String>

    /**
     * Overload of the JSON abandonClient above, resolved by argument type. A Map goes to
     * invalidNew as JSON; a RequestBody goes to the older invalid path labelled form-urlencoded.
     * For this one the caller must encode the form text itself.
     */
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("/broker/client/abandon/invalid")
    suspend fun abandonClient(@Body body: RequestBody): Response<String>
    
    /**
     * 一键调配 获取与团队之间的流转数量信息
     */
    @Headers("Content-Type:application/json")
    @POST("/applet/client/batch/assign-broker/info")
    suspend fun batchAdjustBrokerInfo(@Body body: RequestBody): Response<BrokerCount>

    /**
     * 一键调配 重试
     */
    @Headers("Content-Type:application/json")
    @POST("/applet/client/batch/assign-broker/retry")
    suspend fun batchAdjustBrokerRetry(@Body body: RequestBody): Response<String>

    /**
     * 一键调配 建立任务
     */
    @Headers("Content-Type:application/json")
    @POST("/applet/client/batch/assign-broker") 
    suspend fun batchAdjustBroker(@Body body: RequestBody): Response<String>

    /**
     * 一键调配 获取任务结果
     */
    @GET("/applet/client/batch/assign-broker/result")
    suspend fun getBatchAdjustBrokerResult(@QueryMap params: HashMap<String, Any>): Response<BatchAdjustResult>
    
    /**
     * 单客户调配 建立任务
     */
    @Headers("Content-Type:application/json")
    @POST("/applet/client/assign-broker")
    suspend fun singleAdjustBroker(@Body body: RequestBody): Response<String>

    // 预控 --------------------------------------------------------------------------------------------

    @Headers("Content-Type: application/json")
    @POST("/applet/pre/sale/create")
    suspend fun createPreControl(@Body params: Map<String, Any>): Response<Any>

    /**
     * Cancelling a pre-control mirrors creating one: a JSON map body and an untyped result.
     */
    @Headers("Content-Type: application/json")
    @POST("/applet/pre/sale/cancel")
    suspend fun cancelPreControl(@Body params: Map<String, Any>): Response<Any>

    /**
     * Contract and subscription (506) details are keyed by a String orderId, while deposit detail
     * (512) uses an Int id.
     */
    @GET("/applet/orderId/detail/contract")
    suspend fun getContractDetail(@Query("orderId") orderId: String): Response<ClientContractDetail>

    @GET("/applet/subscription/detail")
    suspend fun getSubscriptionDetail(@Query("orderId") orderId: String): Response<ClientSubscriptionDetail>

    /**
     * Lists one client's subscriptions by Int clientId and returns a plain list, with no paging
     * parameters.
     */
    @GET("/applet/subscription/client/list/v2")
    suspend fun getSubscriptionList(@Query("clientId") clientId: Int): Response<List<SubscriptionListData>>

    @GET("/applet/deposit/detail")
    suspend fun getDepositDetail(@Query("id") id: Int): Response<DepositDetail>

    /**
     * Deposit and subscription project lists (518) POST a map body. There is no explicit JSON
     * header, so the converter decides the content type.
     */
    @POST("/applet/deposit/v2/list")
    suspend fun getDepositList(@Body options: Map<String, Any>): Response<DepositList>

    @POST("/applet/subscription/v2/list")
    suspend fun getProjectSubscriptionList(@Body options: Map<String, Any>): Response<SubscriptionList>

    /**
     * Management statistics all POST a JSON map. Deposit and follow (525, 529) decode a bare Int
     * count, and the rest decode small per-metric models.
     */
    @Headers("Content-Type: application/json")
    @POST("/applet/statistics/manage/v2/list")
    suspend fun getManagementClientList(@Body body: Map<String, Any>): Response<ManagementClientList>

    @Headers("Content-Type: application/json")
    @POST("/applet/statistics/manage/v2/deposit")
    suspend fun getManageDeposit(@Body body: Map<String, Any>): Response<Int>

    @Headers("Content-Type: application/json")
    @POST("/applet/statistics/manage/v2/follow")
    suspend fun getManageFollow(@Body body: Map<String, Any>): Response<Int>

    @Headers("Content-Type: application/json")
    @POST("/applet/statistics/manage/v2/increase")
    suspend fun getManageIncrease(@Body body: Map<String, Any>): Response<IncreaseData>

    /**
     * New, old and total visits (537, 541, 553) share VisitData and differ only in path.
     */
    @Headers("Content-Type: application/json")
    @POST("/applet/statistics/manage/v2/newVisit")
    suspend fun getManageNewVisit(@Body body: Map<String, Any>): Response<VisitData>

    @Headers("Content-Type: application/json")
    @POST("/applet/statistics/manage/v2/oldVisit")
    suspend fun getManageOldVisit(@Body body: Map<String, Any>): Response<VisitData>

    @Headers("Content-Type: application/json")
    @POST("/applet/statistics/manage/v2/sign")
    suspend fun getManageSign(@Body body: Map<String, Any>): Response<SignData>

    @Headers("Content-Type: application/json")
    @POST("/applet/statistics/manage/v2/subRecord")
    suspend fun getManageSubRecord(@Body body: Map<String, Any>): Response<SubRecordData>

    @Headers("Content-Type: application/json")
    @POST("/applet/statistics/manage/v2/visit")
    suspend fun getManageTotalVisit(@Body body: Map<String, Any>): Response<VisitData>

    /**
     * Posted without the JSON header line, unlike its neighbours, so the body's media type comes
     * from the converter alone.
     */
    @POST("/applet/statistics/manage/v2/analysis/channel")
    suspend fun getChannelAnalysisData(@Body params: Map<String, Any>): Response<RingChart>

    @GET("/applet/statistics/manage/v2/channel/list")
    suspend fun getChannelStatisticsList(): Response<List<ChannelData>>

    /**
     * The bar, rank and team-rank analyses (563, 567, 571) take a map body. Rank and team rank
     * share IndicatorRankData.
     */
    @Headers("Content-Type: application/json")
    @POST("/applet/statistics/manage/v2/analysis/bar")
    suspend fun getIndicatorChartData(@Body body: Map<String, Any>): Response<IndicatorChartData>

    @Headers("Content-Type: application/json")
    @POST("/applet/statistics/manage/v2/analysis/rank")
    suspend fun getIndicatorRankData(@Body params: Map<String, Any>): Response<IndicatorRankData>

    @POST("/applet/statistics/manage/v2/analysis/team")
    suspend fun getIndicatorTeamRankData(@Body params: Map<String, Any>): Response<IndicatorRankData>

    @POST("/applet/statistics/manage/v2/all/statistics")
    suspend fun getPerformanceStatistics(@Body params: Map<String, Any>): Response<PerformanceAllData>

    /**
     * The estate tree, layouts and statuses are parameterless lookups, each returning a list.
     */
    @GET("/applet/estate/region/building/unit/tree")
    suspend fun getEstateBuildingTree(): Response<List<EstateArea>>

    @GET("/applet/estate/layout/list")
    suspend fun getEstateLayoutList(): Response<List<EstateLayout>>

    @GET("/applet/estate/estate/status/enum/v2")
    suspend fun getEstateStatusList(): Response<List<EstateStatus>>

    @GET("/applet/estate/statistics/total")
    suspend fun getHouseSourceTotal(): Response<HouseSourceTotal>

    /**
     * Counts the estates matching the query filters and returns a bare Int, in contrast with the
     * filterless getHouseSourceTotal above.
     */
    @GET("/applet/estate/statistics/select/total")
    suspend fun getHouseTotal(@QueryMap params: HashMap<String, Any>): Response<Int>

    @GET("/applet/estate/select/list")
    suspend fun getEstateSelectList(@QueryMap options: Map<String, Any>): Response<EstateListData>

    /**
     * The estate id is a Long here, while getPaymentTypeList takes estateId as a String.
     */
    @GET("/applet/estate/detail")
    suspend fun getEstateDetail(@Query("id") id: Long): Response<EstateDetail>

    /**
     * Loan calculation posts a typed CalculateWrapperData and receives one CalculateResult per
     * entry of the returned list.
     */
    @Headers("Content-Type: application/json")
    @POST("/applet/estate/prospectus/calculate")
    suspend fun calculateLoan(@Body body: CalculateWrapperData): Response<List<CalculateResult>>

    /**
     * Prospectus creation uses a free-form JSON map and decodes ProspectusCreateResult.
     */
    @Headers("Content-Type: application/json")
    @POST("/applet/estate/prospectus/create")
    suspend fun createProspectus(@Body options: Map<String, Any>): Response<ProspectusCreateResult>

    @GET("/applet/estate/get/merge/option")
    suspend fun getEstateMergeOptions(): Response<MergeOptionData>

    @GET("/applet/estate/prospectus/lpr")
    suspend fun getLPR(): Response<LPRData>

    /**
     * Both estateId and type are non-null, so both always appear in the query.
     */
    @GET("/applet/estate/prospectus/paymentType/list")
    suspend fun getPaymentTypeList(@Query("estateId") estateId: String, @Query("type") type: Int): Response<List<PaymentData>>

    @GET("/applet/estate/prospectus/otherCosts")
    suspend fun getOtherCosts(@QueryMap options: Map<String, Any>): Response<List<OtherCostData>>

    @GET("/applet/estate/statistics/box/location")
    suspend fun getBoxLocation(): Response<List<BoxLocationData>>

    @GET("/applet/estate/statistics/box/layout/structure")
    suspend fun getBoxLayoutStructure(): Response<List<BoxLayoutStructureData>>

    @GET("/applet/estate/statistics/box/layout/names")
    suspend fun getBoxLayoutNames(): Response<List<BoxLayoutNamesData>>

    /**
     * Structure, layout, building, status and type statistics each come as four endpoints: table,
     * area, price and suitNum. Tables decode a list of HSTableData and the other three decode
     * HSPieData. Adding a dimension means adding four methods in this pattern.
     */
    @GET("/applet/estate/statistics/structure/table")
    suspend fun getStructureTable(@QueryMap params: HashMap<String, Any>): Response<List<HSTableData>>

    @GET("/applet/estate/statistics/structure/area")
    suspend fun getStructureArea(@QueryMap params: HashMap<String, Any>): Response<HSPieData>

    @GET("/applet/estate/statistics/structure/price")
    suspend fun getStructurePrice(@QueryMap params: HashMap<String, Any>): Response<HSPieData>

    @GET("/applet/estate/statistics/structure/suitNum")
    suspend fun getStructureSuitNum(@QueryMap params: HashMap<String, Any>): Response<HSPieData>

    @GET("/applet/estate/statistics/layout/table")
    suspend fun getLayoutTable(@QueryMap params: HashMap<String, Any>): Response<List<HSTableData>>

    @GET("/applet/estate/statistics/layout/area")
    suspend fun getLayoutArea(@QueryMap params: HashMap<String, Any>): Response<HSPieData>

    @GET("/applet/estate/statistics/layout/price")
    suspend fun getLayoutPrice(@QueryMap params: HashMap<String, Any>): Response<HSPieData>

    @GET("/applet/estate/statistics/layout/suitNum")
    suspend fun getLayoutSuitNum(@QueryMap params: HashMap<String, Any>): Response<HSPieData>

    @GET("/applet/estate/statistics/building/table")
    suspend fun getBuildingTable(@QueryMap params: HashMap<String, Any>): Response<List<HSTableData>>

    @GET("/applet/estate/statistics/building/area")
    suspend fun getBuildingArea(@QueryMap params: HashMap<String, Any>): Response<HSPieData>

    @GET("/applet/estate/statistics/building/price")
    suspend fun getBuildingPrice(@QueryMap params: HashMap<String, Any>): Response<HSPieData>

    @GET("/applet/estate/statistics/building/suitNum")
    suspend fun getBuildingSuitNum(@QueryMap params: HashMap<String, Any>): Response<HSPieData>

    @GET("/applet/estate/statistics/status/table")
    suspend fun getStatusTable(@QueryMap params: HashMap<String, Any>): Response<List<HSTableData>>

    @GET("/applet/estate/statistics/status/area")
    suspend fun getStatusArea(@QueryMap params: HashMap<String, Any>): Response<HSPieData>

    @GET("/applet/estate/statistics/status/price")
    suspend fun getStatusPrice(@QueryMap params: HashMap<String, Any>): Response<HSPieData>

    @GET("/applet/estate/statistics/status/suitNum")
    suspend fun getStatusSuitNum(@QueryMap params: HashMap<String, Any>): Response<HSPieData>

    @GET("/applet/estate/statistics/type/table")
    suspend fun getTypeTable(@QueryMap params: HashMap<String, Any>): Response<List<HSTableData>>

    @GET("/applet/estate/statistics/type/area")
    suspend fun getTypeArea(@QueryMap params: HashMap<String, Any>): Response<HSPieData>

    @GET("/applet/estate/statistics/type/price")
    suspend fun getTypePrice(@QueryMap params: HashMap<String, Any>): Response<HSPieData>

    @GET("/applet/estate/statistics/type/suitNum")
    suspend fun getTypeSuitNum(@QueryMap params: HashMap<String, Any>): Response<HSPieData>

    /**
     * This call sits under /app rather than /applet and takes no filters.
     */
    @GET("/app/estate/statistics/region/allNum")
    suspend fun getAllEstateSoldStatistics(): Response<List<StatisticsRegionData>>

    @GET("/applet/estate/statistics/sub_total")
    suspend fun getPerformanceStatistic(@QueryMap params: HashMap<String, Any>): Response<PerformanceStatisticData>

    /**
     * Status style and its initial and update calls (699, 702) live under /app. Unit style (696,
     * 706) lives under /applet and is scoped by buildingId.
     */
    @GET("/app/estate/get/status/style")
    suspend fun getEstateStyle(): Response<EstateStyleData>

    @GET("/applet/estate/get/unit/style")
    suspend fun getEstateUnitStyle(@Query("buildingId") buildingId: Long): Response<EstateUnitData>

    @GET("/app/estate/initial/status/style")
    suspend fun initEstateStyle(): Response<Any>

    @Headers("Content-Type: application/json")
    @POST("/app/estate/update/status/style")
    suspend fun updateEstateStyle(@Body options: Map<String, Any>): Response<Any>

    @Headers("Content-Type: application/json")
    @POST("/applet/estate/update/unit/style")
    suspend fun updateEstateUnitStyle(@Body options: Map<String, Any>): Response<Any>

    @GET("/applet/estate/map/v2")
    suspend fun getEstateMap(@QueryMap options: Map<String, Any>): Response<EstateMap>

    /**
     * The query is fixed inside the path string, so every call sends terminal=2. Retrofit keeps a
     * query written into the relative URL.
     */
    @GET("/applet/statistics/dimension/list?terminal=2")
    suspend fun getDimensionList(): Response<DimensionList>

    @GET("/applet/statistics/dimension/analysis")
    suspend fun getDimensionAnalysis(@QueryMap options: Map<String, Any>): Response<DimensionData>

    /**
     * Same path as getTreeWithBroker, called here without parameters and decoded as BrokerTree.
     */
    @GET("/applet/user/info/treeWithBroker")
    suspend fun getBrokerTree(): Response<BrokerTree>

    /**
     * The same dimension update path is reachable as a POST with a body map and as a GET with list
     * queries (728).
     */
    @POST("/applet/statistics/dimension/update")
    suspend fun updateDimension(@Body body: Map<String, Any>): Response<Boolean>

    @GET("/applet/user/info/clientPool/teamList")
    suspend fun getPoolTeamList(): Response<List<BrokerTree>>

    @GET("/applet/statistics/dimension/update")
    suspend fun getDimensionUpdate(@Query("validList") validList: List<Int>, @Query("invalidList") invalidList: List<Int>): Response<Boolean>

    @POST("/applet/client/list/v2/mapBroker")
    suspend fun getMapBroker(@Body options: Map<String, Any>): Response<MapConsultant>

    /**
     * Overloaded further down: that version takes an estateId, calls /app/estate/check/scope and
     * decodes EstateCheckStatus instead of this Boolean.
     */
    @GET("/applet/estate/statistics/check/scope")
    suspend fun checkEstateScope(): Response<Boolean>

    @GET("/applet/user/info/analysis/scope")
    suspend fun getStatisticsScope(): Response<List<StatisticsScope>>

    /**
     * The offset and barChartUnit values are forwarded unchanged as query integers.
     */
    @GET("/broker/statistics/bar-chart")
    suspend fun getBrokerBarChart(@Query("offset") offset: Int, @Query("barChartUnit") unit: Int): Response<BrokerClientTrend>

    @GET("/broker/statistics/ring-chart")
    suspend fun getBrokerRingChart(@Query("ringChartType") ringChartType: Int): Response<StatisticCommonData>

    @FormUrlEncoded
    @POST("/app/message/direction/push")
    suspend fun updateDirectionPush(@Field("pushCode") pushCode: Int): Response<Map<String, String>>

    /**
     * Device and message-status updates (754) post JSON maps and return string maps.
     */
    @Headers("Content-Type: application/json")
    @POST("/app/message/brokerDevice/update")
    suspend fun updateBrokerDevice(@Body body: Map<String, Any>): Response<Map<String, String>>

    @Headers("Content-Type: application/json")
    @POST("/app/message/status/update")
    suspend fun updateMessageStatus(@Body body: Map<String, Any>): Response<Map<String, String>>


    /**
     * 客户-批量弃置
     */
    @Headers("Content-Type:application/json")
    @POST("/applet/client/batch/discard/retry")
    suspend fun batchDiscardRetry(@Body body: RequestBody): Response<String>
    
    /**
     * Batch discard runs as a trio: this call and its retry post raw JSON RequestBody values and
     * return a String, and batchDiscardResult (770) reads BatchAbandonResult through a query map.
     * The batch broker adjustment calls above follow the same create, retry and result shape.
     */
    @Headers("Content-Type:application/json")
    @POST("/applet/client/batch/discard")
    suspend fun batchDiscard(@Body body: RequestBody): Response<String>
    
    @GET("/applet/client/batch/discard/result")
    suspend fun batchDiscardResult(@QueryMap params: HashMap<String, Any>): Response<BatchAbandonResult>


    /**
     * GkbRequest is serialized as the JSON body, and the reply decodes into GkbBindSpResponse.
     */
    @Headers("Content-Type: application/json")
    @POST("/api/gkb/bind-SP")
    suspend fun gkbBindSp(@Body body: GkbRequest): Response<GkbBindSpResponse>

    /**
     * 检测弹窗权限
     */
    @GET("/applet/user/info/check/pop")
    suspend fun checkPop(@QueryMap params: HashMap<String, Any>): Response<CheckPop>

    /**
     * 设置弹窗
     */
    @Headers("Content-Type:application/json")
    @POST("/applet/user/info/set/pop")
    suspend fun setPop(@Body body: RequestBody): Response<String>

    /**
     * 上传单张图片
     */
    @Multipart
    @POST("/applet/common/upload-image")
    suspend fun uploadImage(@Part file: MultipartBody.Part,
                            @Query("check") check: Boolean): Response<String>

    /**
     * 新增客户时获取所有tag
     */
    @GET("/applet/client/client/tags")
    suspend fun allTagsByAddClient(@Query("canUseProduct") canUseProduct: Int,
                      @Query("type") type: Int = 1): Response<List<TagGroup>>

    /* 编辑客户时（带上客户id），获取所有tag */
    @GET("/applet/client/client/tags")
    suspend fun allTagsByEditClient(@Query("canUseProduct") canUseProduct: Int,
                       @Query("clientId") clientId: Int,
                       @Query("type") type: Int = 2): Response<List<TagGroup>>

    /* 获取所有tag */
    @Headers("Content-Type: application/json")
    @POST("/applet/client/client/tags/v2")
    suspend fun getAllTagsV2(@Body params: Map<String, Any>): Response<List<TagGroup>>

    /* 获取分类后的所有tag */
    @Headers("Content-Type: application/json")
    @POST("/applet/client/client/tags/v3")
    suspend fun getAllTagsV3(@Body params: Map<String, Any>): Response<List<TagGroupClassification>>


    /** 报备扫描 */
    @GET("/broker/report/scan")
    suspend fun getReportScan(@Query("reportId") reportId: String): Response<ReportScanModel>

    /** 报备访问确认 */
    @Headers("Content-Type: application/json")
    @POST("/broker/report/visit-confirm")
    suspend fun visitConfirm(@Body body: VisitConfirmRequestBody): Response<Any>

    /** 访问服务结束确认 */
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("/broker/statistics/visit/serve/finish")
    suspend fun visitFinish(@Query("visitId") visitId: Int): Response<Any>

    /**
     * 记录电话结果
     */
    @GET("/broker/client/callResult/edit")
    suspend fun editCallResult(@Query("id") id: Int,
                               @Query("callResult") callResult: Int,
                               @Query("traceContent") traceContent: String): Response<Any>

    /**
     * 添加客户轨迹
     */
    @Headers("Content-Type: application/json")
    @POST("/broker/client/trace/add")
    suspend fun addClientTrace(@Body data: RequestBody): Response<Int>

    /**
     * 检查楼盘查看权限
     */
    @GET("/app/estate/check/scope")
    suspend fun checkEstateScope(@Query("estateId") estateId: String): Response<EstateCheckStatus>


    /** 判断经纪人是否有预控权限 */
    @GET("/applet/estate/check/preSale")
    suspend fun checkSaleManagerCanPreSale(): Response<Boolean>

    /** 获取最新版本 */
    @GET("/app/version/newest")
    suspend fun getNewestVersion(@Query("versionStr") versionStr: String,
                                 @Query("appType") appType: Int = 1): Response<VersionInfo>

}
