/*
 * Holds the selection state of the deposit statistics filter panel and converts it to and from a
 * flat map of filter factors. restoreData copies filterFactorsMap into the observable broker list
 * and time map. The click handlers toggle those selections as the user taps. onFilterConfirm
 * writes the selections back under fixed keys. The time selection is a three-entry map of label,
 * start and end, with dates held as "yyyy.MM.dd" text and widened to whole-day timestamps in the
 * factors map.
 */
package com.sohu.focus.customerfollowup.statistics.deposit.filter

import android.view.View
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.lifecycle.MutableLiveData
import com.sohu.focus.customerfollowup.AppData
import com.sohu.focus.customerfollowup.statistics.deposit.viewmodel.DepositViewModel
import com.sohu.focus.customerfollowup.utils.DateUtils

class FilterViewModel(private val viewModel: DepositViewModel) {

    /**
     * Shared by restoreData and onFilterConfirm. The keys used here are "brokerIdList" (a list),
     * "time", "beginDepositTime" and "endDepositTime" (strings).
     */
    var filterFactorsMap: MutableMap<String, Any> = mutableMapOf()
    val sortFlag = MutableLiveData(1)
    var sortFlagFinal = 1

    var selectLabel by mutableStateOf(0)

    //顾问
    val brokerSelected = mutableStateListOf<Long>()

    //筛选数据
    // time = (label, start, end)
    val clientTimeSelected = mutableStateMapOf("label" to "", "start" to "", "end" to "")

    var titleIndex = 0

    private val fixedTimeLabels = listOf("今日", "昨日", "近7日")

    private val rangeTimeLabels = listOf("自定义")

    //筛选项名字(label)
    val filterLabelNames: List<Pair<String, String>> get() {
        val titles = mutableListOf<Pair<String, String>>()

        //认筹时间
        titles.add("认筹时间" to "time")
        // Consultants get no broker option. Others get the broker entry inserted at index 0,
        // giving [broker, time].
        if (!AppData.roleIsConsultant) {
            titles.add(
                0,
                "认筹归属顾问" to "brokerIdList"
            )
        }

        return titles
    }

    fun getViewModel(): DepositViewModel {
        return viewModel
    }

    fun getFixedTimeLabels(): List<String> {
        return fixedTimeLabels
    }

    fun getRangeTimeLabels(): List<String> {
        return rangeTimeLabels
    }

    /**
     * 排序
     */
    fun clickSort(v: View) {
        // The view's tag must print as an integer, or toInt throws NumberFormatException.
        sortFlag.value = v.tag.toString().toInt()
    }


    /**
     * 恢复数据
     */
    fun restoreData() {
        // Any element that is not a Long is kept as -1L, so the restored list has one entry per
        // stored element.
        val brokerIdList = filterFactorsMap["brokerIdList"] as List<Any>?
        brokerIdList?.forEach {
            brokerSelected.add(
                if (it is Long) {
                    it
                } else {
                    -1L
                }
            )
        }

        restoreTime(
            clientTimeSelected,
            "time",
            "beginDepositTime",
            "endDepositTime"
        )
    }

    private fun restoreTime(
        timeSelected: SnapshotStateMap<String, String>,
        indexKey: String,
        startKey: String,
        endKey: String
    ) {
        // The label is set only when the key exists. Start and end are cut to their first 10
        // characters, turning a stored "yyyy.MM.dd 00:00:00" back into "yyyy.MM.dd". A non-empty
        // stored value therefore needs at least 10 characters.
        val time = filterFactorsMap[indexKey] as String?
        if (time != null) {
            timeSelected["label"] = time
        }
        val clientStartTime = filterFactorsMap[startKey] as String?
        clientStartTime?.also {
            timeSelected["start"] = if (it.isEmpty()) "" else it.substring(0, 10)
        }
        val clientEndTime = filterFactorsMap[endKey] as String?
        clientEndTime?.also {
            timeSelected["end"] = if (it.isEmpty()) "" else it.substring(0, 10)
        }
    }

    /**
     * 点击列表item
     * @param list 选中列表
     * @param itemId item id
     */
    fun clickListItem(list: SnapshotStateList<Int>, itemId: Int) {
        // Toggles membership, so tapping a selected item deselects it.
        if (list.contains(itemId)) {
            list.remove(itemId)
        } else {
            list.add(itemId)
        }
    }

    /**
     * 点击列表item
     * @param list 选中列表
     * @param itemId item id
     */
    fun clickListItem(list: SnapshotStateList<Long>, itemId: Long) {
        if (list.contains(itemId)) {
            list.remove(itemId)
        } else {
            list.add(itemId)
        }
    }

    /**
     * 点击分组列表item
     * @param map 选中Map
     * @param groupId key(其实是某个列表的index，例：0，1，2)
     * @param itemId key对应列表中的item
     */
    fun clickMapListItem(
        map: SnapshotStateMap<Int, SnapshotStateList<Int>>,
        groupId: Int,
        itemId: Int
    ) {
        // A group's key exists only while its list is non-empty. For example, with {1:[4]},
        // clicking (1,4) removes key 1 entirely, and clicking it again recreates {1:[4]}.
        if (map.contains(groupId)) {
            val list = map[groupId]!!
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

    /**
     * 点击时间
     */
    fun clickTimeItem(
        timeSelected: SnapshotStateMap<String, String>,
        label: String
    ) {
        val oldLabel = timeSelected["label"]

        // Tapping the fixed label that is already selected clears all three entries. Any other
        // fixed label computes its own start and end.
        if (fixedTimeLabels.contains(label)) {
            if (oldLabel == label) {
                //取消
                timeSelected["label"] = ""
                timeSelected["start"] = ""
                timeSelected["end"] = ""
            } else {
                //选择
                timeSelected["label"] = label
                when (label) {
                    // Today: start and end are both the current date.
                    fixedTimeLabels[0] -> {
                        timeSelected["start"] = DateUtils.format("yyyy.MM.dd")
                        timeSelected["end"] = DateUtils.format("yyyy.MM.dd")
                    }
                    fixedTimeLabels[1] -> {
                        timeSelected["start"] = DateUtils.format(
                            "yyyy.MM.dd",
                            DateUtils.getDay(-1)
                        )
                        timeSelected["end"] = DateUtils.format(
                            "yyyy.MM.dd",
                            DateUtils.getDay(-1)
                        )
                    }
                    // The start uses offset -6 because the end is today, so both end days count
                    // within the span.
                    fixedTimeLabels[2] -> {
                        timeSelected["start"] = DateUtils.format(
                            "yyyy.MM.dd",
                            DateUtils.getDay(-6)
                        )
                        timeSelected["end"] = DateUtils.format("yyyy.MM.dd")
                    }
                    else -> {
                        timeSelected["start"] = ""
                        timeSelected["end"] = ""
                    }
                }
            }
        } else if (rangeTimeLabels.contains(label)) {
            //自定义
            if (oldLabel != label) {
                timeSelected["label"] = label
                // Dates computed for a fixed label are cleared so they don't show as a custom
                // range. Dates left from an earlier custom choice, or from no label, are kept.
                if (fixedTimeLabels.contains(oldLabel)) {
                    timeSelected["start"] = ""
                    timeSelected["end"] = ""
                }
            }
        } else {
            //选择日期
            timeSelected["label"] = label
            timeSelected["start"] = ""
            timeSelected["end"] = ""
        }
    }

    /**
     * 清除时间
     */
    fun clearTime(timeSelected: SnapshotStateMap<String, String>) {
        timeSelected["label"] = ""
        timeSelected["start"] = ""
        timeSelected["end"] = ""

    }

    /**
     * 筛选
     */
    fun onFilterConfirm() {
        //顾问
        if (brokerSelected.isEmpty()) {
            // An empty selection removes the key instead of storing an empty list. toList stores a
            // new list, so later toggles do not change the confirmed factors.
            filterFactorsMap.remove("brokerIdList")
        } else {
            filterFactorsMap["brokerIdList"] = brokerSelected.toList()
        }

        addTimes(
            clientTimeSelected,
            "time",
            "beginDepositTime",
            "endDepositTime"
        )
    }

    private fun addTimes(
        timeSelected: SnapshotStateMap<String, String>,
        indexKey: String,
        startKey: String,
        endKey: String
    ) {
        //时间
        val label = timeSelected["label"]

        // Keys are written only when a label is chosen. Missing dates are stored as "" rather than
        // removed.
        if (!label.isNullOrEmpty()) {
            filterFactorsMap[indexKey] =
                timeSelected["label"] ?: ""

            // The start expands to the beginning of its day, e.g. "yyyy.MM.dd" becomes "yyyy.MM.dd
            // 00:00:00". The end gets 23:59:59 so its whole day is included.
            filterFactorsMap[startKey] =
                if (!timeSelected["start"].isNullOrEmpty()) {
                    "${timeSelected["start"]} 00:00:00"
                } else {
                    ""
                }

            filterFactorsMap[endKey] =
                if (!timeSelected["end"].isNullOrEmpty()) {
                    "${timeSelected["end"]} 23:59:59"
                } else {
                    ""
                }
        } else {
            // Without a label, all three keys are dropped, even if start or end still hold dates.
            filterFactorsMap.remove(indexKey)
            filterFactorsMap.remove(startKey)
            filterFactorsMap.remove(endKey)
        }
    }

}
