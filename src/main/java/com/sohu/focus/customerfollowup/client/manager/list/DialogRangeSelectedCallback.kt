/*
 * Applies a 1-based client range chosen in a dialog to the grouped list of
 * AssignTwoClientListActivity. Groups are walked in adapter order and their clientCount values are
 * summed, so each group covers consecutive positions in one running sequence. If the range's
 * length matches the view model's totalCount, every group is marked fully selected. Otherwise each
 * group is cleared and then marked ALL or PART, or left at NONE. Both paths finish by refreshing
 * the adapter and the count, select and all views.
 */
package com.sohu.focus.customerfollowup.client.manager.list

import com.sohu.focus.customerfollowup.client.list.data.ConsultantData
import com.sohu.focus.customerfollowup.client.list.data.SelectStatus
import kotlin.math.max
import kotlin.math.min

internal class DialogRangeSelectedCallback(private val activity: AssignTwoClientListActivity) : (List<Int>) -> Unit {
    override fun invoke(range: List<Int>) {
        activity.viewModel.min = range[0]
        activity.viewModel.max = range[1]
        // The span is inclusive, so min 3 and max 7 give 5. A null totalCount always takes the
        // partial path.
        val totalCount = activity.viewModel.max - activity.viewModel.min + 1
        val count = activity.viewModel.totalCount.value
        if (count == null || totalCount != count) {
            activity.viewModel.isAllSelected.value = false
            activity.viewModel.excludeBrokerIds?.clear()
            var count = 0
            val data = activity.outerAdapter.data
            for (i in data.indices) {
                val outerData = data[i]
                outerData.selectStatus = SelectStatus.NONE
                outerData.isAllSelect = false
                outerData.from = -1
                outerData.to = -1
                outerData.clientIds?.clear()
                outerData.excludeClientIds?.clear()
                outerData.inBatchRange = false
                outerData.clientList?.forEach { it?.isSelected = false }
                // Groups whose type is not 0 are cleared but skipped before count advances, so
                // their clients take no positions in the range.
                if (outerData.type != 0) {
                    continue
                }
                // count holds the positions used by earlier groups. A group is considered only if
                // it is non-empty and its last position, count + clientCount, is at least min.
                if (outerData.clientCount != 0 && activity.viewModel.min <= (count + outerData.clientCount)) {
                    // This is the full-cover case. With count 3 and clientCount 6 the group spans
                    // positions 4 to 9, so min 2 and max 10 select all of it, with from 0 and to
                    // 5.
                    if (activity.viewModel.min <= (count + 1) && activity.viewModel.max >= (count + outerData.clientCount)) {
                        //客户在选择中
                        outerData.selectStatus = SelectStatus.ALL
                        outerData.isAllSelect = true
                        outerData.inBatchRange = true
                        outerData.from = 0
                        outerData.to = outerData.clientCount - 1
                        if (!outerData.clientList.isNullOrEmpty()) {
                            for (j in outerData.clientList.indices) {
                                outerData.clientList?.get(j)?.isSelected = true
                            }
                        }
                    } else if (activity.viewModel.min > (count + 1) || activity.viewModel.max < (count + outerData.clientCount) && activity.viewModel.max > count) {
                        outerData.selectStatus = SelectStatus.PART
                        outerData.inBatchRange = true
                        // from and to are 0-based indexes inside the group. With count 3,
                        // clientCount 6, min 5 and max 12, from is max(1, 0) = 1 and to is min(5,
                        // 8) = 5.
                        val from = max(activity.viewModel.min - count - 1, 0)
                        val to = min(outerData.clientCount - 1, activity.viewModel.max - count - 1)
                        outerData.from = from
                        outerData.to = to
                        if (!outerData.clientList.isNullOrEmpty()) {
                            for (j in outerData.clientList.indices) {
                                outerData.clientList?.get(j)?.isSelected = false
                                if (j >= from && j < to + 1) {
                                    outerData.clientList?.get(j)?.isSelected = true
                                }
                            }
                        }
                    }
                }
                count += outerData.clientCount
            }
            activity.outerAdapter.notifyDataSetChanged()
            activity.updateSelectCount()
            activity.updateSelectView()
            activity.updateAllView()
        } else {
            activity.viewModel.isAllSelected.value = true
            activity.viewModel.excludeBrokerIds?.clear()
            for (outerData in activity.outerAdapter.list) {
                outerData.selectStatus = SelectStatus.ALL
                outerData.isAllSelect = true
                outerData.from = -1
                outerData.to = -1
                outerData.clientIds?.clear()
                outerData.excludeClientIds?.clear()
                outerData.inBatchRange = false
            }
            // min 1 and max 0 leave an empty span, since 0 - 1 + 1 is 0.
            activity.viewModel.min = 1
            activity.viewModel.max = 0
            activity.outerAdapter.notifyDataSetChanged()
            activity.updateSelectCount()
            activity.updateAllView()
            activity.updateSelectView()
        }
    }
}
