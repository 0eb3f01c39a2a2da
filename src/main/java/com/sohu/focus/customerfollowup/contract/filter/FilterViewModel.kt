/*
 * Keeps the selections of a contract filter panel and converts them to and from the shared
 * filterFactorsMap. restoreData reads the map into Compose snapshot lists and a time map, the
 * click handlers toggle entries in that state while the panel is open, and onFilterConfirm writes
 * it back under the same keys. On confirm, a key is removed when its selection is empty. Dates are
 * held as "yyyy.MM.dd" strings; addTimes widens them to whole-day bounds and restoreTime cuts them
 * back.
 */
package com.sohu.focus.customerfollowup.contract.filter

import android.view.View
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.lifecycle.MutableLiveData
import com.sohu.focus.customerfollowup.contract.viewmodel.InitialViewModel
import com.sohu.focus.customerfollowup.utils.DateUtils

class FilterViewModel(private val viewModel: InitialViewModel) {
    var titleIndex: Int = 0
    val fixedTimeLabels: List<String> = listOf("今日", "昨日", "近7日")
    val rangeTimeLabels: List<String> = listOf("自定义")
    /**
     * Keys used here: brokerIdList holds a list of Long, status, process and type hold
     * comma-joined ints, and time, initialStartTime and initialEndTime hold the time label and its
     * bounds.
     */
    var filterFactorsMap: MutableMap<String, Any?> = mutableMapOf()

    // LiveData to manage sort flag
    val sortFlag = MutableLiveData<Int>(6)

    var sortFlagFinal: Int  = 0

        // 侧边标签标记
    var selectLabel by mutableStateOf(0)

    // 各个标记类型选中的 ids
    val brokerSelected = mutableStateListOf<Long>()
    val statusSelected = mutableStateListOf<Int>()
    val processSelected = mutableStateListOf<Int>()
    val productSelected = mutableStateListOf<Int>()
    val timeSelected = mutableStateMapOf<String, String>(
        "label" to "",
        "start" to "",
        "end" to ""
    )

    fun getViewModel(): InitialViewModel {
        return viewModel
    }

    /**
     * Each pair is a display label and the filterFactorsMap key it edits. These are the same keys
     * that restoreData and onFilterConfirm use.
     */
    fun getFilterLabelNames(): List<Pair<String, String>> {
        val labels = mutableListOf(
            "合同状态" to "status",
            "签约进度" to "process",
            "产品类型" to "type",
            "草签时间" to "time"
        )

        // Inserting at index 0 puts the broker filter first in the side list.
        labels.add(0, "合同归属顾问" to "brokerIdList")

        return labels
    }

    fun clickSort(v: View) {
        // The view's tag must print as an integer. A null tag becomes "null", and toInt then
        // throws NumberFormatException.
        sortFlag.value = v.tag.toString().toInt()
    }

    fun restoreData() {
        (filterFactorsMap["brokerIdList"] as List<*>?)?.forEach {
            // An element that is not a Long is stored as -1L rather than skipped.
            brokerSelected.add(it as? Long ?: -1L)
        }

        (filterFactorsMap["status"] as String?)?.split(",")?.forEach {
            // Trimming lets a value such as "1, 2" restore as 1 and 2. The value is expected to be
            // the comma-joined form that onFilterConfirm writes.
            statusSelected.add(it.trim().toInt())
        }

        (filterFactorsMap["process"] as String?)?.split(",")?.forEach {
            processSelected.add(it.trim().toInt())
        }

        (filterFactorsMap["type"] as String?)?.split(",")?.forEach {
            productSelected.add(it.trim().toInt())
        }

        restoreTime(timeSelected, "time", "initialStartTime", "initialEndTime")
    }

    /**
     * Keeps only the first 10 characters of each bound, the date part before the time that
     * addTimes appended. A non-empty bound must therefore be at least 10 characters long.
     */
    private fun restoreTime(
        timeSelected: SnapshotStateMap<String, String>,
        indexKey: String,
        startKey: String,
        endKey: String
    ) {
        // Restore the label (indexKey)
        (filterFactorsMap[indexKey] as String?)?.let { label ->
            timeSelected["label"] = label
        }

        // Restore the start date (startKey)
        (filterFactorsMap[startKey] as String?)?.let { start ->
            timeSelected["start"] = if (start.isEmpty()) "" else start.substring(0, 10)
        }

        // Restore the end date (endKey)
        (filterFactorsMap[endKey] as String?)?.let { end ->
            timeSelected["end"] = if (end.isEmpty()) "" else end.substring(0, 10)
        }
    }

    /**
     * Toggles membership: a present id is removed and an absent one appended, so clicking twice
     * restores the list.
     */
    fun clickListItem(list: SnapshotStateList<Int>, itemId: Int) {
        if (list.contains(itemId)) {
            list.remove(itemId)
        } else {
            list.add(itemId)
        }
    }

    fun clickListItem(list: SnapshotStateList<Long>, itemId: Long) {
        if (list.contains(itemId)) {
            list.remove(itemId)
        } else {
            list.add(itemId)
        }
    }

    /**
     * Keeps selections grouped by groupId. A group is dropped when its last item is removed, so
     * the map only holds non-empty groups.
     */
    fun clickMapListItem(
        map: SnapshotStateMap<Int, SnapshotStateList<Int>>,
        groupId: Int, itemId: Int
    ) {
        if (map.containsKey(groupId)) {
            val list: SnapshotStateList<Int> = map[groupId]!!
            if (list.contains(itemId)) {
                list.remove(itemId)
                if (list.isEmpty()) {
                    map.remove(groupId)
                }
            } else {
                list.add(itemId)
            }
        } else {
            map[groupId] = mutableStateListOf(itemId)
        }
    }

    fun clickTimeItem(timeSelected: SnapshotStateMap<String, String>, label: String) {
        val curTime = timeSelected["label"]
        // Clicking the current fixed label again clears the selection. Any other fixed label fills
        // both dates relative to today.
        if (label in fixedTimeLabels) {
            if (curTime == label) {
                timeSelected["label"] = ""
                timeSelected["start"] = ""
                timeSelected["end"] = ""
            } else {
                timeSelected["label"] = label
                if (label == fixedTimeLabels[0]) {
                    timeSelected["start"] = DateUtils.format("yyyy.MM.dd")
                    timeSelected["end"] = DateUtils.format("yyyy.MM.dd")
                } else if (label == fixedTimeLabels[1]) {
                    timeSelected["start"] =
                        DateUtils.format("yyyy.MM.dd", DateUtils.getDay(-1))
                    timeSelected["end"] = DateUtils.format("yyyy.MM.dd", DateUtils.getDay(-1))
                } else if (label == fixedTimeLabels[2]) {
                    // getDay(-6) through today spans seven days counting today, matching the third
                    // fixed label.
                    timeSelected["start"] =
                        DateUtils.format("yyyy.MM.dd", DateUtils.getDay(-6))
                    timeSelected["end"] = DateUtils.format("yyyy.MM.dd")
                } else {
                    timeSelected["start"] = ""
                    timeSelected["end"] = ""
                }
            }
        } else if (label in rangeTimeLabels) {
            // 不更新时间文字
            if (curTime != label) {
                timeSelected["label"] = label
                if (curTime in fixedTimeLabels) {
                    timeSelected["start"] = ""
                    timeSelected["end"] = ""
                }
            }
        } else {
            timeSelected["label"] = label
            timeSelected["start"] = ""
            timeSelected["end"] = ""
        }
    }

    fun clearTime(timeSelected: SnapshotStateMap<String, String>) {
        timeSelected["label"] = ""
        timeSelected["start"] = ""
        timeSelected["end"] = ""
    }

    /**
     * Must run after editing for the selections to reach filterFactorsMap. The lists themselves
     * are left as they are.
     */
    fun onFilterConfirm() {
        if (brokerSelected.isEmpty()) {
            filterFactorsMap.remove("brokerIdList")
        } else {
            // toMutableList stores a new list, so later toggles on brokerSelected do not change
            // the confirmed filter.
            filterFactorsMap.put("brokerIdList", brokerSelected.toMutableList())
        }

        if (statusSelected.isEmpty()) {
            filterFactorsMap.remove("status")
        } else {
            filterFactorsMap.put("status", statusSelected.joinToString(","))
        }

        if (processSelected.isEmpty()) {
            filterFactorsMap.remove("process")
        } else {
            filterFactorsMap.put("process", processSelected.joinToString(","))
        }

        if (productSelected.isEmpty()) {
            filterFactorsMap.remove("type")
        } else {
            filterFactorsMap.put("type", productSelected.joinToString(","))
        }

        addTimes(timeSelected, "time", "initialStartTime", "initialEndTime")
    }

    private fun addTimes(
        timeSelected: SnapshotStateMap<String, String>,
        indexKey: String, startKey: String, endKey: String
    ) {
        // The label decides whether any time filter exists. Without one, all three keys are
        // removed even if dates are set. A start "yyyy.MM.dd" becomes "yyyy.MM.dd 00:00:00" and an
        // end gets " 23:59:59", so the range covers both whole days. A missing bound is stored as
        // an empty string.
        if (!timeSelected["label"].isNullOrEmpty()) {
            filterFactorsMap[indexKey] = timeSelected["label"] ?: ""
            filterFactorsMap[startKey] =
                if (!timeSelected["start"].isNullOrEmpty()) timeSelected["start"] + " 00:00:00" else ""
            filterFactorsMap[endKey] =
                if (!timeSelected["end"].isNullOrEmpty()) timeSelected["end"] + " 23:59:59" else ""
        } else {
            filterFactorsMap.remove(indexKey)
            filterFactorsMap.remove(startKey)
            filterFactorsMap.remove(endKey)
        }
    }
}
