/*
 * Click handler for clearing the client filter dialog. A click that passes the debounce check
 * empties twelve selection lists, the options list and five time selections in the filter view
 * model. Then, when the group view model holds non-empty options, it loads them as the filter
 * factors and restores the data.
 */
package com.sohu.focus.customerfollowup.client.list.dialog

import com.sohu.focus.customerfollowup.client.list.ClientFilterViewModel
import com.sohu.focus.customerfollowup.client.list.data.OptionsGroupJson
import kotlin.jvm.internal.Ref

class ClearFilterClickAction(
    private val time: Long,
    private val lastClickTime: Ref.LongRef,
    private val dialog: ClientFilterDialog
) : Function0<Unit> {
    override fun invoke() {
        val currentTime = System.currentTimeMillis()
        // Ignore clicks that come within `time` ms of the previous one
        if (currentTime - time >= lastClickTime.element) {
            val vm: ClientFilterViewModel = dialog.filterViewModel
            vm.marksSelected.clear()
            vm.teamSelected.clear()
            vm.brokerSelected.clear()
            vm.intentSelected.clear()
            vm.intentLevelSelected.clear()
            vm.processSelected.clear()
            vm.tagSelected.clear()
            vm.sourceSelected.clear()
            vm.channelSelected.clear()
            vm.belongChannelSelected.clear()
            vm.belongSelected.clear()
            vm.visitTypeSelected.clear()
            vm.optionsList.value = emptyList()
            vm.clearTime(dialog.filterViewModel.clientTimeSelected)
            vm.clearTime(dialog.filterViewModel.followTimeSelected)
            vm.clearTime(dialog.filterViewModel.visitTimeSelected)
            vm.clearTime(dialog.filterViewModel.callTimeSelected)
            vm.clearTime(dialog.filterViewModel.allocTimeSelected)
            // Group options are reapplied only when present and non-empty; otherwise the filter
            // stays fully cleared.
            if (dialog.groupViewModel.groupOptions != null && dialog.groupViewModel.groupOptions!!.toMap().isNotEmpty()) {
                val groupOptions: OptionsGroupJson = dialog.groupViewModel.groupOptions!!
                dialog.filterViewModel.filterFactorsMap = groupOptions.toMap().toMutableMap<String, Any?>()
                dialog.filterViewModel.restoreData()
            }
            // Stamped only on accepted clicks, so ignored clicks do not extend the wait.
            lastClickTime.element = currentTime
        }
    }
}
