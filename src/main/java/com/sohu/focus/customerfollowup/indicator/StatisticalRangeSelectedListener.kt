/*
 * Handles a statistical range selection by storing it on fragment.filterVM, updating the shared
 * label state and turning the range into a globalType. For type 0 (company), 1 (team) or 2
 * (person), it then rewrites fragment.viewModel.filterMap and the team filter state. Team state is
 * only changed when AppData.roleIsConsultant is false. loadChartData runs last, so the load sees
 * every updated filter.
 */
package com.sohu.focus.customerfollowup.indicator

import androidx.compose.runtime.MutableState
import com.sohu.focus.customerfollowup.AppData
import kotlin.jvm.internal.Ref

/**
 * Writing selectedText.element.value updates whatever observes that MutableState.
 */
internal class StatisticalRangeSelectedListener(
    private val fragment: IndicatorAnalysisFragment,
    private val selectedText: Ref.ObjectRef<MutableState<String>>,
) : (String, Map<String, Any?>, String) -> Unit {
    override fun invoke(rangeSelected: String, filterMap: Map<String, Any?>, names: String) {
        fragment.filterVM.scopeSelected = rangeSelected
        fragment.filterVM.filterMap = filterMap
        selectedText.element.value = names
        // Only 0, 1 and 2 are handled below; any other value just stores globalType and reloads.
        val globalType = fragment.filterVM.transform(rangeSelected)
        fragment.viewModel.filterMap.put("globalType", globalType)
        when (globalType) {
            0 -> {
                //分公司
                fragment.viewModel.filterMap.remove("globalIdStr")
                if (!AppData.roleIsConsultant) {
                    //当获取了分公司下所有二级团队的值才添加二级团队筛选选择。
                    val teamIds = fragment.filterVM.teamList.value?.filter { it.secondTeam }?.run {
                        if (isEmpty()) {
                            fragment.filterVM.teamList.value?.map { team -> team.teamId }
                                ?: emptyList()

                        } else {
                            map { team -> team.teamId }
                        }
                    } ?: emptyList<Long>()
                    // Ids are joined with commas, e.g. [3, 7] becomes "3,7" and an empty list
                    // becomes "".
                    fragment.filterVM.filterTeamMap.put(
                        "teamIdList",
                        teamIds.joinToString(",")
                    )
                    fragment.filterVM.filterTeamList.value = fragment.filterVM.teamList.value
                    fragment.viewModel.teamIds.value = teamIds
                    fragment.viewModel.notSupportedTeamRank.value = false
                }
            }

            1 -> {
                //团队
                fragment.viewModel.filterMap.put("globalIdStr", filterMap["teamIdList"]!!)

                if (!AppData.roleIsConsultant) {
                    val teamId = filterMap["teamIdList"] as String?
                    if (teamId != null) {
                        //当团队范围下进行选择了咨询师后，teamIdList下变成二级团队&&咨询师，否则依然是原值
                        val selectedTeamIdList = fragment.filterVM.teamList.value?.map { it.teamId }
                        val primaryTeamIdList = ArrayList<Long>()
                        //如选择的是二级团队，咨询师不添加。
                        teamId.split(",").forEach {
                            if (selectedTeamIdList?.contains(it.trim().toLong()) == true) {
                                primaryTeamIdList.add(it.trim().toLong())
                            }
                        }
                        // Among the matched teams, second-level ones are used if there are any;
                        // otherwise the matched ids themselves are kept.
                        val teamIds = fragment.filterVM.teamList.value?.filter { team ->
                            primaryTeamIdList.contains(team.teamId)
                        }?.filter { it.secondTeam }?.run {
                            if (isEmpty()) {
                                //一级团队显示经纪人，所以使用一级团队
                                primaryTeamIdList
                            } else {
                                map { it.teamId }
                            }
                        } ?: emptyList()
                        fragment.filterVM.filterTeamMap.put(
                            "teamIdList",
                            teamIds.joinToString(",")
                        )
                        // The team filter list shrinks to the matched teams only.
                        fragment.filterVM.filterTeamList.value =
                            fragment.filterVM.teamList.value?.filter { team ->
                                primaryTeamIdList.contains(team.teamId)
                            }
                        fragment.viewModel.teamIds.value = teamIds
                        fragment.viewModel.notSupportedTeamRank.value = false
                    }
                }

            }

            2 -> {
                //人员
                fragment.viewModel.filterMap.put("globalIdStr", filterMap["brokerIdList"]!!)

                if (!AppData.roleIsConsultant) {
                    // Person scope clears every team filter, switches the ranking to personal
                    // style and marks team ranking as unsupported.
                    fragment.filterVM.filterTeamMap.put("teamIdList", "")
                    fragment.viewModel.teamIds.value = emptyList()
                    fragment.filterVM.filterTeamList.value = emptyList()
                    fragment.viewModel.switchRankStyleState.value =
                        IndicatorAnalysisVM.RankStyle.PERSONAL
                    fragment.viewModel.notSupportedTeamRank.value = true
                }
            }

        }
        fragment.loadChartData()
    }
}
