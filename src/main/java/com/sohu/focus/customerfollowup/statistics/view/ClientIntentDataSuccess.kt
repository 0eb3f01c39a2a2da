/*
 * Builds the intent-distribution state from a successful response. Each item's name, value,
 * percent and color become lists in a copy of ClientDistribute, and that copy is stored in
 * clientMarkData.
 */
package com.sohu.focus.customerfollowup.statistics.view

import androidx.compose.ui.graphics.Color
import com.sohu.focus.customerfollowup.statistics.view.model.ClientDistribute
import com.sohu.focus.customerfollowup.statistics.view.model.StatisticCommonData
import com.sohu.focus.customerfollowup.utils.StringUtils
import com.sohu.focus.kernel.request.HttpResult

private class ClientIntentDataSuccess(private val vm: ClientAnalysisVM) :
    (HttpResult.Success<StatisticCommonData?>) -> Unit {
    override fun invoke(result: HttpResult.Success<StatisticCommonData?>) {
        // All five lists are mapped in order from the same item list, so index i in each refers to
        // the same item. A null response makes every list null.
        vm.clientMarkData.value = ClientDistribute.copy(
            intentTitle = result.data?.data?.map {
                it.name
            },
            intentLV = result.data?.data?.map {
                it.value.toFloat()
            },
            // When every value is zero, show a placeholder dash for each entry
            intentData = result.data?.data?.let { items ->
                if (items.all { it.value == 0 }) {
                    List(items.size) { "-" }
                } else {
                    // Values [0, 5] still format both entries through StringUtils.formatTosepara,
                    // because only an all-zero list yields dashes.
                    items.map { timeItem ->
                        StringUtils.formatTosepara(timeItem.value)
                    }
                }
            },
            intentPercent = result.data?.data?.map {
                it.percent
            },
            intentColor = result.data?.data?.map {
                // parseColor throws IllegalArgumentException for an unparseable string, which
                // stops the update before clientMarkData is set.
                Color(android.graphics.Color.parseColor(it.color))
            }
        )
    }
}
