/*
 * Handles a tap on one distribution type. It marks the index as selected, asks the view model to
 * switch to that ClientDistribute type, then posts a click event for the analysis page, using the
 * activity's simple class name.
 */
package com.sohu.focus.customerfollowup.work

import androidx.compose.runtime.MutableState
import com.sohu.focus.customerfollowup.api.StatisticsApi
import com.sohu.focus.customerfollowup.api.entity.Events
import com.sohu.focus.customerfollowup.utils.EnumUtils

internal class CustomerSpreadTypeAction(
    private val selectedType: MutableState<Int>,
    private val index: Int,
    private val activity: StatisticActivity,
    private val label: EnumUtils.ClientDistribute,
) : () -> Unit {

    override fun invoke() {
        selectedType.value = index
        activity.vm.changeDistributedType(label, true)
        StatisticsApi.getInstance().postClickEvent(
            Events.ClientAnalysisPage.toString(),
            activity.javaClass.simpleName,
            "customerSpread",
            "changeDistributedTypeItem",
        )
    }
}
