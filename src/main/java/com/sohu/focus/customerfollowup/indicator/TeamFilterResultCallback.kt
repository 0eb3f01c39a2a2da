/*
 * Applies the team filter result: it stores the map, keeps only the ids of loaded teams, then
 * reloads the rank data scrolled to the top.
 */
package com.sohu.focus.customerfollowup.indicator

import com.sohu.focus.customerfollowup.data.Team

/**
 * 团队筛选弹窗选中的回调刷新列表
 */
internal class TeamFilterResultCallback(private val fragment: IndicatorAnalysisFragment) :
    (Map<String, Any>) -> Unit {
    override fun invoke(filterMap: Map<String, Any>) {
        fragment.filterVM.filterTeamMap = filterMap
        val idList = filterMap["teamIdList"] as String?
        if (idList != null) {
            val list = fragment.filterVM.teamList.value?.map { it.teamId }
            val ids = mutableListOf<Long>()
            idList.split(",").forEach {
                // Ids missing from the loaded team list are dropped, so "3, 7" with teams 3 and 5
                // gives [3]. A null team list gives an empty list.
                if (list?.contains(it.trim().toLong()) == true) {
                    ids.add(it.trim().toLong())
                }
            }
            fragment.viewModel.teamIds.value = ids
            fragment.viewModel.getRankData(scrollTop = true)
        }

    }

}
