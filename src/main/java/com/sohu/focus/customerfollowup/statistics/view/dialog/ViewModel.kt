/*
 * Holds the picks of a house-source filter dialog in Compose snapshot state and converts them to
 * and from a string-keyed filter map shared with HouseSourceVM. getFilterList builds the dialog
 * sections, pairing each title with its options and with the state object that records picks.
 * clickTimeItem, clickListItem and clickMapListItem change that state. restoreData reads an
 * existing filterFactorsMap back into the state, and onFilterConfirm writes the state into the
 * map, counts the picks and hands both the count and the map to HouseSourceVM.
 */
package com.sohu.focus.customerfollowup.statistics.view.dialog

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.runtime.snapshots.StateObject
import androidx.compose.runtime.toMutableStateList
import com.sohu.focus.customerfollowup.statistics.view.HouseSourceVM
import com.sohu.focus.customerfollowup.utils.DateUtils
import com.sohu.focus.customerfollowup.utils.Quadruple
import com.sohu.focus.customerfollowup.widget.filter.ui.FilterTag
import com.sohu.focus.customerfollowup.widget.filter.ui.FilterTagGroup
import com.sohu.focus.customerfollowup.widget.filter.ui.Type
import com.sohu.focus.customerfollowup.widget.filter.ui.fixedTimeLabels
import com.sohu.focus.customerfollowup.widget.filter.ui.rangeTimeLabels

class ViewModel {

    val viewModel: HouseSourceVM

    constructor(viewModel: HouseSourceVM) {
        this.viewModel = viewModel
    }

    /**
     * Pairs each section title with the filter-map key its picks are stored under.
     */
    private val filterLabelNames = listOf(
        Pair("认购时间", "subscribeIndex"),
        Pair("房源位置", "location"),
        Pair("产品类型", "type"),
        Pair("房源户型", "layoutName"),
        Pair("户型结构", "layoutStructure"),
        Pair("房源状态", "status")
    )

    private val typeLabel = listOf("住宅", "车位", "仓储")

    /**
     * Status codes come from position plus one, so "待售" is code 1 and "网签" is code 5.
     */
    private val statusLabel = listOf("待售", "销控", "认购", "草签", "网签")

    /**
     * Kept in Compose state so that composables reading selectLabel recompose when it changes.
     */
    private val selectLabelState = mutableStateOf(0)
    var selectLabel: Int
        get() = selectLabelState.value
        set(value) {
            selectLabelState.value = value
        }

    fun getFilterLabelNames() = filterLabelNames

    /**
     * Maps a location group id to the child ids picked in it. clickMapListItem and restoreData
     * only keep a group while its list is non-empty.
     */
    private val locationSelected = mutableStateMapOf<Int, SnapshotStateList<Int>>()

    /**
     * restoreData fills these lists with Int codes, and onFilterConfirm joins them with commas.
     */
    private val typeSelected = mutableStateListOf<Any>()
    private val layoutSelected = mutableStateListOf<Any>()
    private val structureSelected = mutableStateListOf<Any>()
    private val statusSelected = mutableStateListOf<Any>()

    fun getLocationSelected() = locationSelected

    fun getTypeSelected() = typeSelected

    fun getLayoutSelected() = layoutSelected

    fun getStructureSelected() = structureSelected

    fun getStatusSelected() = statusSelected

    /**
     * An empty string means unset. When clickTimeItem sets start and end, they use the yyyy.MM.dd
     * form.
     */
    private val subscribeTimeSelected = mutableStateMapOf(
        Pair("label", ""),
        Pair("start", ""),
        Pair("end", "")
    )

    fun getSubscribeTimeSelected() = subscribeTimeSelected

    var filterFactorsMap: MutableMap<String, Any> = mutableMapOf()

    /**
     * Rebuilt on every call from the current HouseSourceVM values. A null source gives that
     * section an empty option list, and the time section never has options.
     */
    fun getFilterList(): MutableList<Quadruple<String, List<Any>, StateObject, Type>> {
        val list = listOf<Quadruple<String, List<Any>, StateObject, Type>>(
            Quadruple("认购时间", listOf(), subscribeTimeSelected, Type.Time)

            , Quadruple(
                "房源位置",
                viewModel.boxLocation.value?.map { item ->
                    FilterTagGroup(
                        item.name,
                        item.id,
                        item.children.map { FilterTag(it.name, it.id) })
                } ?: listOf(),
                locationSelected,
                Type.TagGroup
            )

            , Quadruple(
                "产品类型",
                viewModel.commonEnums.value?.productTypeEnums?.map {
                    FilterTag(
                        it.name,
                        it.code
                    )
                } ?: listOf(), typeSelected, Type.Tag
            )

            , Quadruple(
                "房源户型",
                viewModel.boxLayoutNames.value?.map { FilterTag(it.name, it.id) }
                    ?: listOf(), layoutSelected, Type.Tag
            )

            , Quadruple(
                "户型结构",
                viewModel.boxLayoutStructure.value?.map { FilterTag(it.name, it.id[0].toInt()) }
                    ?: listOf(), structureSelected, Type.Tag
            )

            , Quadruple(
                "房源状态",
                statusLabel.mapIndexed { index, s -> FilterTag(s, index + 1) }, statusSelected,
                Type.Tag
            )
        )
        return list.toMutableList()
    }

    /**
     * The time filter counts as 1 only when a start date is set, so a range label with no dates
     * counts 0. Location sums the picks over all groups, and an unknown key gives 0.
     */
    fun getLabelSelectedCount(key: String): Int {
        var count = 0
        when (key) {
            "认购时间" -> {
                if (subscribeTimeSelected["start"].isNullOrEmpty().not()) {
                    count += 1
                }
            }
            "房源位置" -> {
                locationSelected.forEach {
                    count += it.value.size
                }
            }
            "产品类型" -> {
                count += if (typeSelected.isNotEmpty()) typeSelected.size else 0
            }
            "房源户型" -> {
                count += if (layoutSelected.isNotEmpty()) layoutSelected.size else 0
            }
            "户型结构" -> {
                count += if (structureSelected.isNotEmpty()) structureSelected.size else 0
            }
            "房源状态" -> {
                count += if (statusSelected.isNotEmpty()) statusSelected.size else 0
            }
        }

        return count
    }

    /**
     * Parses comma-separated codes from filterFactorsMap and appends them to the selection lists.
     * A non-String value fails the cast, and a non-numeric token makes toInt throw.
     */
    fun restoreData() {
        (filterFactorsMap["type"] as String?)?.apply {
            split(",").forEach {
                typeSelected.add(it.trim().toInt())
            }
        }
        (filterFactorsMap["layoutName"] as String?)?.apply {
            split(",").forEach {
                layoutSelected.add(it.trim().toInt())
            }
        }
        (filterFactorsMap["layoutStructure"] as String?)?.apply {
            split(",").forEach {
                structureSelected.add(it.trim().toInt())
            }
        }
        (filterFactorsMap["status"] as String?)?.apply {
            split(",").forEach {
                statusSelected.add(it.trim().toInt())
            }
        }
        (filterFactorsMap["location"] as String?)?.apply {
            // Empty tokens become 0, so an empty "location" string yields [0], which matches no
            // child and is dropped below.
            val list = split(",").map {
                if (it.isEmpty()) 0 else {
                    it.trim().toInt()
                }
            }
            // Each parsed id is placed under every group whose children include it. For example,
            // "12,15" with group 3 holding children 12 and 15 gives locationSelected[3] = [12,
            // 15]. Ids matching no child are lost.
            viewModel.boxLocation.value?.forEach { data ->
                val groupList = list.filter { data.children.map { it.id }.contains(it) }
                if (groupList.isNotEmpty()) {
                    locationSelected[data.id] = groupList.toMutableStateList()
                }
            }
        }
        // Uses the same three keys that onFilterConfirm writes through addTimes.
        restoreTime(subscribeTimeSelected, "subscribeIndex", "subRecordStart", "subRecordEnd")
    }

    private fun restoreTime(
        timeSelected: SnapshotStateMap<String, String>,
        labelKey: String,
        startKey: String,
        endKey: String
    ) {
        (filterFactorsMap[labelKey] as String?)?.apply {
            timeSelected["label"] = this
        }
        (filterFactorsMap[startKey] as String?)?.apply {
            // Keeps the first ten characters, the date part of the "date 00:00:00" value that
            // addTimes writes. A non-empty value shorter than ten characters makes substring
            // throw.
            timeSelected["start"] = if (isEmpty()) "" else substring(0, 10)
        }
        (filterFactorsMap[endKey] as String?)?.apply {
            timeSelected["end"] = if (isEmpty()) "" else substring(0, 10)
        }
    }

    /**
     * With no label, all three keys are removed. Otherwise start gets " 00:00:00" and end gets "
     * 23:59:59" appended, so the range covers whole days. Missing dates are stored as "".
     */
    private fun addTimes(
        timeSelected: SnapshotStateMap<String, String>,
        labelKey: String,
        startKey: String,
        endKey: String
    ): Boolean {
        if (timeSelected["label"].isNullOrEmpty()) {
            filterFactorsMap.remove(labelKey)
            filterFactorsMap.remove(startKey)
            filterFactorsMap.remove(endKey)
            return true
        }
        filterFactorsMap[labelKey] = timeSelected["label"] ?: ""
        filterFactorsMap[startKey] =
            if (timeSelected["start"].isNullOrEmpty()) "" else timeSelected["start"] + " 00:00:00"
        filterFactorsMap[endKey] =
            if (timeSelected["end"].isNullOrEmpty()) "" else timeSelected["end"] + " 23:59:59"
        return true
    }

    private fun clickItem(selected: MutableState<Int>, code: Int) {
        selected.value = code
    }

    /**
     * Fixed labels work as toggles that compute their own dates. Range labels keep dates the user
     * enters, and any other label clears the dates.
     */
    fun clickTimeItem(timeSelected: SnapshotStateMap<String, String>, label: String) {
        //固定时间：清空给时间
        //动态时间，选中就变
        val current = timeSelected["label"]
        if (fixedTimeLabels.contains(label)) {
            // Clicking the fixed label that is already selected clears the whole time filter.
            if (current == label) {
                timeSelected["label"] = ""
                timeSelected["start"] = ""
                timeSelected["end"] = ""
            } else {
                timeSelected["label"] = label
                if (label == fixedTimeLabels[0]) {
                    timeSelected["start"] = DateUtils.format("yyyy.MM.dd")
                    timeSelected["end"] = DateUtils.format("yyyy.MM.dd")
                } else if (label == fixedTimeLabels[1]) {
                    // getDay(-6) through today spans seven days counting today. The next branch's
                    // -29 spans thirty days.
                    timeSelected["start"] = DateUtils.format("yyyy.MM.dd", DateUtils.getDay(-6))
                    timeSelected["end"] = DateUtils.format("yyyy.MM.dd")
                } else if (label == fixedTimeLabels[2]) {
                    timeSelected["start"] = DateUtils.format("yyyy.MM.dd", DateUtils.getDay(-29))
                    timeSelected["end"] = DateUtils.format("yyyy.MM.dd")
                } else {
                    timeSelected["start"] = ""
                    timeSelected["end"] = ""
                }
            }
        } else if (rangeTimeLabels.contains(label)) {
            // Clicking the range label that is already selected does nothing, so range labels do
            // not toggle off.
            if (current != label) {
                timeSelected["label"] = label
                if (current != null) {
                    // Dates computed for a fixed label are cleared on switching to a range. Dates
                    // from a previous range label are kept.
                    if (fixedTimeLabels.contains(current)) {
                        timeSelected["start"] = ""
                        timeSelected["end"] = ""
                    }
                }
            }
        } else {
            timeSelected["label"] = label
            timeSelected["start"] = ""
            timeSelected["end"] = ""
        }
    }


    private fun clearTime(timeSelected: SnapshotStateMap<String, String>) {
        timeSelected["label"] = ""
        timeSelected["start"] = ""
        timeSelected["end"] = ""
    }

    /**
     * Toggles itemId. remove drops only the first occurrence, but the toggle never adds a
     * duplicate.
     */
    fun clickListItem(list: SnapshotStateList<Int>, itemId: Int) {
        val exists = list.contains(itemId)
        if (exists) {
            list.remove(itemId)
        } else {
            list.add(itemId)
        }
    }

    /**
     * Toggles itemId inside its group and removes a group once it empties, which keeps the rule
     * that present keys have picks.
     */
    fun clickMapListItem(map: SnapshotStateMap<Int, SnapshotStateList<Int>>, groupId: Int, itemId: Int) {
        val exists = map.containsKey(groupId)
        if (exists) {
            val multipList = map[groupId]
            // The non-null assertion relies on the containsKey check just above.
            val exists2 = multipList!!.contains(itemId)
            if (exists2) {
                multipList.remove(itemId)
                if (multipList.isEmpty()) {
                    map.remove(groupId)
                }
            } else {
                multipList.add(itemId)
            }
        } else {
            map[groupId] = mutableStateListOf(itemId)
        }
    }

    /**
     * Clears only the selection state. filterFactorsMap keeps its keys until onFilterConfirm
     * removes the ones whose selections are empty.
     */
    fun reset() {
        locationSelected.clear()
        typeSelected.clear()
        layoutSelected.clear()
        structureSelected.clear()
        statusSelected.clear()
        clearTime(subscribeTimeSelected)
    }

    /**
     * Writes each selection into filterFactorsMap, or removes its key when empty. It also totals
     * the count the same way getLabelSelectedCount does per section.
     */
    fun onFilterConfirm(): Map<String, Any> {

        //筛选项个数
        var filterCount = if (subscribeTimeSelected["start"].isNullOrEmpty()) 0 else 1
        // The count above is taken first and does not depend on this call. A label without dates
        // is still written to the map but counts 0.
        addTimes(subscribeTimeSelected, "subscribeIndex", "subRecordStart", "subRecordEnd")


        if (typeSelected.isEmpty()) {
            filterFactorsMap.remove("type")
        } else {
            filterCount += typeSelected.size
            filterFactorsMap["type"] = typeSelected.joinToString(",")
        }

        if (layoutSelected.isEmpty()) {
            filterFactorsMap.remove("layoutName")
        } else {
            filterCount += layoutSelected.size
            filterFactorsMap["layoutName"] = layoutSelected.joinToString(",")
        }

        if (structureSelected.isEmpty()) {
            filterFactorsMap.remove("layoutStructure")
        } else {
            filterCount += structureSelected.size
            filterFactorsMap["layoutStructure"] = structureSelected.joinToString(",")
        }

        if (statusSelected.isEmpty()) {
            filterFactorsMap.remove("status")
        } else {
            filterCount += statusSelected.size
            filterFactorsMap["status"] = statusSelected.joinToString(",")
        }

        if (locationSelected.isEmpty()) {
            filterFactorsMap.remove("location")
        } else {
            locationSelected.forEach {
                it.key
                filterCount += it.value.size
            }
            // All groups are flattened into one id list, so group ids are not stored. restoreData
            // recovers them from boxLocation.
            filterFactorsMap["location"] = locationSelected.values.flatten().joinToString(",")
        }

        // HouseSourceVM receives the structure picks as strings, separately from the comma-joined
        // "layoutStructure" entry.
        viewModel.structureList = structureSelected.map { it.toString() }

        // Hands HouseSourceVM the count and this same map reference.
        viewModel.apply {
            this.filterCount = filterCount
            this.filterFactorsMap = this@ViewModel.filterFactorsMap
        }

        // Returns the map object itself, not a copy.
        return filterFactorsMap
    }

}
