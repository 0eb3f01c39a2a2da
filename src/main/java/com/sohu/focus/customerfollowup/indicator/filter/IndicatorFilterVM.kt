/*
 * Holds the filter state for an indicator screen. It loads the statistics scope into team and
 * broker LiveData, keeps the chosen ids in filterMap under the companion keys, and turns the
 * selected scope label into request parameters. Before fillRequestParams runs with a team or
 * advisor scope, filterMap must already hold the matching id string.
 */
package com.sohu.focus.customerfollowup.indicator.filter

import androidx.lifecycle.MutableLiveData

import com.sohu.focus.customerfollowup.AppData
import com.sohu.focus.customerfollowup.base.BaseViewModel
import com.sohu.focus.customerfollowup.data.Broker
import com.sohu.focus.customerfollowup.data.ChildTeamTree
import com.sohu.focus.customerfollowup.data.Team
import com.sohu.focus.customerfollowup.request.Repository
import com.sohu.focus.kernel.request.HttpResult

class IndicatorFilterVM : BaseViewModel() {
    //    最终选中的数据的key-value map集合, teamIdList , brokerIdList,
    var filterMap = mutableMapOf<String, Any>()

    //新增团队idlist集合 为请求参数使用
    var filterTeamMap = mutableMapOf<String, Any>()

    var filterTeamList = MutableLiveData<List<Team>>()

    val teamList = MutableLiveData<List<Team>>()
    val brokerList = MutableLiveData<List<ChildTeamTree>>()

    /**
     * 获取统计作用域列表
     */
    fun getStatisticsScope(callback: () -> Unit = {}) {
        launch {
            val res = Repository.getStatisticsScope()
            if (res is HttpResult.Success) {
                // Entries of type 1 fill teamList and entries of type 2 fill brokerList; if
                // several entries share a type, the last one wins.
                res.data?.forEach { bean ->
                    if (bean.type == 1) {
                        teamList.value = bean.scopeVoList.map { it ->
                            Team(name = it.teamName, teamId = it.teamId, secondTeam = it.secondTeam)
                        }
                    }
                    if (bean.type == 2) {
                        brokerList.value = bean.scopeVoList.map { it ->
                            val personnelList = it.personnelVoList.map { peVo ->
                                Broker(name = peVo.brokerName, personnelId = peVo.brokerId)
                            }
                            ChildTeamTree(brokerList = personnelList, name = it.teamName, teamId = it.teamId)
                        }
                    }


                }
                // The callback runs only on Success, after both lists are set; a failed request
                // changes nothing and skips the callback.
                safely(callback)
            }

        }
    }

    fun fillRequestParams(params: HashMap<String, Any>) {
        params["globalType"] = scopeKey
        // The old globalIdStr is removed first, so scope 0 ("全部") sends no ids.
        params.remove("globalIdStr")
        // For example, with scopeSelected "团队", globalType is 1 and globalIdStr becomes
        // filterMap["teamIdList"].
        if (params["globalType"] != 0) params["globalIdStr"] = scopeIds
    }


    var scopeSelectedNames = "全部"
    var scopeSelected = "全部"

    /**
     * Any label not listed maps to 0, the same as "全部".
     */
    fun transform(name: String): Int {
        return when (name) {
            "全部" -> 0
            "团队" -> 1
            "顾问" -> 2
            else -> 0
        }
    }

    val scopeKey: Int
        get() = transform(scopeSelected)

    val scopeIds: String
        //        0,1,2
        get() = when (scopeKey) {
            0 -> ""
            // The cast needs a String stored under the key; if the key is missing, the cast
            // throws.
            1 -> filterMap[teamKey] as String
            2 -> filterMap[brokerKey] as String
            else -> ""
        }

    companion object {
        const val teamKey = "teamIdList"
        const val brokerKey = "brokerIdList"
        const val rangeNameKey = "rangeName"
    }

    /**
     * 特殊业务，顾问用户，所见即所得，在请求参数構建的时候，構建进入filterMap，方便处理
     */
    fun createConsultantScope() {
        // With this label, scopeKey becomes 2, so scopeIds reads the personnelId string stored
        // under brokerKey.
        scopeSelected = "顾问"
        scopeSelectedNames = AppData.user?.name ?: ""
        filterMap[brokerKey] = AppData.user?.personnelId.toString()
    }


}
