/*
 * Loads paged deposit lists, a single deposit's detail, and the team and broker choices used for
 * filtering, and publishes each result through LiveData. getDepositList and searchDepositList
 * share pageNo: a refresh resets it to 1, and each successful load advances it, so repeated calls
 * step through pages, while a failure posts null. getBrokerList_2 chooses the pool or the normal
 * source by fromPool, so that flag must be set before the call. The normal source walks a team
 * tree and picks what to expose from the user's role and from whether their personnelId appears in
 * a team's saleMentorArray.
 */
package com.sohu.focus.customerfollowup.statistics.deposit.viewmodel

import androidx.lifecycle.MutableLiveData
import com.sohu.focus.customerfollowup.AppData
import com.sohu.focus.customerfollowup.base.BaseViewModel
import com.sohu.focus.customerfollowup.data.Broker
import com.sohu.focus.customerfollowup.data.ChildTeamTree
import com.sohu.focus.customerfollowup.data.Team
import com.sohu.focus.customerfollowup.request.Repository
import com.sohu.focus.customerfollowup.statistics.deposit.data.DepositDetail
import com.sohu.focus.customerfollowup.statistics.deposit.data.DepositList
import com.sohu.focus.kernel.request.HttpResult

class DepositViewModel : BaseViewModel() {
    /**
     * Read only by getBrokerList_2 to pick between the pool team list and the broker tree.
     */
    var fromPool = false

    var total = 0

    /**
     * Callers put their filters here; getDepositList then overwrites pageNo, pageSize and status,
     * and sends a copy made by toMap().
     */
    var filterFactorsMap = mutableMapOf<String, Any>()
    /**
     * Next page to request, shared by both list loaders, so mixing them without a refresh
     * continues the other's paging.
     */
    var pageNo = 1

    /**
     * Null means the request failed; a successful response without data posts an empty DepositList
     * instead.
     */
    val depositList = MutableLiveData<DepositList?>()
    var depositDetail = MutableLiveData<DepositDetail>()

    val teamList = MutableLiveData<List<Team>>()
    val brokerList = MutableLiveData<List<Broker>>()

    fun getDepositList(isRefresh: Boolean) {
        if (isRefresh) {
            pageNo = 1
        }
        // Example: a refresh sends pageNo 1, and success moves it to 2, so the next non-refresh
        // call asks for page 2.
        filterFactorsMap["pageNo"] = pageNo
        filterFactorsMap["pageSize"] = 20
        filterFactorsMap["status"] = 1
        launch(true) {
            when (val result = Repository.getDepositList(filterFactorsMap.toMap())) {
                is HttpResult.Success -> {
                    // Advanced only on success, so after a failure the next call requests the same
                    // page again.
                    pageNo++
                    depositList.value = (result.data ?: DepositList())
                }
                is HttpResult.Failure -> {
                    depositList.value = (null)
                }
                is HttpResult.Error -> {
                    depositList.value = (null)
                }
            }
        }
    }

    /**
     * Only pageNo is written into options, so pageSize, status and any filters must already be in
     * it; the caller's map itself is changed and sent.
     */
    fun searchDepositList(isRefresh: Boolean,options:MutableMap<String, Any>) {
        if (isRefresh) {
            pageNo = 1
        }
        options["pageNo"] = pageNo
        launch(true) {
            when (val result = Repository.getDepositList(options)) {
                is HttpResult.Success -> {
                    pageNo++
                    depositList.value = (result.data ?: DepositList())
                }
                is HttpResult.Failure -> {
                    depositList.value = (null)
                }
                is HttpResult.Error -> {
                    depositList.value = (null)
                }
            }
        }
    }

    /**
     * On success, depositDetail is updated only when data is present, but success still receives
     * an empty DepositDetail if it is missing. Failure passes reason and code joined by a
     * full-width colon, plus the body. Any other result calls neither callback.
     */
    fun getDepositDetail(
        id: Int,
        success: (DepositDetail) -> Unit = {},
        failed: (String, String) -> Unit = { _, _ -> },
    ) = launch(true) {
        when (val result = Repository.getDepositDetail(id)) {
            is HttpResult.Success -> {
                result.data?.let { depositDetail.value = (it) }
                safely(success, result.data ?: DepositDetail())
            }
            is HttpResult.Failure -> {
                safely(failed, "${result.reason}：${result.code}", result.body)
            }
            else -> {}
        }
    }

    fun getBrokerList_2() {
        if (fromPool) {
            getPoolBrokerList()
        } else {
            getNormalBrokerList()
        }
    }

    private fun getNormalBrokerList() {
        launch {
            // Failure and other results post nothing, so both lists keep their previous values.
            when (val result = Repository.getBrokerTree()) {
                is HttpResult.Success -> {
                    // Project managers get the root team's own brokers and the root plus every
                    // descendant team.
                    if (AppData.roleIsProjectManager) {//驻场经理
                        val tempList = arrayListOf<Broker>()
                        result.data?.brokerList?.let { tempList.addAll(it) }
                        // Placeholder entry with personnelId -1, listed after the real brokers.
                        tempList.add(
                            Broker(
                                name = "无认筹归属顾问",
                                personnelId = -1L
                            )
                        )
                        brokerList.value = (tempList)

                        val teamTempList = arrayListOf<Team>()
                        result.data?.let {
                            // A missing root name becomes an empty string and a missing id becomes
                            // -1.
                            teamTempList.add(Team(it.name ?: "", it.teamId ?: -1L))
                            teamTempList.addAll(recurseAllTeam(it.childTeamTreeList))
                        }
                        teamList.value = (teamTempList)
                    } else {
                        // For other roles, teams come only from below the root, filtered by
                        // recurseTeam's mentor search.
                        val teams = arrayListOf<Team>()
                        teams.addAll(recurseTeam(result.data?.childTeamTreeList))
                        teamList.value = (teams)

                        val brokers = arrayListOf<Broker>()
                        result.data?.let {
                            // The user's personnelId is compared as a string with the entries of
                            // saleMentorArray. If the user mentors the root, its brokers are used;
                            // otherwise, brokers come from mentored descendant teams.
                            val b = it.saleMentorArray?.contains(AppData.user?.personnelId.toString()) == true
                            if (b) {
                                it.brokerList?.let { brokerTemp -> brokers.addAll(brokerTemp) }
                            } else {
                                brokers.addAll(getBrokerList(result.data?.childTeamTreeList))
                            }
                        }
                        // This placeholder is appended even when the response has no data.
                        brokers.add(
                            Broker(
                                name = "无归属顾问",
                                personnelId = -1L
                            )
                        )
                        brokerList.value = (brokers)
                    }
                }
                is HttpResult.Failure -> {

                }
                else -> {}
            }

        }
    }

    private fun getPoolBrokerList() {
        launch {
            when (val result = Repository.getPoolTeamList()) {
                is HttpResult.Success -> {

                    val teams = arrayListOf<Team>()
                    result.data?.forEach {
                        // Here a missing team id defaults to 0, not -1 as in the tree paths.
                        teams.add(Team(it.name ?: "", it.teamId ?: 0L))
                    }
                    teamList.value = (teams)

                    // In pool mode, the broker list holds only the placeholder.
                    val brokers = arrayListOf<Broker>()
                    brokers.add(
                        Broker(
                            name = "无归属顾问",
                            personnelId = -1L
                        )
                    )
                    brokerList.value = (brokers)
                }
                is HttpResult.Failure -> {

                }
                else -> {}
            }
        }
    }

    /**
     * Flattens depth first, each team before its subtree. Example: children [B with child C, D]
     * give B, C, D.
     */
    private fun recurseAllTeam(childTeamList: List<ChildTeamTree?>?): List<Team> {
        val tempList = arrayListOf<Team>()
        childTeamList?.filterNotNull()?.let {
            it.forEach { item ->
                val team = Team(item.name ?: "", item.teamId ?: -1L)
                tempList.add(team)
                tempList.addAll(recurseAllTeam(item.childTeamTreeList))
            }
        }
        return tempList
    }

    /**
     * childTeamList
     * 以及下级成员的团队
     *
     * @return list of teams
     */
    private fun recurseTeam(childTeamList: List<ChildTeamTree?>?, recurse: Boolean = false): List<Team> {
        val tempList = arrayListOf<Team>()
        childTeamList?.filterNotNull()?.let {
            // Lists a whole level before descending into each child. Example: [B with child C, D
            // with child E] gives B, D, C, E.
            if (recurse) {
                tempList.addAll(it.map { item ->
                    Team(item.name ?: "", item.teamId ?: -1L)
                })
                for (item in it) {
                    if (item.childTeamTreeList?.isNotEmpty() == true)
                        tempList.addAll(recurseTeam(item.childTeamTreeList, recurse))
                }
            } else {
                // Searches for teams the user mentors; a match adds that team and, through recurse
                // true, all teams below it. A team with a null saleMentorArray is skipped together
                // with its subtree.
                it.forEach { item ->
                    if (item.saleMentorArray?.contains(AppData.user?.personnelId.toString()) == true) {
                        tempList.add(Team(item.name ?: "", item.teamId ?: -1L))
                        tempList.addAll(recurseTeam(item.childTeamTreeList, true))
                    } else if (item.saleMentorArray != null) {// 下级继续查找
                        tempList.addAll(recurseTeam(item.childTeamTreeList))
                    }
                }
            }
        }
        return tempList
    }

    /**
     * childTeamList
     * 下级成员的brokerList
     *
     * @return list of brokers
     */
    private fun getBrokerList(childTeamList: List<ChildTeamTree?>?): List<Broker> {
        val tempList = arrayListOf<Broker>()
        // Same search as recurseTeam, but a matching team contributes its own brokerList and is
        // not descended into further.
        childTeamList?.filterNotNull()?.let {
            it.forEach { item ->
                if (item.saleMentorArray?.contains(AppData.user?.personnelId.toString()) == true) { // 我是下级的销售顾问
                    item.brokerList?.let { brokerTemp -> tempList.addAll(brokerTemp) }
                } else if (item.saleMentorArray != null) {// 下级继续查找
                    tempList.addAll(getBrokerList(item.childTeamTreeList))
                }
            }
        }
        return tempList
    }

    companion object {
        const val sortTypeKey = "sortType"
        const val brokerIdListKey = "brokerIdList"
        const val globalStartKey = "globalStart"
        const val globalEndKey = "globalEnd"
        const val globalIdStrKey = "globalIdStr"
        const val globalTypeKey = "globalType"
        const val timeKey = "time"
        const val endDepositTimeKey = "endDepositTime"
        const val beginDepositTimeKey = "beginDepositTime"
    }

}
