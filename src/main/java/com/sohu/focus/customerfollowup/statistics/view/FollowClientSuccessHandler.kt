/*
 * Turns a successful follow-client response into view-model state: the raw data, plus chart values
 * derived from it. The three lists built here share one category order, valid, invalid, hang-on,
 * so index i in each list refers to the same category. If the response carries no data, every list
 * stays null.
 */
package com.sohu.focus.customerfollowup.statistics.view

import com.sohu.focus.customerfollowup.statistics.view.model.FollowClient
import com.sohu.focus.customerfollowup.statistics.view.model.FollowClientChart
import com.sohu.focus.customerfollowup.utils.StringUtils
import com.sohu.focus.kernel.request.HttpResult

private class FollowClientSuccessHandler(
        private val vm: ClientAnalysisVM
) : (HttpResult.Success<FollowClient>) -> Unit {

    override fun invoke(result: HttpResult.Success<FollowClient>) {
        val data = result.data
        // Raw counts; for example, counts of 5, 2 and 1 give [5, 2, 1].
        val userCounts = data?.run {
            listOf(
                    validUsers,
                    invalidUsers,
                    hangOnUsers)
        }
        // Display strings for the same counts, each passed through StringUtils.formatTosepara.
        val userCountsStr = data?.run {
            listOf(
                    StringUtils.formatTosepara(validUsers),
                    StringUtils.formatTosepara(invalidUsers),
                    StringUtils.formatTosepara(hangOnUsers))
        }
        // Holds the three rate fields, not day values, in the same category order.
        val clientAverageDays = data?.run {
            listOf(
                    validUserRate,
                    invalidUserRate,
                    hangOnUserRate)
        }
        // The chart is set after the data and is built from FollowClientChart with its legends and
        // the three lists.
        vm.followClient.value = data
        vm.followClientChart.value = FollowClientChart.copy(
                legends = FollowClientChart.legends,
                userCounts = userCounts,
                userCountsStr = userCountsStr,
                clientAverageDays = clientAverageDays
        )
    }
}
