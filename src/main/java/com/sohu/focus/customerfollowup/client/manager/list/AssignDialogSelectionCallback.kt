/*
 * Applies a numeric range picked in the assign dialog to the broker list held by the activity's
 * outer adapter. The two numbers are 1-based positions counted across the clients of all type-0
 * brokers in list order. Each broker is marked as fully, partly or not selected, depending on how
 * its slice of positions overlaps the range. When the range size equals the total client count,
 * the code switches to all-selected mode instead. Both paths end by refreshing the adapter and the
 * activity's count, selection and all-selected views.
 */
package com.sohu.focus.customerfollowup.client.manager.list

import com.sohu.focus.customerfollowup.client.list.data.SelectStatus

public class AssignDialogSelectionCallback(private val activity: AssignTwoClientListActivity) : kotlin.Function1<kotlin.collections.List<kotlin.Int>, kotlin.Unit> {
    public override fun invoke(list: kotlin.collections.List<kotlin.Int>): kotlin.Unit {
        // The list must hold at least two entries: the first and last chosen positions, both
        // inclusive.
        this.activity.viewModel.min = list.get(0)
        this.activity.viewModel.max = list.get(1)
        // Size of the inclusive range; for example, min 3 and max 7 select 5 clients.
        val select = this.activity.viewModel.max - this.activity.viewModel.min + 1
        // A null total, or a range smaller or larger than the total, means a partial selection;
        // only an exact match takes the select-all branch below.
        if (this.activity.viewModel.totalCount.value == null || select != this.activity.viewModel.totalCount.value!!) {
            this.activity.viewModel.isAllSelected.value = false
            this.activity.viewModel.excludeBrokerIds.clear()
            var index = 0
            // number of clients held by the brokers before the current one
            var lastNum = 0
            // Every broker's selection state is cleared first, so brokers outside the range end up
            // as NONE.
            while (index < this.activity.outerAdapter.data.size) {
                var broker = this.activity.outerAdapter.data.get(index)
                broker.selectStatus = SelectStatus.NONE
                broker.allSelect = false
                broker.from = -1
                broker.to = -1
                broker.clientIds.clear()
                broker.excludeClientIds.clear()
                // Only type-0 brokers take part in the range and advance the running count; other
                // brokers are cleared and then skipped.
                if (broker.type == 0) {
                    // Brokers that hold no clients, or whose positions all lie before min, get no
                    // selection.
                    if (broker.clientCount != 0 && this.activity.viewModel.min <= lastNum + broker.clientCount) {
                        // This broker's positions run from lastNum + 1 to lastNum + clientCount; a
                        // range that covers all of them selects the broker wholly and marks every
                        // loaded client.
                        if (this.activity.viewModel.min <= lastNum + 1 && this.activity.viewModel.max >= lastNum + broker.clientCount) {
                            broker.selectStatus = SelectStatus.ALL
                            broker.allSelect = true
                            broker.inBatchRange = false
                            broker.from = -1
                            broker.to = -1
                            if (!broker.clientList.isEmpty()) {
                                var index1 = 0
                                while (index1 < broker.clientList.size) {
                                    broker.clientList.get(index1).selected = true
                                    ++index1
                                }
                            }
                        } else if (this.activity.viewModel.min > lastNum + 1 || this.activity.viewModel.max < lastNum + broker.clientCount && this.activity.viewModel.max > lastNum) {
                            broker.selectStatus = SelectStatus.PART
                            broker.inBatchRange = true
                            // from and to are 0-based inclusive indexes within the broker. With
                            // brokers of 5 and 4 clients and range 3 to 7, the first broker gets
                            // 2..4. Then lastNum is 5, and the second gets max(3-5-1,0)=0 to
                            // min(3,7-5-1)=1, five clients in all.
                            var start = Math.max(this.activity.viewModel.min - lastNum - 1, 0)
                            var end = Math.min(broker.clientCount - 1, this.activity.viewModel.max - lastNum - 1)
                            broker.from = start
                            broker.to = end
                            if (!broker.clientList.isEmpty()) {
                                var index2 = 0
                                while (index2 < broker.clientList.size) {
                                    broker.clientList.get(index2).selected = false
                                    // Loaded clients inside from..to are selected and all others
                                    // are cleared; from and to also cover clients not yet present
                                    // in clientList.
                                    if (start <= index2 && index2 < end + 1) {
                                        broker.clientList.get(index2).selected = true
                                    }
                                    ++index2
                                }
                            }
                        }
                    }
                    // Advances for every type-0 broker, whether or not this one was selected.
                    lastNum += broker.clientCount
                }
                ++index
            }
            this.activity.outerAdapter.notifyDataSetChanged()
            this.activity.updateSelectCount()
            this.activity.updateSelectView()
            this.activity.updateAllView()
        } else {
            // Select-all mode marks every broker ALL, with no range and with empty per-client id
            // lists.
            this.activity.viewModel.isAllSelected.value = true
            this.activity.viewModel.excludeBrokerIds.clear()
            for (broker in this.activity.outerAdapter.list) {
                broker.selectStatus = SelectStatus.ALL
                broker.allSelect = true
                broker.from = -1
                broker.to = -1
                broker.clientIds.clear()
                broker.excludeClientIds.clear()
                broker.inBatchRange = false
            }
            // min 1 and max 0 leave an empty range whose size, max - min + 1, is 0.
            this.activity.viewModel.min = 1
            this.activity.viewModel.max = 0
            this.activity.outerAdapter.notifyDataSetChanged()
            this.activity.updateSelectCount()
            this.activity.updateAllView()
            this.activity.updateSelectView()
        }
    }
}
