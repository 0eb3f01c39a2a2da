/*
 * Holds the selection state of the client-analysis filter panel: acquisition time, source channels
 * grouped by product, owning brokers and client marks. These live in Compose snapshot collections,
 * so the UI recomposes when they change. getFilterList builds the four panel sections from
 * ClientAnalysisVM data and pairs each tag list with the state object it edits. The click handlers
 * toggle entries in those collections. onFilterConfirm writes the selections into filterFactorsMap
 * as strings, and restoreData parses that map back, so both must agree on the keys "marks",
 * "brokerIds", "sources", "clientIndex", "start" and "end".
 */
package com.sohu.focus.customerfollowup.statistics.view.filter

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.runtime.snapshots.StateObject
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.toMutableStateList

import com.sohu.focus.customerfollowup.AppConstant
import com.sohu.focus.customerfollowup.data.Broker
import com.sohu.focus.customerfollowup.statistics.view.ClientAnalysisVM
import com.sohu.focus.customerfollowup.utils.DateUtils
import com.sohu.focus.customerfollowup.utils.Quadruple
import com.sohu.focus.customerfollowup.widget.filter.ui.FilterPersonTag
import com.sohu.focus.customerfollowup.widget.filter.ui.FilterTag
import com.sohu.focus.customerfollowup.widget.filter.ui.FilterTagGroup
import com.sohu.focus.customerfollowup.widget.filter.ui.fixedTimeLabels
import com.sohu.focus.customerfollowup.widget.filter.ui.rangeTimeLabels

/**
 * Reads brokerList and clientFilterFactors from the wrapped ClientAnalysisVM, both when building
 * the tag lists and when restoring source selections.
 */
class ViewModel(val viewModel: ClientAnalysisVM) {
    /**
     * Tags each section that getFilterList returns with the kind of state object it carries, so
     * the caller knows how to cast and edit it.
     */
    enum class Type {
        Tag, TagGroup, Time, Person, PersonGroup
    }

    /**
     * Pairs each section title with a filter key; the time section is keyed by its "start" entry.
     */
    private val filterLabelNames = listOf(
        Pair("获客时间", "start"),
        Pair("获客来源", "sources"),
        Pair("归属顾问", "brokerIds"),
        Pair("客户标记", "marks")

    )

    /**
     * Backed by mutableStateOf so that reading selectLabel during composition recomposes when the
     * selected tab changes.
     */
    private val selectLabelState = mutableStateOf(0)

    val markerSelected = mutableStateListOf<Int>()
    val brokerSelected = mutableStateListOf<Long>()
    /**
     * The key is a product code and the value holds the selected source codes under it.
     * clickMapListItem drops a key once its list empties, so an empty map means no source is
     * chosen.
     */
    val sourceSelected = mutableStateMapOf<Int, SnapshotStateList<Int>>()

    /**
     * start and end hold yyyy.MM.dd strings; an empty label means no time filter.
     */
    val clientTimeSelected = mutableStateMapOf<String, String>(
        Pair("label", ""),
        Pair("start", ""),
        Pair("end", ""),
    )

    /**
     * Output of onFilterConfirm and input of restoreData; every value written here is a String.
     */
    var filterFactorsMap = mutableMapOf<String, Any>()

    var selectLabel: Int
        get() {
            return selectLabelState.value
        }
        set(value) {
            selectLabelState.value = value
        }

    fun getFilterLabelNames(): List<Pair<String, String>> {
        return filterLabelNames
    }

    fun getFilterList(): MutableList<Quadruple<String, List<Any>, StateObject, Type>> {

        // Appends a pseudo broker with personnelId -1 for clients without a broker, so -1 can be
        // selected and sent in brokerIds.
        val brokers = mutableListOf<Broker>().also {
            it.addAll(viewModel.brokerList.value.orEmpty())
            it.add(Broker(name = "无归属顾问", personnelId = -1))
        }

        // 获客来源分组标签列表：每个产品下挂其获客渠道
        val sourceGroupList: List<FilterTagGroup>? =
                viewModel.clientFilterFactors.value?.productEnums?.map { factor ->
                    FilterTagGroup(factor.name, factor.code, factor.sourceActions.map {
                        FilterTag(it.name, it.code)
                    })
                }

        // 归属顾问标签列表
        val brokerTagList = brokers.map { FilterPersonTag(it.name, it.personnelId) }

        // Mark keys are converted with toInt, so they must be numeric strings.
        val markerTagList: List<FilterTag> =
                AppConstant.clientMarkMap.map { FilterTag(it.value, it.key.toInt()) }

        // Section titles match filterLabelNames and the keys in getLabelSelectedCount, so renaming
        // one requires renaming all.
        return mutableListOf(
            Quadruple(
                "获客时间", listOf(), clientTimeSelected, Type.Time
            ),
            Quadruple(
                "获客来源", sourceGroupList.orEmpty(), sourceSelected,
                Type.TagGroup
            ),
            Quadruple(
                "归属顾问", brokerTagList, brokerSelected, Type.Person
            ),
            Quadruple(
                "客户标记", markerTagList, markerSelected, Type.Tag
            )
        )
    }

    /**
     * Returns the badge count for a section title; unknown titles give 0.
     */
    fun getLabelSelectedCount(key: String): Int {
        return when (key) {
            "获客时间" -> {
                (clientTimeSelected["start"].isNullOrEmpty()).run {
                    if (this) return 0
                    return 1
                }
            }

            "获客来源" -> {
                var total = 0
                // Sums across products, e.g. {1:[3,4], 2:[7]} gives 3.
                sourceSelected.forEach { (_, list) ->
                    total += list.size
                }
                total
            }

            "归属顾问" -> {
                if (!brokerSelected.isEmpty()) {
                    brokerSelected.size
                } else 0
            }

            "客户标记" -> {
                if (!markerSelected.isEmpty()) {
                    markerSelected.size
                } else 0
            }

            else -> {
                0
            }
        }
    }

    fun restoreData() {
        (filterFactorsMap["marks"] as? String)?.let {
            it.split(",").forEach { markerId ->
                markerSelected.add(markerId.trim().toInt())
            }
        }
        (filterFactorsMap["brokerIds"] as? String)?.let {
            it.split(",").forEach { brokerId ->
                brokerSelected.add(brokerId.trim().toLong())
            }
        }
        (filterFactorsMap["sources"] as? String)?.let {
            // An empty piece, as produced by splitting an empty string, becomes 0.
            val tempSources = it.split(",").map { id ->
                if (id.isEmpty()) 0 else id.trim().toInt()
            }
            // Source ids carry no product, so each id is placed under every product whose
            // sourceActions contain its code. If clientFilterFactors is not loaded yet, no sources
            // are restored.
            viewModel.clientFilterFactors.value?.productEnums?.forEach { factor ->
                val selectIds = tempSources.filter { id ->
                    factor.sourceActions.map { fct -> fct.code }.contains(id)
                }
                if (selectIds.isNotEmpty()) {
                    // Replaces any list already stored for that product.
                    sourceSelected[factor.code] = selectIds.toMutableStateList()
                }
            }
        }
        // Uses the same keys that onFilterConfirm passes to addTimes.
        restoreTime(clientTimeSelected, "clientIndex", "start", "end")
    }

    private fun restoreTime(
            timeSelected: SnapshotStateMap<String, String>,
            labeKey: String,
            startKey: String,
            endKey: String
    ) {
        // The unchecked cast throws ClassCastException if a non-String value is stored under the
        // key.
        filterFactorsMap[labeKey]?.let {
            timeSelected["label"] = it as String
        }
        filterFactorsMap[startKey]?.let {
            // Keeps the first ten characters, the yyyy.MM.dd part that addTimes extended with a
            // time of day; substring throws on a shorter non-empty value.
            timeSelected["start"] = (it as String).run {
                if (isEmpty()) "" else substring(0..9)
            }
        }
        filterFactorsMap[endKey]?.let {
            timeSelected["end"] = (it as String).run {
                if (isEmpty()) "" else substring(0..9)
            }
        }
    }

    private fun addTimes(
            timeSelected: SnapshotStateMap<String, String>,
            labeKey: String,
            startKey: String,
            endKey: String,
            desc: String
    ): Boolean {
        // With a label set, all three keys are written, and non-empty start and end are widened to
        // whole-day bounds.
        if (!timeSelected["label"].isNullOrEmpty()) {
            filterFactorsMap[labeKey] = timeSelected["label"] ?: ""
            filterFactorsMap[startKey] = timeSelected["start"]?.let {
                if (it.isEmpty()) "" else "$it 00:00:00"
            } ?: ""
            filterFactorsMap[endKey] = timeSelected["end"]?.let {
                if (it.isEmpty()) "" else "$it 23:59:59"
            } ?: ""

        } else {
            // Without a label, the keys are removed so that no earlier time filter is sent.
            filterFactorsMap.remove(labeKey)
            filterFactorsMap.remove(startKey)
            filterFactorsMap.remove(endKey)
            return true
        }
        return true
    }

    private fun clickItem(
        selected: MutableState<Int>,
        code: Int
    ) {
        selected.value = code
    }

    /**
     * Fixed labels toggle and compute their own dates. Range labels only switch the label and
     * leave the dates for the user. Any other label sets itself and clears the dates.
     */
    fun clickTimeItem(
        timeSelected: SnapshotStateMap<String, String>,
        label: String
    ) {
        val curLabel = timeSelected["label"]
        if (fixedTimeLabels.contains(label)) {
            // 固定时间，点击后其他置空
            if (curLabel == label) {
                // 如果当前已选中，取消选中
                timeSelected["label"] = ""
                timeSelected["start"] = ""
                timeSelected["end"] = ""
            } else {
                // 如果非当前选中，设置为当前
                timeSelected["label"] = label
                if (label == fixedTimeLabels[0]) {
                    // 今日
                    timeSelected["start"] = DateUtils.format("yyyy.MM.dd")
                    timeSelected["end"] = DateUtils.format("yyyy.MM.dd")
                } else if (label == fixedTimeLabels[1]) {
                    // 7日
                    timeSelected["start"] = DateUtils.format("yyyy.MM.dd", DateUtils.getDay(-6))
                    timeSelected["end"] = DateUtils.format("yyyy.MM.dd")
                } else if (label == fixedTimeLabels[2]) {
                    // 30日
                    timeSelected["start"] = DateUtils.format("yyyy.MM.dd", DateUtils.getDay(-29))
                    timeSelected["end"] = DateUtils.format("yyyy.MM.dd")
                } else {
                    // Fixed labels beyond the first three get no computed dates.
                    timeSelected["start"] = ""
                    timeSelected["end"] = ""
                }
            }

        } else if (rangeTimeLabels.contains(label)) {
            // 范围时间，要先判断之前点击的是否是固定时间，是的话清空，不是的话就只修改label
            if (curLabel != label) {
                // 设为当前，如果之前是固定时间就清空
                timeSelected["label"] = label
                // Moving from a fixed label to a range label clears the computed dates, while
                // switching between range labels keeps the dates already entered.
                if (fixedTimeLabels.contains(curLabel)) {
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

    private fun clearTime(
            timeSelected: SnapshotStateMap<String, String>
    ) {
        timeSelected["label"] = ""
        timeSelected["start"] = ""
        timeSelected["end"] = ""
    }

    /**
     * Toggles membership: a present id is removed, an absent one is added.
     */
    fun clickListItem(
        list: SnapshotStateList<Int>,
        itemId: Int
    ) {
        if (list.contains(itemId)) {
            list.remove(itemId)
        } else {
            list.add(itemId)
        }
    }

    fun clickListItem(
            list: SnapshotStateList<Long>,
            itemId: Long
    ) {
        if (list.contains(itemId)) {
            list.remove(itemId)
        } else {
            list.add(itemId)
        }
    }

    fun clickMapListItem(
        map: SnapshotStateMap<Int, SnapshotStateList<Int>>,
        groupId: Int,
        itemId: Int
    ) {
        // Toggles the id inside its product group and removes the group when its last id is
        // deselected.
        if (map.containsKey(groupId)) {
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
            // The first selection in a product creates its list.
            map[groupId] = mutableStateListOf(itemId)
        }
    }

    /**
     * Clears only the live selections; filterFactorsMap keeps its values until onFilterConfirm
     * runs.
     */
    fun reset() {
        markerSelected.clear()
        brokerSelected.clear()
        sourceSelected.clear()
        clearTime(clientTimeSelected)
    }

    fun onFilterConfirm(): Map<String, Any> {
        if (markerSelected.isEmpty()) {
            filterFactorsMap.remove("marks")
        } else {
            // joinToString uses ", " by default, e.g. [2,5] becomes "2, 5", which restoreData
            // splits and trims.
            filterFactorsMap["marks"] = markerSelected.joinToString()
        }

        if (brokerSelected.isEmpty()) {
            filterFactorsMap.remove("brokerIds")
        } else {
            filterFactorsMap["brokerIds"] = brokerSelected.joinToString()
        }

        if (sourceSelected.isEmpty()) {
            filterFactorsMap.remove("sources")
        } else {
            // Flattens all groups into one list and drops the product codes, e.g. {1:[3,4], 2:[7]}
            // becomes "3, 4, 7".
            filterFactorsMap["sources"] = mutableListOf<Int>().also {
                sourceSelected.forEach { item ->
                    it.addAll(item.value)
                }
            }.joinToString()
        }
        //处理获客时间筛选
        addTimes(clientTimeSelected, "clientIndex", "start", "end", "获客")
        // Returns the same mutable map instance that later calls keep editing.
        return filterFactorsMap
    }
}
