/*
 * Keeps the editable selection state of a subscription filter panel and converts it to and from
 * the flat filterFactorsMap. restoreData reads the map into the observable broker, status, product
 * and time selections. The click handlers toggle entries in those selections, and onFilterConfirm
 * writes them back, dropping the key of any empty selection. Status and type are stored as
 * comma-joined strings, broker ids as a list, and the time as a label plus start and end
 * timestamps. restoreData appends without clearing first, so the selections should be empty when
 * it runs.
 */
package com.sohu.focus.customerfollowup.statistics.subscription.filter

import android.view.View
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.lifecycle.MutableLiveData
import com.sohu.focus.customerfollowup.AppData
import com.sohu.focus.customerfollowup.statistics.subscription.viewmodel.SubscriptionViewModel
import com.sohu.focus.customerfollowup.utils.DateUtils

class FilterViewModel(val viewModel: SubscriptionViewModel) {
    /**
     * 当前层级
     */
    var titleIndex = 0
    //时间快捷栏内容
    val fixedTimeLabels = listOf("今日", "昨日", "近7日")
    val rangeTimeLabels = listOf("自定义")
    var filterFactorsMap = mutableMapOf<String, Any>()
    /**
     * Starts at 6; clickSort replaces it with the integer parsed from the clicked view's tag.
     */
    val sortFlag = MutableLiveData(6)
    var sortFlagFinal = 0
    var selectLabel by mutableStateOf(0)
    val brokerSelected = mutableStateListOf<Long>()
    val statusSelected = mutableStateListOf<Int>()
    val productSelected = mutableStateListOf<Int>()
    /**
     * Three fixed keys: label, plus start and end as yyyy.MM.dd strings, where an empty string
     * means unset.
     */
    val timeSelected = mutableStateMapOf("label" to "" , "start" to "", "end" to "")

    fun getFilterLabelNames() : List<Pair<String, String>>{
        val labelNames = mutableListOf(
            "认购状态" to "status",
            "产品类型" to "type",
            "认购时间" to "time"
        )
        // For any role other than consultant, the broker filter goes first, giving four labels;
        // consultants get three.
        if (!AppData.roleIsConsultant) labelNames.add(0, "认购归属顾问" to "brokerIdList")
        return labelNames
    }
    fun clickSort(v: View){
        // The tag must hold integer text; a null tag reads as "null" and, like any non-numeric
        // tag, makes parseInt throw.
        sortFlag.value = Integer.parseInt(v.tag.toString())
    }
    fun restoreData(){
        (filterFactorsMap["brokerIdList"] as List<*>?)?.forEach {
            // An entry that is not a Long is recorded as -1.
            brokerSelected.add(it as? Long ?: -1)
        }
        (filterFactorsMap["status"] as String?)?.let {
            // Stored text such as "1, 3" yields 1 and 3 after trimming; a non-numeric piece throws
            // NumberFormatException.
            it.split(",").forEach {el ->
                statusSelected.add(el.trim().toInt())
            }
        }
        (filterFactorsMap["type"] as String?)?.let {
            it.split(",").forEach {el ->
                productSelected.add(el.trim().toInt())
            }
        }
        restoreTime(timeSelected, "time", "subscriptionStartTime",
            "subscriptionEndTime")
    }
    private fun restoreTime(timeSelected: SnapshotStateMap<String, String>, indexKey: String,
                            startKey: String, endKey: String) {
        (filterFactorsMap[indexKey] as String?)?.let {
            timeSelected["label"] =  it
        }
        (filterFactorsMap[startKey] as String?)?.let {
            // A stored value in the form "yyyy.MM.dd 00:00:00", as written by addTimes, is cut
            // back to its first ten characters, the date part. A non-empty value shorter than ten
            // characters throws.
            timeSelected["start"] =  if (it.isEmpty()) "" else it.substring(0, 10)
        }
        (filterFactorsMap[endKey] as String?)?.let {
            timeSelected["end"] =  if (it.isEmpty()) "" else it.substring(0, 10)
        }
    }
    /**
     * 点击列表
     */
    fun clickListItem(list: SnapshotStateList<Int>, itemId: Int) {
        // Toggles membership, so a second click on the same id deselects it.
        if (list.contains(itemId)) list.remove(itemId)
        else list.add(itemId)
    }
    /**
     * 点击列表
     */
    fun clickListItem(list: SnapshotStateList<Long>, itemId: Long) {
        if (list.contains(itemId)) list.remove(itemId)
        else list.add(itemId)
    }

    /**
     * 点击二维列表
     */
    fun clickMapListItem(map: SnapshotStateMap<Int, SnapshotStateList<Int>>,
                         groupId: Int, itemId: Int) {
        // A group is created on its first item and removed when its last item is removed, so this
        // path never leaves an empty list in the map.
        if (map.containsKey(groupId)) map[groupId]?.let {
            if (it.contains(itemId)) {
                it.remove(itemId)
                if (it.isEmpty()) map.remove(groupId)
            }else it.add(itemId)
        }else map[groupId] = mutableStateListOf(itemId)
    }
    /**
     * 点击时间列表
     */
    fun clickTimeItem(timeSelected: SnapshotStateMap<String, String>, label: String) {
        val cLabel = timeSelected["label"]
        // Tapping the active fixed label clears all three fields. Tapping a different fixed label
        // selects it and fills start and end.
        if (fixedTimeLabels.contains(label)) {
            if (cLabel == label){
                timeSelected["label"] = ""
                timeSelected["start"] = ""
                timeSelected["end"] = ""
            }
            else {
                timeSelected["label"] = label
                when(label) {
                    fixedTimeLabels[0] -> {
                        timeSelected["start"] = DateUtils.format("yyyy.MM.dd")
                        timeSelected["end"] = DateUtils.format("yyyy.MM.dd")
                    }
                    fixedTimeLabels[1] -> {
                        timeSelected["start"] = DateUtils.format("yyyy.MM.dd",
                            DateUtils.getDay(-1))
                        timeSelected["end"] = DateUtils.format("yyyy.MM.dd",
                            DateUtils.getDay(-1))
                    }
                    fixedTimeLabels[2] -> {
                        // The start comes from getDay(-6) and the end is today's date.
                        timeSelected["start"] = DateUtils.format("yyyy.MM.dd",
                            DateUtils.getDay(-6))
                        timeSelected["end"] = DateUtils.format("yyyy.MM.dd")
                    }
                    else -> {
                        timeSelected["start"] = ""
                        timeSelected["end"] = ""
                    }
                }
            }
        }else if (rangeTimeLabels.contains(label)) {
            // A custom range that is already active stays as it is. Switching to it from a fixed
            // label clears the dates so they can be picked again.
            if (cLabel != label) {
                timeSelected["label"] = label
                if (fixedTimeLabels.contains(cLabel)) {
                    timeSelected["start"] = ""
                    timeSelected["end"] = ""
                }
            }
        }else {
            // An unrecognised label is stored with empty dates.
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
    fun onFilterConfirm() {
        // Removing the key for an empty selection keeps a stale filter from lingering after it is
        // cleared.
        if (brokerSelected.isEmpty()) filterFactorsMap.remove("brokerIdList")
        else filterFactorsMap["brokerIdList"] = brokerSelected.toMutableList()
        if (statusSelected.isEmpty()) filterFactorsMap.remove("status")
        else filterFactorsMap["status"] = statusSelected.joinToString(",")
        if (productSelected.isEmpty()) filterFactorsMap.remove("type")
        else filterFactorsMap["type"] = productSelected.joinToString(",")
        addTimes(timeSelected, "time", "subscriptionStartTime",
            "subscriptionEndTime")
    }
    private fun addTimes(timeSelected: SnapshotStateMap<String, String>, indexKey: String,
                         startKey: String, endKey: String) {
        // With no label, all three time keys are removed; with a label, all three are written.
        if (!timeSelected["label"].isNullOrEmpty()) {
            filterFactorsMap[indexKey] = timeSelected["label"] ?: ""
            // Appending 00:00:00 to the start and 23:59:59 to the end makes the range cover whole
            // days. An unset date is stored as an empty string rather than removed.
            filterFactorsMap[startKey] =
                if (!timeSelected["start"].isNullOrEmpty()) "${timeSelected["start"]} 00:00:00"
                else ""
            filterFactorsMap[endKey] =
                if (!timeSelected["end"].isNullOrEmpty()) "${timeSelected["end"]} 23:59:59"
                else ""
        }else {
            filterFactorsMap.remove(indexKey)
            filterFactorsMap.remove(startKey)
            filterFactorsMap.remove(endKey)
        }
    }
}
