/*
 * Loads subscription and signing list pages, a subscription record summary, shared enums and the
 * team and broker filter options, and publishes each result through its own LiveData. Paging uses
 * two counters: pageNo for the plain list built from filterFactorsMap, and searchNo for searches
 * that pass their own options map. Each counter resets on refresh and moves forward only after a
 * successful load. getBrokerList picks the pool or normal source from fromPool, so set that flag
 * first. The normal source walks the team tree recursively, either in full for project managers or
 * only under teams whose saleMentorArray holds the current user's personnelId.
 */
package com.sohu.focus.customerfollowup.statistics.subscription.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.sohu.focus.customerfollowup.AppData
import com.sohu.focus.customerfollowup.base.BaseViewModel
import com.sohu.focus.customerfollowup.data.Broker
import com.sohu.focus.customerfollowup.data.ChildTeamTree
import com.sohu.focus.customerfollowup.data.CommonEnums
import com.sohu.focus.customerfollowup.data.Team
import com.sohu.focus.customerfollowup.request.Repository
import com.sohu.focus.customerfollowup.statistics.subscription.data.SubscriptionList
import com.sohu.focus.customerfollowup.statistics.view.model.SubRecordData
import com.sohu.focus.customerfollowup.utils.RetryHelper
import com.sohu.focus.kernel.request.HttpResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SubscriptionViewModel:BaseViewModel() {

    /**
     * When true, getBrokerList loads pool teams with only the placeholder broker; otherwise it
     * loads the broker tree.
     */
    var fromPool:Boolean = false
    var total = 0

    /**请求头参数*/
    val headerParams = mutableMapOf<String,Any>()
    /**接口请求参数*/
    var filterFactorsMap: MutableMap<String, Any> = mutableMapOf()

    /**分页计数器 */
    var pageNo = 1
    /** 搜索条件下计数器 */
    var searchNo = 1
    /**认购，签约列表数据 */
    val subscriptionList = MutableLiveData<SubscriptionList>()
    /**认购各项的数据*/
    val subRecordLiveData = MutableLiveData<SubRecordData>()
    val commonEnums = MutableLiveData<CommonEnums>()
    val teamList = MutableLiveData<List<Team>>()
    val brokerList = MutableLiveData<List<Broker>>()

    /**项目下签约,认购列表数据 */
    fun getProjectSubscriptionList(isRefresh: Boolean) {
        if (isRefresh) pageNo = 1
        // pageNo is written into the shared map on every call, and the page size is fixed at 20.
        filterFactorsMap["pageNo"] = pageNo
        filterFactorsMap["pageSize"] = 20
        launch(true) {
            // The request gets a copy of the map taken when the coroutine runs.
            val net = mutableMapOf<String, Any>()
            net.putAll(filterFactorsMap)
            val result = Repository.getProjectSubscriptionList(net)
            if (result is HttpResult.Success) {
                // The counter moves only after success, so a failed call asks for the same page
                // again next time. For example, a refresh requests page 1 and leaves pageNo at 2.
                pageNo++
                subscriptionList.value = result.data ?: SubscriptionList()
            } else if (result is HttpResult.Failure) {
                // null tells observers the load failed, while a success with no data posts an
                // empty SubscriptionList.
                subscriptionList.value = null
            } else if (result is HttpResult.Error) {
                subscriptionList.value = null
            }
        }
    }

    /**
     * The caller's options map is changed in place. pageSize is not set here, so it comes from
     * whatever options already holds.
     */
    fun searchProjectSubscriptionList(isRefresh: Boolean, options: MutableMap<String, Any>) {
        if (isRefresh) searchNo = 1
        options["pageNo"] = searchNo
        launch(true) {
            val result = Repository.getProjectSubscriptionList(options)
            if (result is HttpResult.Success) {
                searchNo++
                subscriptionList.value = result.data ?: SubscriptionList()
            } else if (result is HttpResult.Failure) {
                subscriptionList.value = null
            } else if (result is HttpResult.Error) {
                subscriptionList.value = null
            }
        }
    }

    fun getManageSubRecord(){
        // This runs on the IO dispatcher, so every result goes out through postValue rather than
        // by setting value.
        viewModelScope.launch(Dispatchers.IO) {
            val net = mutableMapOf<String, Any>()
            val helper = RetryHelper()
            // Each outcome lambda given to RetryHelper posts a value: success posts the record
            // data, and every other path posts null.
            helper.recursionRetry(
                    {
                        Repository.getManageSubRecord(headerParams)
                    },
                    { result: HttpResult.Success<SubRecordData> ->
                        subRecordLiveData.postValue(result.data)
                    },
                    { failure: HttpResult.Failure ->
                        subRecordLiveData.postValue(null)
                    },
                    { error: HttpResult.Error ->
                        subRecordLiveData.postValue(null)
                    },
                    {
                        subRecordLiveData.postValue(null)
                    }
            )
        }
    }

    /**
     * No path posts null: any non-success outcome, or a success with no data, posts an empty
     * CommonEnums.
     */
    fun getCommonEnums() = launch {
        val helper = RetryHelper()
        helper.recursionRetry(
                {
                    Repository.getCommonEnums()
                },
                {
                    commonEnums.postValue(it.data ?: CommonEnums())
                },
                {
                    commonEnums.postValue(CommonEnums())
                },
                {
                    commonEnums.postValue(CommonEnums())
                },
                {
                    commonEnums.postValue(CommonEnums())
                }
        )
    }

    fun getBrokerList() {
        if (fromPool) {
            getPoolBrokerList()
        } else {
            getNormalBrokerList()
        }
    }

    private fun getNormalBrokerList() {
        launch {
            val result = Repository.getBrokerTree()
            if (result is HttpResult.Success) {
                // Project managers get the whole root brokerList plus two placeholders, "-" with
                // id -2 and the unassigned entry with id -1.
                if (AppData.roleIsProjectManager) {
                    val broker = mutableListOf<Broker>()
                    broker.addAll(result.data?.brokerList ?: mutableListOf())
                    broker.add(Broker(name = "-", personnelId = -2))
                    broker.add(Broker(name = "无认购归属顾问", personnelId = -1))
                    brokerList.value =  broker

                    val team = mutableListOf<Team>()
                    val mainTeam = result.data
                    if (mainTeam != null) {
                        // The root team comes first, with id -1 if its teamId is missing, followed
                        // by every descendant in depth-first order.
                        team.add(Team(mainTeam.name ?: "", mainTeam.teamId ?: -1))
                        team.addAll(recurseAllTeam(mainTeam.childTeamTreeList))
                    }
                    teamList.value = team
                } else {
                    val team = mutableListOf<Team>()
                    // Other roles get only the teams at or below the teams where the user is a
                    // sale mentor.
                    team.addAll(recurseTeam(result.data?.childTeamTreeList))
                    teamList.value = team

                    val broker = mutableListOf<Broker>()
                    // The personnelId is turned into a String to match saleMentorArray entries. If
                    // the user mentors the root, all root brokers are listed; otherwise only
                    // brokers of matching sub-teams are.
                    if (result.data?.saleMentorArray?.contains(AppData.user?.personnelId.toString()) == true) {
                        broker.addAll(result.data?.brokerList ?: mutableListOf())
                    } else {
                        broker.addAll(getBrokerList(result.data?.childTeamTreeList))
                    }
                    broker.add(Broker(name = "无归属顾问", personnelId = -1))
                    brokerList.value = broker
                }
            }
        }
    }


    private fun getPoolBrokerList() {
        launch {
            val result = Repository.getPoolTeamList()
            if (result is HttpResult.Success) {
                val team = mutableListOf<Team>()
                result.data?.forEach {
                    // Pool teams with a missing teamId get 0, not the -1 used for tree teams.
                    team.add(Team(it.name ?: "", it.teamId ?: 0))
                }
                teamList.value = team
                val broker = mutableListOf<Broker>()
                broker.add(Broker(name = "无归属顾问", personnelId = -1))
                brokerList.value = broker
            }
        }
    }

    //递归获取团队树
    private fun recurseAllTeam(childTeamList: List<ChildTeamTree?>?) : List<Team> {
        val team = mutableListOf<Team>()

        // Pre-order walk: each team comes before its descendants. For example, A with child B, and
        // B with child C, gives A, B, C.
        childTeamList?.filterNotNull()?.forEach {
            val item = Team(it.name ?: "", it.teamId ?: -1)
            team.add(item)
            team.addAll(recurseAllTeam(it.childTeamTreeList))
        }

        return team
    }


    // 递归获取当前用户所属团队及其全部下级团队
    private fun recurseTeam(childTeamList: List<ChildTeamTree?>?, sub:Boolean = false) : List<Team> {
        val team = mutableListOf<Team>()

        // sub is true once an ancestor has matched, so every descendant is included no matter what
        // its mentors are. Each level's direct children are listed before any grandchildren. For
        // example, children B and C, where B has child D, give B, C, D.
        if (sub) {
            team.addAll(childTeamList?.filterNotNull()?.map {
                Team(it.name ?: "", it.teamId ?: -1)
            } ?: mutableListOf())

            childTeamList?.filterNotNull()?.forEach {
                if (!it.childTeamTreeList.isNullOrEmpty()) {
                    team.addAll(recurseTeam(it.childTeamTreeList, sub))
                }
            }
        } else {
            childTeamList?.filterNotNull()?.forEach {
                val saleMentorArray = it.saleMentorArray
                // A team with a null saleMentorArray is skipped, and so is its whole subtree.
                if (saleMentorArray != null) {
                    // On a match the team and all its descendants are added. Otherwise the search
                    // goes on one level deeper.
                    if (saleMentorArray.contains(AppData.user?.personnelId.toString())) {
                        team.add(Team(it.name ?: "", it.teamId ?: -1))
                        team.addAll(recurseTeam(it.childTeamTreeList, true))
                    } else {
                        team.addAll(recurseTeam(it.childTeamTreeList))
                    }
                }
            }
        }

        return team
    }

    /**
     * Only the brokers of the first matching team on each branch are collected, not those of the
     * teams below it. A null saleMentorArray prunes that branch.
     */
    private fun getBrokerList(childTeamList: List<ChildTeamTree?>?) : List<Broker> {
        val broker = mutableListOf<Broker>()

        childTeamList?.filterNotNull()?.forEach {
            val saleMentorArray = it.saleMentorArray
            if (saleMentorArray != null) {
                if (saleMentorArray.contains(AppData.user?.personnelId.toString())) {
                    broker.addAll(it.brokerList ?: mutableListOf())
                } else {
                    broker.addAll(getBrokerList(it.childTeamTreeList))
                }
            }
        }

        return broker
    }

    /**
     * Key names for the entries of the request filter maps.
     */
    companion object {
        const val productKey = "type"
        const val statusKey = "status"
        const val timeKey = "time"
        const val globalTypeKey = "globalType"
        const val globalIdStrKey = "globalIdStr"
        const val globalStartKey = "globalStart"
        const val globalEndKey = "globalEnd"
        const val subscriptionStartTimeKey = "subscriptionStartTime"
        const val subscriptionEndTimeKey = "subscriptionEndTime"
        const val sortTypeKey = "sortType"
        const val brokerIdListKey = "brokerIdList"
    }
}
