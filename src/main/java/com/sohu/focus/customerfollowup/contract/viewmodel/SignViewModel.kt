/*
 * ViewModel for the contract signing screen that loads paged contract lists, broker filter
 * options, sign statistics and common enums, and publishes each result to its own LiveData for
 * observers. getContractList and searchProjectSubscriptionList share one pageNo counter: a refresh
 * resets it to 1, and only a successful load advances it. filterFactorsMap holds the filters for
 * getContractList, and headerParams holds the parameters for getManageSign. Broker options come
 * from the init block for consultants and from getNormalBrokerList for everyone else.
 */
package com.sohu.focus.customerfollowup.contract.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.sohu.focus.customerfollowup.AppData
import com.sohu.focus.customerfollowup.base.BaseViewModel
import com.sohu.focus.customerfollowup.contract.data.InitialContractList
import com.sohu.focus.customerfollowup.data.CommonEnums
import com.sohu.focus.customerfollowup.data.LBroker
import com.sohu.focus.customerfollowup.data.Team
import com.sohu.focus.customerfollowup.request.Repository
import com.sohu.focus.customerfollowup.statistics.view.model.SignData
import com.sohu.focus.customerfollowup.utils.RetryHelper
import com.sohu.focus.kernel.request.HttpResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class SignViewModel : BaseViewModel() {

    /**
     * Sent as-is as the request parameters of getManageSign; nothing in this class fills it.
     */
    val headerParams = mutableMapOf<String, Any>()
    /**
     * Filter parameters for getContractList; pageNo and pageSize are written into it on every
     * call.
     */
    var filterFactorsMap: MutableMap<String, Any> = mutableMapOf()

    /* 列表的页码 */
    var pageNo: Int = 1
    var total: Int = 0

    /**
     * 合同管理合同列表
     */
    val contractList: MutableLiveData<InitialContractList> = MutableLiveData<InitialContractList>()

    /**
     * 合同管理团队列表
     */
    val teamList: MutableLiveData<List<Team>> = MutableLiveData<List<Team>>()

    /**
     * 合同管理全部人员
     */
    val brokerList: MutableLiveData<List<LBroker>> = MutableLiveData<List<LBroker>>()

    /**
     * 签约统计的数据
     */
    val signLiveData: MutableLiveData<SignData> = MutableLiveData<SignData>()

    /**
     * Consultants get a fixed broker list here without a network call, which is why
     * getNormalBrokerList returns early for them.
     */
    init {
        if (AppData.roleIsConsultant) {
            brokerList.value = mutableListOf<LBroker>().apply {
                // The placeholder is added first and the current user is then inserted at index 0,
                // giving [user, 无合同归属顾问]; with no user, only the placeholder remains.
                add(LBroker(name = "无合同归属顾问", personnelId = -1L))

                AppData.user?.let {
                    add(0, LBroker(name = it.name, personnelId = it.personnelId))
                }
            }
        }
    }

    /**
     * 新房搜索条件的枚举
     */
    val commonEnums: MutableLiveData<CommonEnums> = MutableLiveData<CommonEnums>()

    /**
     * 根据条件获取新房合同列表信息
     * @param isRefresh 是否从第一页重新加载
     */
    fun getContractList(isRefresh: Boolean) {
        // pageNo always holds the next page to request, so a refresh restarts at 1.
        if (isRefresh) {
            pageNo = 1
        }

        filterFactorsMap["pageNo"] = pageNo
        filterFactorsMap["pageSize"] = 20
        filterFactorsMap["pageNo"] = pageNo

        launch {
            val map = mutableMapOf<String, Any>()
            // The filters are copied into a new map, so changes made to filterFactorsMap later do
            // not alter the parameters of this request.
            filterFactorsMap.toMap(map)
            when (val result = Repository.getSignContractList(map)) {
                is HttpResult.Success -> {
                    // pageNo is advanced only on success, so a failed page is requested again on
                    // the next call.
                    pageNo += 1
                    // Success with null data still posts an empty list, so observers can tell "no
                    // contracts" apart from a failure, which posts null.
                    contractList.value = result.data ?: InitialContractList()
                }

                is HttpResult.Failure -> {
                    contractList.value = null
                }

                is HttpResult.Error -> {
                    contractList.value = null
                }
            }
        }
    }

    /**
     * Writes pageNo into the caller's map and sends it without adding pageSize; it shares pageNo
     * with getContractList, so calling both advances one counter.
     */
    fun searchProjectSubscriptionList(isRefresh: Boolean, options: MutableMap<String, Any>) {
        if (isRefresh) {
            pageNo = 1
        }

        options["pageNo"] = pageNo

        launch {
            when (val result = Repository.getSignContractList(options)) {
                is HttpResult.Success -> {
                    pageNo += 1
                    contractList.value = result.data ?: InitialContractList()
                }

                is HttpResult.Failure -> {
                    contractList.value = null
                }

                is HttpResult.Error -> {
                    contractList.value = null
                }
            }
        }
    }

    /*
   普通人员查看归属顾问列表
   */
    fun getNormalBrokerList() {
        if (AppData.roleIsConsultant) return

        launch {
            val result = Repository.getStatisticsScope()
            when (result) {
                is HttpResult.Success -> {
                    // Success without data ends the coroutine and leaves brokerList unchanged.
                    val list = result.data ?: return@launch
                    for (item in list) {
                        val itemList = mutableListOf<LBroker>()
                        // Only scope items of type 2 contribute brokers, flattened from each
                        // scopeVoList entry's personnelVoList; other items yield just the two
                        // trailing entries.
                        if (item.type == 2) {
                            item.scopeVoList.map {
                                it.personnelVoList.map { voList ->
                                    itemList.add(
                                        LBroker(
                                            name = voList.brokerName,
                                            personnelId = voList.brokerId
                                        )
                                    )
                                }
                            }
                        }

                        // A "-" entry with id -2 and the 无合同归属顾问 entry with id -1 follow the real
                        // brokers, so two brokers give a list of four.
                        itemList.add(
                            LBroker(
                                name = "-",
                                personnelId = -2L
                            )
                        )

                        itemList.add(
                            LBroker(
                                name = "无合同归属顾问",
                                personnelId = -1L
                            )
                        )
                        // brokerList is assigned once per scope item, so with several items the
                        // list built for the last one is what remains.
                        brokerList.value = itemList
                    }
                }

                else -> {}
            }
        }
    }

    fun getManageSign() {
        // Runs on the IO dispatcher, which is why the results are delivered with postValue instead
        // of setting value.
        viewModelScope.launch(Dispatchers.IO) {
            val retryHelper = RetryHelper()
            // The first lambda makes the request and the second posts its data; the three
            // remaining callbacks all post null, so every other outcome clears signLiveData.
            retryHelper.recursionRetry(
                { Repository.getManageSign(headerParams) },
                { result ->
                    signLiveData.postValue(result.data)
                },
                {
                    signLiveData.postValue(null)
                },
                {
                    signLiveData.postValue(null)
                },
                {
                    signLiveData.postValue(null)
                }
            )
        }
    }

    /**
     * 获取后台公共枚举
     */
    fun getCommonEnums(): Job {
        // The Job is returned so callers can wait for or cancel the load.
        return launch {
            val retryHelper = RetryHelper()
            retryHelper.recursionRetry(
                { Repository.getCommonEnums() },
                { result ->
                    commonEnums.postValue(result.data ?: CommonEnums())
                },
                {
                    commonEnums.postValue(CommonEnums())
                },
                {
                    commonEnums.postValue(CommonEnums())
                },
                {
                    commonEnums.postValue(CommonEnums())
                })
        }
    }

    /**
     * Key names used in the filter and parameter maps of the contract screens.
     */
    companion object {
        const val timeKey = "time"

        const val subscriptionStartTimeKey = "initialStartTime"
        const val subscriptionEndTimeKey = "initialEndTime"
        const val signStartTimeKey = "signStartTime"
        const val signEndTimeKey = "signEndTime"

        const val processKey = "process"    // 流程
        const val signTimeKey = "signTime"  // 签约时间
        const val productKey = "type" // 产品类型
        const val brokerIdListKey = "brokerIdList"
        const val sortTypeKey = "sortType"    // 排序
        const val statusKey = "status"

        const val globalIdStrKey = "globalIdStr"
        const val globalTypeKey = "globalType"
        const val globalStartKey = "globalStart"
        const val globalEndKey = "globalEnd"
    }
}
