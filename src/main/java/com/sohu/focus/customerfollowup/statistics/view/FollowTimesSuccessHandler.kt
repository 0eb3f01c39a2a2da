/*
 * Turns a successful follow-times response into view-model state: the raw data, plus chart values
 * derived from it. All three lists use four categories in one order, valid, invalid, hang-on,
 * unchanged, so index i matches across them. Unlike the follow-client handler, legends are not
 * passed to copy.
 */
package com.sohu.focus.customerfollowup.statistics.view

import com.sohu.focus.customerfollowup.statistics.view.model.FollowTimes
import com.sohu.focus.customerfollowup.statistics.view.model.FollowTimesChart
import com.sohu.focus.customerfollowup.utils.StringUtils
import com.sohu.focus.kernel.request.HttpResult

private class FollowTimesSuccessHandler(
        private val vm: ClientAnalysisVM
) : (HttpResult.Success<FollowTimes>) -> Unit {

    override fun invoke(result: HttpResult.Success<FollowTimes>) {
        val data = result.data
        // Raw counts; a null payload makes this and the next two lists null.
        val followTimes = data?.run {
            listOf(
                    validCount,
                    invalidCount,
                    hangOnCount,
                    unchangedCount)
        }
        // Display strings from StringUtils.formatTosepara, in the same order.
        val followTimesStr = data?.run {
            listOf(
                    StringUtils.formatTosepara(validCount),
                    StringUtils.formatTosepara(invalidCount),
                    StringUtils.formatTosepara(hangOnCount),
                    StringUtils.formatTosepara(unchangedCount))
        }
        // Holds the four rate fields, stored under the chart's clientAverageDays name.
        val clientAverageDays = data?.run {
            listOf(
                    validCountRate,
                    invalidCountRate,
                    hangOnCountRate,
                    unchangedCountRate)
        }
        vm.followTimes.value = data
        vm.followTimesChart.value = FollowTimesChart.copy(
                userCounts = followTimes,
                userCountsStr = followTimesStr,
                clientAverageDays = clientAverageDays)
    }
}
