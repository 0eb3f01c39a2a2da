/*
 * Converts a successful StatisticCommonData response into chart data written to the view model's
 * clientMarkData. Every output list is mapped from one item list, so indexes line up across
 * legends, values, display strings, percents and colors. A null response body or null item list
 * leaves all five as null.
 */
package com.sohu.focus.customerfollowup.statistics.view

import androidx.compose.ui.graphics.Color

import com.sohu.focus.customerfollowup.statistics.view.model.ClientDistribute
import com.sohu.focus.customerfollowup.statistics.view.model.StatisticCommonData
import com.sohu.focus.customerfollowup.utils.StringUtils
import com.sohu.focus.kernel.request.HttpResult

class ClientProcessDataSuccessHandler(
    private val viewModel: ClientAnalysisVM
) : ((HttpResult.Success<StatisticCommonData>) -> Unit) {
    override fun invoke(result: HttpResult.Success<StatisticCommonData>) {

        // 成功更新客户分布数据，全部为0时数量显示为"-"
        val data: StatisticCommonData? = result.data
        // Fields not passed to copy keep the values already in ClientDistribute.
        viewModel.clientMarkData.value = ClientDistribute.copy(
            legends = data?.data?.map { it.name },
            values= data?.data?.map {
                it.value.toFloat()
            },
            valuesFormat = data?.data?.let {
                // An empty list also passes all and gives an empty result; for values [0, 0] the
                // display strings are ["-", "-"].
                if (it.all { it.value == 0 }) {
                    listOf<String>("-").run {
                        // it.size is read before the lambda runs, so it refers to the item list.
                        List(size = it.size) { this[0] }
                    }
                } else {
                    it.map {
                        StringUtils.formatTosepara(it.value)
                    }
                }
            },
            percents = data?.data?.map { it.percent },
            colors = data?.data?.map {
                // An unparseable color string makes parseColor throw IllegalArgumentException,
                // which is not caught in this handler.
                Color(android.graphics.Color.parseColor(it.color))
            },
        )

    }

}
