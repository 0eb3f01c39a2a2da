/*
 * Requests the channel ranking from the repository, sorted in descending order by the view model's
 * mapped rank field.
 */
package com.sohu.focus.customerfollowup.statistics.view

import com.sohu.focus.customerfollowup.request.Repository

suspend fun fetchChannelRank(vm: StatisticsVM) =
    vm.buildChannelRequestParams().let {
        it["field"] = vm.mapRankField()
        it["order"] = "desc"
        Repository.getChannelRank(it)
    }
