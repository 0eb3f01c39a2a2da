/*
 * Holds the state behind a paged contract list screen: a filter map, page counter and several
 * LiveData fields that observers read for contracts, broker choices, sign statistics and shared
 * enums. Callers put filter values into filterFactorsMap and call getContractList, which adds the
 * paging fields, sends a snapshot to Repository and moves the page forward only on success. The
 * broker list is built locally in init for consultant roles; other roles load it through
 * getNormalBrokerList. getManageSign and getCommonEnums_2 go through RetryHelper and publish with
 * postValue, so they can finish off the main thread.
 */
package com.sohu.focus.customerfollowup.contract.viewmodel

import android.accounts.NetworkErrorException
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.sohu.focus.customerfollowup.AppData
import com.sohu.focus.customerfollowup.base.BaseViewModel
import com.sohu.focus.customerfollowup.contract.data.InitialContractList
import com.sohu.focus.customerfollowup.data.CommonEnums
import com.sohu.focus.customerfollowup.data.LBroker
import com.sohu.focus.customerfollowup.data.PersonnelVo
import com.sohu.focus.customerfollowup.data.ScopeVo
import com.sohu.focus.customerfollowup.data.StatisticsScope
import com.sohu.focus.customerfollowup.data.Team
import com.sohu.focus.customerfollowup.request.Repository
import com.sohu.focus.customerfollowup.statistics.view.model.SignData
import com.sohu.focus.customerfollowup.utils.RetryHelper
import com.sohu.focus.customerfollowup.utils.ToastUtils
import com.sohu.focus.kernel.request.HttpResult
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class InitialViewModel : BaseViewModel() {

    var total = 0
    /**
     * Sent unchanged as the request for getManageSign; nothing in this class fills it.
     */
    val headerParams= mutableMapOf<String, Any>()
    /**
     * getContractList writes pageNo and pageSize into this map, so those two entries stay in it
     * between calls.
     */
    var filterFactorsMap = mutableMapOf<String, Any>()
    var pageNo = 1
    /**
     * A null value means the last request failed, while an empty InitialContractList means a
     * successful reply with no data.
     */
    val contractList = MutableLiveData<InitialContractList?>()

    val teamList = MutableLiveData<List<Team>?>()
    val brokerList = MutableLiveData<List<LBroker>?>()
    val signLiveData = MutableLiveData<SignData?>()
    val commonEnums = MutableLiveData<CommonEnums?>()

    companion object {
        const val globalTypeKey = "globalType"              // 全局条件搜索类型
        const val globalIdStrKey = "globalIdStr"            // 全局条件搜索
        const val globalStartKey = "globalStart"            // 全局条件搜索开始时间
        const val globalEndKey = "globalEnd"                // 全局条件搜索结束时间
        //筛选条件
        const val productKey = "type"                      // 项目
        const val brokerIdListKey = "brokerIdList"          // 经纪人id list
        const val subscriptionStartTimeKey = "initialStartTime" // 认购开始时间
        const val subscriptionEndTimeKey = "initialEndTime" // 认购结束时间
        const val processKey = "process"                    // 跟进进度
        const val sortTypeKey = "sortType"                  // 排序
        const val timeKey = "time"
        const val statusKey = "status"                      // 缴费状态
    }

    /**
     * Consultants get a fixed broker list: the current user first, if there is one, then the
     * placeholder with id -1. getNormalBrokerList returns early for this role, so this list is not
     * replaced.
     */
    init {
        if (AppData.roleIsConsultant){
            val mutableListOf = mutableListOf(LBroker(name = "无合同归属顾问", personnelId = -1))
            AppData.user?.let {
                mutableListOf.add(0, LBroker(name = it.name, personnelId = it.personnelId))
            }
            brokerList.value = mutableListOf
        }
    }

    /**
     * pageNo moves forward only after a Success, so a failed call leaves it where it was and the
     * next call asks for the same page again. For example, a refresh loads page 1 and leaves
     * pageNo at 2, so the next non-refresh call requests page 2.
     */
    fun getContractList(isRefresh: Boolean) {
        if (isRefresh) {
            pageNo = 1
        }
        filterFactorsMap["pageNo"] = pageNo
        filterFactorsMap["pageSize"] = 20
        launch {
            val params = mutableMapOf<String, Any>()
            // The request gets its own copy, so later edits to filterFactorsMap don't change a
            // request that is still in flight.
            params.putAll(filterFactorsMap)

            when (val res = Repository.getInitialContractList(params)) {
                is HttpResult.Success -> {
                    pageNo++
                    contractList.value  = res.data?: InitialContractList()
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
     * Sends the caller's options as they are, without adding paging fields or changing pageNo, and
     * writes into the same contractList that getContractList uses.
     */
    fun searchProjectSubscriptionList(options: Map<String, Any>) {
        launch {

            when (val res = Repository.getInitialContractList(options)) {
                is HttpResult.Success -> contractList.value = res.data?: InitialContractList()
                is HttpResult.Failure -> {
                    contractList.value = null
                }
                is HttpResult.Error -> {
                    contractList.value = null
                }
            }
        }
    }

    fun toastException(e: Exception) {
        if (e !is NetworkErrorException
                && e !is UnknownHostException
                && e !is ConnectException
                && e !is SocketException
                && e !is SocketTimeoutException) {
            ToastUtils.show("网络异常")
        }
    }

    fun getManageSign(){
        // Runs on the IO dispatcher, so results are published with postValue rather than by
        // setting value.
        viewModelScope.launch(Dispatchers.IO){
            val retryHelper = RetryHelper()
            // A null is posted for every outcome except success, including when the retries run
            // out.
            retryHelper.recursionRetry(
                    resultProvider = { Repository.getManageSign(headerParams) },
                    onSuccess = {
                        signLiveData.postValue(it.data)
                    },
                    onFailure = {
                        signLiveData.postValue(null)
                    },
                    onError = {
                        signLiveData.postValue(null)
                    },
                    onRetryFailure = {
                        signLiveData.postValue(null)
                    }
            )
        }
    }

    fun getNormalBrokerList() {
        if (AppData.roleIsConsultant){
            return
        }
        // Failure and Error leave brokerList unchanged.
        launch {
            when (val result = Repository.getStatisticsScope()) {
                is HttpResult.Success -> {
                    result.data?.let { scopes ->
                        scopes.forEach { scope: StatisticsScope ->
                            val mutableListOf = mutableListOf<LBroker>()
                            // Only scopes of type 2 add personnel. For any other type, the list
                            // holds just the two placeholder entries added below.
                            if (scope.type == 2) {
                                scope.scopeVoList.map { scopeVo:ScopeVo ->
                                    scopeVo.personnelVoList.map { personnelVo: PersonnelVo ->
                                        mutableListOf.add(LBroker(name = personnelVo.brokerName, personnelId = personnelVo.brokerId))
                                    }
                                }
                            }
                            // The placeholders with ids -2 and -1 always come after the real
                            // brokers.
                            mutableListOf.add(LBroker(name = "-", personnelId = -2))
                            mutableListOf.add(LBroker(name = "无合同归属顾问", personnelId = -1))
                            brokerList.value = mutableListOf
                        }
                    }
                }
                is HttpResult.Failure -> {}
                is HttpResult.Error -> {}
            }
        }
    }


    /**
     * Returns the Job so that a caller can wait for the enums or cancel the load.
     */
    fun getCommonEnums_2(): Job {
        return  launch {
            val retryHelper = RetryHelper()
            // Every outcome posts a non-null CommonEnums, and a default-constructed one is used
            // when the data is missing or the request fails, so observers never receive null from
            // this call.
            retryHelper.recursionRetry(
                    resultProvider = { Repository.getCommonEnums() },
                    onSuccess = {
                        commonEnums.postValue(it.data?: CommonEnums())
                    },
                    onFailure = {
                        commonEnums.postValue(CommonEnums())
                    },
                    onError = {
                        commonEnums.postValue(CommonEnums())
                    },
                    onRetryFailure = {
                        commonEnums.postValue(CommonEnums())
                    }
            )
        }

    }


}
