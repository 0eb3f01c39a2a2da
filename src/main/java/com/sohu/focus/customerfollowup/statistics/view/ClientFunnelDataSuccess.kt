/*
 * Turns a successful funnel response into the view model's funnel state. Each item of
 * result.data.data yields a float level, a display string and a percent, and these are copied into
 * ClientFunnel and stored in clientFunnelData.
 */
package com.sohu.focus.customerfollowup.statistics.view

import androidx.compose.ui.graphics.Color
import com.sohu.focus.customerfollowup.statistics.view.model.ClientFunnel
import com.sohu.focus.customerfollowup.statistics.view.model.StatisticCommonData
import com.sohu.focus.kernel.request.HttpResult

private class ClientFunnelDataSuccess(private val vm: ClientAnalysisVM) :
    (HttpResult.Success<StatisticCommonData?>) -> Unit {
    override fun invoke(result: HttpResult.Success<StatisticCommonData?>) {
        // If the response or its item list is null, every derived list is null and the copy
        // receives nulls.
        val intentLV = result.data?.data?.map {
            it.value.toFloat()
        }
        // When every value is zero, show a placeholder dash for each entry
        val intentData = result.data?.data?.let { items ->
            if (items.all { it.value == 0 }) {
                // Example: values [0, 0, 0] give ["-", "-", "-"], but [0, 3] give ["0", "3"],
                // since one nonzero value keeps all the raw numbers. An empty list passes the
                // all-zero check and yields an empty list.
                List(items.size) { "-" }
            } else {
                items.map { it.value.toString() }
            }
        }
        val intentPercent = result.data?.data?.map {
            it.percent
        }
        // Colors are parsed but not passed to the funnel chart
        val intentColor = result.data?.data?.map {
            // parseColor throws IllegalArgumentException for a string it cannot parse, which stops
            // the update before clientFunnelData is set.
            Color(android.graphics.Color.parseColor(it.color))
        }
        vm.clientFunnelData.value = ClientFunnel.copy(
            intentLV = intentLV,
            intentData = intentData,
            intentPercent = intentPercent
        )
    }
}
