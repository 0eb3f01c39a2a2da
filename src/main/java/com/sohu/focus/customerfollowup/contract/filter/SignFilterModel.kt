/*
 * Holds the editable state of a contract filter panel and moves it to and from filterFactorsMap,
 * the flat map of committed filter values. restoreData reads that map back into Compose snapshot
 * lists and maps so the UI shows the current filter. The click handlers then toggle ids and time
 * labels in that state. onFilterConfirm writes the state back into the map, removing keys whose
 * selection is empty. The two time filters share one label/start/end map shape and one pair of
 * private helpers, each called with its own three map keys.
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
import com.sohu.focus.customerfollowup.contract.viewmodel.SignViewModel
import com.sohu.focus.customerfollowup.utils.DateUtils

class SignFilterModel(val viewModel: SignViewModel) {

    var sortFlagFinal = 0

    var titleIndex = 0


    val fixedTimeLabels = listOf("今日", "昨日", "近7日")

    val rangeTimeLabels = listOf("自定义")

    /**
     * Committed filter values with mixed types: brokerIdList holds a List, status, process and
     * type hold comma-joined ints, and each time filter uses a label key plus start and end keys.
     * onFilterConfirm writes it and restoreData reads it.
     */
    var filterFactorsMap: MutableMap<String, Any> = mutableMapOf()


    //默认排序状态为 6
    val sortFlag = MutableLiveData<Int>(6)


    //标题
    var selectLabel by mutableStateOf(0)

    //合同归属
    val brokerSelected = mutableStateListOf<Long>()

    //合同状态
    val statusSelected = mutableStateListOf<Int>()

    //签署状态
    val processSelected = mutableStateListOf<Int>()

    //产品类型
    val productSelected = mutableStateListOf<Int>()


    /**
     * Each map uses the keys label, start and end. start and end hold yyyy.MM.dd strings or an
     * empty string, and an empty label means the time filter is off.
     */
    val timeSelected = mutableStateMapOf("label" to "", "start" to "", "end" to "")
    val signTimeSelected = mutableStateMapOf("label" to "", "start" to "", "end" to "")


    /**
     * Builds a fresh list on each read. The broker entry is inserted at index 0, so the order is
     * broker, status, type, time, signTime, and process has no entry here.
     */
    val filterLabelNames: List<Pair<String, String>>
        get() {
            val filterItems = mutableListOf(
                "合同状态" to "status",
                "产品类型" to "type",
                "草签时间" to "time",
                "网签时间" to "signTime",
            )
            filterItems.add(0, "合同归属顾问" to "brokerIdList")

            return filterItems
        }


    fun clickSort(v: View) {
        // The view's tag must render as an integer. Any other tag, including a null one that
        // renders as "null", makes toInt throw NumberFormatException.
        sortFlag.value = v.tag.toString().toInt()

    }

    //复填筛选条件
    fun restoreData() {
        // Restored values are appended to whatever the snapshot lists already hold, and nothing is
        // cleared first.
        val brokers = (filterFactorsMap["brokerIdList"] as List<*>?)
        brokers?.forEach {
            // Any element that is not a boxed Long becomes -1L. For example, an Int 5 fails the
            // as? Long cast and is stored as -1L.
            brokerSelected.add(it as? Long ?: -1L)
        }

        // A stored value of "3, 5" splits and trims to the ids 3 and 5. A non-numeric token makes
        // toInt throw.
        val status = filterFactorsMap["status"] as String?
        status?.split(",")?.forEach {
            statusSelected.add(it.trim().toInt())
        }

        val process = filterFactorsMap["process"] as String?
        process?.split(",")?.forEach {
            processSelected.add(it.trim().toInt())
        }

        val type = filterFactorsMap["type"] as String?
        type?.split(",")?.forEach {
            productSelected.add(it.trim().toInt())
        }

        restoreTime(timeSelected, "time", "initialStartTime", "initialEndTime")
        restoreTime(signTimeSelected, "signTime", "signStartTime", "signEndTime")


    }

    /**
     * 复填时间筛选
     */
    private fun restoreTime(
        timeSelected: SnapshotStateMap<String, String>,
        indexKey: String,
        startKey: String,
        endKey: String,
    ) {
        // The label string is copied unchanged, and a missing key leaves the current label in
        // place.
        val timeIndexStr = (filterFactorsMap[indexKey] as String?)
        timeIndexStr?.let {
            timeSelected["label"] = it
        }
        val start = filterFactorsMap[startKey] as String?
        start?.let {
            timeSelected["start"] = if (it.isEmpty()) {
                ""
            } else {
                // Keeps the first ten characters, the yyyy.MM.dd date that addTimes stored before
                // its time suffix. A non-empty value shorter than ten characters makes substring
                // throw.
                it.substring(0, 10)
            }

        }
        val end = filterFactorsMap[endKey] as String?
        end?.let {
            timeSelected["end"] = if (it.isEmpty()) {
                ""
            } else {
                it.substring(0, 10)
            }
        }
    }


    /**
     * 点击列表选项
     */
    fun clickListItem(list: SnapshotStateList<Int>, itemId: Int) {
        // Toggles membership, so a second click on the same id removes it again.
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

    fun clickMapListItem(
        map: SnapshotStateMap<Int, SnapshotStateList<Int>>,
        groupId: Int,
        itemId: Int,
    ) {
        // A group is removed as soon as its last item is deselected, so the map never holds an
        // empty list.
        if (map.containsKey(groupId)) {
            val optionsList = map[groupId]!!
            if (optionsList.contains(itemId)) {
                optionsList.remove(itemId)
                if (optionsList.isEmpty()) {
                    map.remove(groupId)
                }
            } else {
                optionsList.add(itemId)

            }
        } else {
            map[groupId] = mutableStateListOf(itemId)
        }


    }


    //选择时间范围
    fun clickTimeItem(timeSelected: SnapshotStateMap<String, String>, label: String) {
        val selectedLabel = timeSelected["label"]
        // Preset labels toggle. Clicking the label that is already selected clears it, and any
        // other preset fills both dates at once.
        if (fixedTimeLabels.contains(label)) {
            if (selectedLabel == label) {
                //已经选中直接取消 清除选中
                timeSelected["label"] = ""
                timeSelected["start"] = ""
                timeSelected["end"] = ""
            } else {
                timeSelected["label"] = label
                if (label == fixedTimeLabels[0]) {
                    timeSelected["start"] = DateUtils.format("yyyy.MM.dd")
                    timeSelected["end"] = DateUtils.format("yyyy.MM.dd")
                } else if (label == fixedTimeLabels[1]) {
                    timeSelected["start"] = DateUtils.format("yyyy.MM.dd", DateUtils.getDay(-1))
                    timeSelected["end"] = DateUtils.format("yyyy.MM.dd", DateUtils.getDay(-1))
                } else if (label == fixedTimeLabels[2]) {
                    // The start date is DateUtils.getDay(-6) formatted, and the end date is the
                    // current date.
                    timeSelected["start"] = DateUtils.format("yyyy.MM.dd", DateUtils.getDay(-6))
                    timeSelected["end"] = DateUtils.format("yyyy.MM.dd")
                } else {
                    timeSelected["start"] = ""
                    timeSelected["end"] = ""
                }

            }


        } else if (rangeTimeLabels.contains(label)) {
            // Switching to the custom label keeps any dates already entered by hand. It clears the
            // dates only when they came from a preset, so the user must pick new ones.
            if (selectedLabel != label) {
                timeSelected["label"] = label
                if (fixedTimeLabels.contains(selectedLabel)) {
                    timeSelected["start"] = ""
                    timeSelected["end"] = ""
                }
            }


        } else {
            // Any other label is selected with empty dates.
            timeSelected["label"] = label
            timeSelected["start"] = ""
            timeSelected["end"] = ""
        }
    }

    /**
     * 清除时间范围筛选条件
     */
    fun clearTime(timeSelected: SnapshotStateMap<String, String>) {
        timeSelected["label"] = ""
        timeSelected["start"] = ""
        timeSelected["end"] = ""
    }


    fun onFilterConfirm() {
        // Each empty selection removes its key instead of storing an empty value, so restoreData
        // later finds nothing to restore for that filter.
        if (brokerSelected.isEmpty()) {
            filterFactorsMap.remove("brokerIdList")
        } else {
            // Stores a copy of the list, so later toggles in the snapshot list do not change the
            // committed value.
            filterFactorsMap["brokerIdList"] = brokerSelected.toMutableList()
        }
        if (statusSelected.isEmpty()) {
            filterFactorsMap.remove("status")
        } else {
            // For example, status ids 2 and 4 are stored as "2,4", which restoreData splits back
            // into ints.
            filterFactorsMap["status"] = statusSelected.joinToString(",")
        }
        if (processSelected.isEmpty()) {
            filterFactorsMap.remove("process")
        } else {
            filterFactorsMap["process"] = processSelected.joinToString(",")
        }
        if (productSelected.isEmpty()) {
            filterFactorsMap.remove("type")
        } else {
            filterFactorsMap["type"] = productSelected.joinToString(",")
        }

        addTimes(timeSelected, "time", "initialStartTime", "initialEndTime")
        addTimes(signTimeSelected, "signTime", "signStartTime", "signEndTime")

    }

    private fun addTimes(
        timeSelected: SnapshotStateMap<String, String>,
        indexKey: String,
        startKey: String,
        endKey: String,
    ) {
        val label = timeSelected["label"]
        // A missing or empty label drops all three keys, so no date bounds remain without a label.
        if (label.isNullOrEmpty()) {
            filterFactorsMap.remove(indexKey)
            filterFactorsMap.remove(startKey)
            filterFactorsMap.remove(endKey)
        } else {
            filterFactorsMap[indexKey] = label
            val start = timeSelected["start"]
            // A selected start date gets " 00:00:00" appended and an end date gets " 23:59:59",
            // covering both whole days. A custom label with no dates picked stores empty strings
            // rather than removing the keys.
            filterFactorsMap[startKey] = if (!start.isNullOrEmpty()) "$start 00:00:00" else ""
            val end = timeSelected["end"]
            filterFactorsMap[endKey] = if (!end.isNullOrEmpty()) "$end 23:59:59" else ""
        }
    }


}
