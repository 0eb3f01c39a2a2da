/*
 * Applies a numeric range of client positions to the consultant list, clearing select-all and
 * excluded ids first. Type 0 rows are consultants, and `index` counts the clients of earlier
 * consultants, so a consultant covers the 1-based positions `index+1..index+clientCount`. Each
 * consultant is marked ALL, PART with 0-based `from`/`to` bounds, or NONE. A following type 1 row
 * copies the same state. The adapter and selection views are refreshed at the end.
 */
package com.sohu.focus.customerfollowup.client.manager.backup

import com.sohu.focus.customerfollowup.client.list.data.SelectStatus
import com.sohu.focus.customerfollowup.data.ClientDetail
import kotlin.math.max
import kotlin.math.min

internal class AssignRangeSelectHandler(private val activity: AssignClientListActivity) : Function1<List<Int>, Unit> {
    override fun invoke(range: List<Int>) {
        activity.viewModel.isAllSelected.value = false
        activity.viewModel.excludeBrokerIds.clear()
        // Reads `range[0]` and `range[1]` as the inclusive lower and upper positions, so the list
        // needs at least two entries.
        activity.viewModel.min = range[0]
        activity.viewModel.max = range[1]
        val data = activity.outerAdapter.data
        var index = 0
        var i = 0
        while (i < data.size) {
            val consultantData = data[i]
            // Every row is reset first, so rows outside the new range end up NONE with empty id
            // sets.
            consultantData.selectStatus = SelectStatus.NONE
            consultantData.allSelect = false
            consultantData.from = -1
            consultantData.to = -1
            consultantData.clientIds.clear()
            consultantData.excludeClientIds.clear()
            if (consultantData.type == 0) {
                if (consultantData.clientCount != 0 && activity.viewModel.min <= index + consultantData.clientCount) {
                    // The range covers the whole consultant: with `index` 10 and 5 clients, `[8,
                    // 20]` selects positions 11..15 as ALL.
                    if (activity.viewModel.min <= index + 1 && activity.viewModel.max >= index + consultantData.clientCount) {
                        consultantData.selectStatus = SelectStatus.ALL
                        consultantData.allSelect = true
                        consultantData.inBatchRange = true
                        consultantData.from = 0
                        consultantData.to = consultantData.clientCount - 1
                        if (i + 1 < data.size && data[i + 1].type == 1) {
                            data[i + 1].apply {
                                selectStatus = SelectStatus.ALL
                                allSelect = true
                                inBatchRange = true
                                from = 0
                                to = clientCount - 1
                            }
                            // The following client row is already handled, skip it
                            i++
                        }
                    } else if (activity.viewModel.min > index + 1 || (activity.viewModel.max < index + consultantData.clientCount && activity.viewModel.max > index)) {
                        consultantData.selectStatus = SelectStatus.PART
                        consultantData.inBatchRange = true
                        val from = max(activity.viewModel.min - index - 1, 0)
                        val to = min(consultantData.clientCount - 1, activity.viewModel.max - index - 1)
                        consultantData.from = from
                        consultantData.to = to
                        if (i + 1 < data.size && data[i + 1].type == 1) {
                            val nextData = data[i + 1]
                            nextData.apply {
                                selectStatus = SelectStatus.PART
                                inBatchRange = true
                                this.from = from
                                this.to = to
                            }
                            // Marks only clients that are already loaded, since `clientList` may
                            // be shorter than `to`.
                            for (j in from..min(nextData.clientList.size - 1, to)) {
                                (nextData.clientList[j] as ClientDetail).selected = true
                            }
                            // The following client row is already handled, skip it
                            i++
                        }
                    }
                } else if (consultantData.clientCount == 0 && activity.viewModel.min <= index && activity.viewModel.max >= index) {
                    // 0个客户 若被选中 直接置为All 其余状态为None
                    consultantData.selectStatus = SelectStatus.ALL
                }
                // Only consultant rows advance `index`, so client rows do not count twice.
                index += consultantData.clientCount
            }
            i++
        }
        // Rows were changed in place, so the whole adapter is redrawn before the counts and select
        // views are recomputed.
        activity.outerAdapter.notifyDataSetChanged()
        activity.updateSelectCount()
        activity.updateSelectView()
        activity.updateAllView()
    }
}
