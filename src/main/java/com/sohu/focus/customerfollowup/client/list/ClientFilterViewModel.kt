/*
 * Holds the client list filter panel's selections as Compose snapshot lists and maps, and converts
 * them to and from the flat request map `filterFactorsMap`. `restoreData` reads that map into the
 * selection containers, and `restoreOtherData` repeats the grouped tag, source and channel part.
 * The click methods toggle selections as the user taps, and `onFilterConfirm` writes them back,
 * storing some keys as comma-joined strings and others as lists. The grouped selections are split
 * into groups by matching codes against `viewModel.clientFilterFactors`, so that data must already
 * be loaded when restoring. Each time filter lives in a label/start/end map holding 10-character
 * dates, which become whole-day timestamps on confirm.
 */
package com.sohu.focus.customerfollowup.client.list

import android.view.View
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.runtime.toMutableStateList
import androidx.lifecycle.MutableLiveData
import com.sohu.focus.customerfollowup.AppData
import com.sohu.focus.customerfollowup.client.list.customize.data.OptionsField
import com.sohu.focus.customerfollowup.utils.DateUtils

/**
 * `viewModel` supplies the loaded filter metadata (`clientFilterFactors`) and the `fromPool` flag;
 * `showCustomize` decides whether the customize tab is offered.
 */
class ClientFilterViewModel(
    val viewModel: ClientVM,
    val showCustomize: Boolean = true,
) {
    var sortFlagFinal = 0
    var titleIndex = 0
    /**
     * Order matters: `clickTimeItem` picks the date calculation by index, so 0 is today, 1 is
     * yesterday and 2 is the last 7 days.
     */
    val fixedTimeLabels = listOf("今日", "昨日", "近7日")
    /**
     * Choosing this label keeps or clears start/end for manual entry instead of computing them.
     */
    val rangeTimeLabels = listOf("自定义")

    /**
     * 筛选条件（全部因子）
     */
    var filterFactorsMap: MutableMap<String, Any?> = mutableMapOf()

    /*** 排序方式 ***/
    val sortFlag = MutableLiveData(6)

    /*** [客户筛选]选择标签的状态 ***/
    var selectLabel by mutableStateOf(0)

    /*** 获取筛选条件中，选卡列表展示的menu（有序） ***/
    val filterLabelNames: List<Pair<String, String>> get() {
        // Each pair is a tab title and the `filterFactorsMap` key it edits; the later inserts at
        // index 0 push entries to the front, so the list is built back to front.
        val labelList = mutableListOf(
            "意向级别" to "intents",
            "客户状态" to "processes",
            "客户标签" to "tags",
        )
        if (showCustomize) {
            labelList.add("其他信息" to "customize")
        }
        labelList.addAll(
            listOf(
                "获客来源" to "sourceActions",
                "获客渠道" to "channels",
                "归属渠道类型" to "belongChannels",
                "分销归属" to "belongChannelIdList",
                "获客时间" to "clientIndex",
                "分配时间" to "brokerIndex",
                "通话时间" to "callIndex",
                "跟进时间" to "followIndex",
                "来访时间" to "visitIndex",
                "来访类型" to "visitTypes",
            )
        )

        // The predicted-rating tab appears only after the filter metadata has loaded and enables
        // it.
        viewModel.clientFilterFactors.value?.also {
            if (it.intentLevelShow) labelList.add(0, "预测评级" to "intentLevels")
        }

        // `&&` binds tighter than `||`, so project and sales managers always get the team and
        // adviser tabs, while consultants get them only when `fromPool` is true.
        if (AppData.roleIsProjectManager || AppData.roleIsSalesManager || AppData.roleIsConsultant && viewModel.fromPool) {
            //项目经理角色、案场经理角色
            labelList.addAll(
                0, listOf(
                    "归属团队" to "teamIdList",
                    "归属顾问" to "brokerIdList",
                )
            )
        }
        // Inserted last at index 0 so marks always lead, e.g. marks, team, adviser, predicted
        // rating, intents, ... for a manager.
        labelList.add(
            0, "客户标记" to "marks"
        )
        return labelList
    }

    /**
     * 点击排序
     */
    fun clickSort(v: View) {
        // The view's tag must hold an integer string; anything else makes `toInt` throw
        // `NumberFormatException`.
        sortFlag.value = v.tag.toString().toInt()
    }

    /**
     * 还原(主)筛选项数据
     */
    fun restoreData() {
        //restore Selected
        (filterFactorsMap["teamIdList"] as List<Number>?)?.forEach {
            // Stored ids are read as `Number` and converted, so any numeric type left in the map
            // works; entries are appended to whatever the list already holds, and nothing is
            // cleared here.
            teamSelected.add(it.toLong())
        }
        (filterFactorsMap["brokerIdList"] as List<Number>?)?.forEach {
            brokerSelected.add(it.toLong())
        }
        (filterFactorsMap["visitTypes"] as List<Number>?)?.forEach {
            visitTypeSelected.add(it.toInt())
        }
        (filterFactorsMap["intentLevels"] as String?)?.split(",")?.forEach {
            intentLevelSelected.add(it.trim().toInt())
        }
        (filterFactorsMap["intents"] as String?)?.split(",")?.forEach {
            intentSelected.add(it.trim().toInt())
        }
        (filterFactorsMap["processes"] as String?)?.split(",")?.forEach {
            processSelected.add(it.trim().toInt())
        }
        (filterFactorsMap["belongChannelIdList"] as List<Number>?)?.forEach {
            belongSelected.add(it.toInt())
        }
        (filterFactorsMap["marks"] as String?)?.split(",")?.forEach {
            marksSelected.add(it.trim().toInt())
        }

        (filterFactorsMap["tags"] as String?)?.split(",")
            ?.map { if (it.isEmpty()) 0 else it.trim().toInt() }?.also { tagCodeList ->
                viewModel.clientFilterFactors.value?.tagGroupDtos?.forEach { group ->
                    tagCodeList.filter { group.tags.map { t -> t.tagId }.contains(it) }
                        .takeIf { it.isNotEmpty() }?.also {
                            // Each saved tag id goes to every group whose tags contain it, and
                            // groups with no match get no entry, e.g. "3,7" with group A holding 3
                            // and B holding 7 gives {A:[3], B:[7]}; if the metadata is still null
                            // nothing is restored here.
                            tagSelected[group.tagGroupId] = it.toMutableStateList()
                        }
                }
            }

        (filterFactorsMap["sourceActions"] as String?)?.split(",")
            ?.map { if (it.isEmpty()) 0 else it.trim().toInt() }?.also { actionCodeList ->
                viewModel.clientFilterFactors.value?.productEnums?.forEach { product ->
                    actionCodeList.filter { product.sourceActions.map { a -> a.code }.contains(it) }
                        .takeIf { it.isNotEmpty() }?.also {
                            // Same grouping as for tags, with action codes keyed by the product
                            // code that lists them.
                            sourceSelected[product.code] = it.toMutableStateList()
                        }
                }
            }

        (filterFactorsMap["channels"] as String?)?.split(",")
            ?.map { if (it.isEmpty()) 0 else it.trim().toInt() }?.also { actionCodeList ->
                viewModel.clientFilterFactors.value?.channelsChoiceVos?.forEach { single ->
                    actionCodeList.filter { single.child.map { c -> c.value }.contains(it) }
                        .takeIf { it.isNotEmpty() }?.also {
                            // Child channel values are grouped under the parent channel's value.
                            channelSelected[single.value] = it.toMutableStateList()
                        }
                }
            }

        (filterFactorsMap["belongChannels"] as String?)?.split(",")?.forEach {
            belongChannelSelected.add(it.trim().toInt())
        }
        // restore options
        (filterFactorsMap["searchList"] as List<Map<String, String?>>?)?.also { fields ->
            val options = fields.map {
                val type = it["type"] ?: ""
                val typeName = it["typeName"] ?: ""
                val id = it["fieldId"] ?: ""
                val name = it["fieldName"] ?: ""
                // Compared as the string "true" because `onFilterConfirm` stores `fixed` via
                // `toString()`.
                val fixed = it["fixed"] == "true"
                val field: OptionsField? = when (type) {
                    "1" -> {
                        val contain = it["keyword"]
                        OptionsField(
                            type, typeName, id, name, fieldContent = contain, fixed = fixed
                        )
                    }

                    "2" -> {
                        val min = it["min"] ?: ""
                        val max = it["max"] ?: ""
                        // Content is "min-max" even when bounds are missing, e.g. min "10" with no
                        // max gives "10-", and two empty bounds give "-".
                        val content = "$min-$max"
                        OptionsField(
                            type, typeName, id, name, fieldContent = content, min = min, max = max, fixed = fixed
                        )
                    }

                    "3" -> {
                        // Non-empty bounds must be at least 10 characters long; only the leading
                        // date part is kept.
                        val min = it["min"]?.let { s ->
                            if (s.isNotEmpty()) s.substring(0, 10) else ""
                        } ?: ""
                        val max = it["max"]?.let { s ->
                            if (s.isNotEmpty()) s.substring(0, 10) else ""
                        } ?: ""
                        val content = "$min-$max"
                        OptionsField(
                            type, typeName, id, name, fieldContent = content, min = min, max = max, fixed = fixed
                        )
                    }

                    else -> null
                }
                field
            }.filterNotNull()
            // Replaces the whole list, so the state holder notifies readers once.
            optionsList.value = options
        }
        //restore times
        restoreTime(allocTimeSelected, "brokerIndex", "brokerTimeStart", "brokerTimeEnd")
        restoreTime(clientTimeSelected, "clientIndex", "start", "end")
        restoreTime(followTimeSelected, "followIndex", "followStart", "followEnd")
        restoreTime(visitTimeSelected, "visitIndex", "visitStart", "visitEnd")
        restoreTime(callTimeSelected, "callIndex", "callStart", "callEnd")
    }

    /**
     * 还原(标签级)筛选项数据，仅在对应选中项为空时还原
     */
    fun restoreOtherData() {
        // Each group is filled only when still empty, so selections the user already changed are
        // not overwritten; this covers metadata that arrived after `restoreData` ran.
        if (tagSelected.isEmpty()) {
            (filterFactorsMap["tags"] as String?)?.split(",")
                ?.map { if (it.isEmpty()) 0 else it.trim().toInt() }?.also { tagCodeList ->
                    viewModel.clientFilterFactors.value?.tagGroupDtos?.forEach { group ->
                        tagCodeList.filter { group.tags.map { t -> t.tagId }.contains(it) }
                            .takeIf { it.isNotEmpty() }?.also {
                                tagSelected[group.tagGroupId] = it.toMutableStateList()
                            }
                    }
                }
        }

        if (sourceSelected.isEmpty()) {
            (filterFactorsMap["sourceActions"] as String?)?.split(",")
                ?.map { if (it.isEmpty()) 0 else it.trim().toInt() }?.also { actionCodeList ->
                    viewModel.clientFilterFactors.value?.productEnums?.forEach { product ->
                        actionCodeList.filter {
                            product.sourceActions.map { a -> a.code }.contains(it)
                        }
                            .takeIf { it.isNotEmpty() }?.also {
                                sourceSelected[product.code] = it.toMutableStateList()
                            }
                    }
                }
        }

        if (channelSelected.isEmpty()) {
            (filterFactorsMap["channels"] as String?)?.split(",")
                ?.map { if (it.isEmpty()) 0 else it.trim().toInt() }?.also { actionCodeList ->
                    viewModel.clientFilterFactors.value?.channelsChoiceVos?.forEach { single ->
                        actionCodeList.filter { single.child.map { c -> c.value }.contains(it) }
                            .takeIf { it.isNotEmpty() }?.also {
                                channelSelected[single.value] = it.toMutableStateList()
                            }
                    }
                }
        }
    }

    /**
     * 解析并恢复筛选时的时间选项
     */
    private fun restoreTime(
        timeSelected: SnapshotStateMap<String, String>,
        timeIndex: String,
        timeStart: String,
        timeEnd: String,
    ) {
        (filterFactorsMap[timeIndex] as String?)?.let {
            // The label is copied as stored; start and end are cut to their first 10 characters,
            // dropping the " 00:00:00" or " 23:59:59" suffix that `addTimes` appends.
            timeSelected["label"] = it
        }
        (filterFactorsMap[timeStart] as String?)?.let {
            timeSelected["start"] = it.let {
                if (it.isEmpty()) "" else
                    it.substring(0, 10)
            }
        }
        (filterFactorsMap[timeEnd] as String?)?.let {
            timeSelected["end"] = it.let {
                if (it.isNotEmpty()) it.substring(0, 10) else ""
            }
        }
    }

    /*** 用户选择的预测评级 ***/
    val intentLevelSelected = mutableStateListOf<Int>()

    /*** 用户选择的意向级别 ***/
    val intentSelected = mutableStateListOf<Int>()

    /*** 用户选择的客户状态 ***/
    val processSelected = mutableStateListOf<Int>()

    /*** 用户选择的标签 ***/
    val tagSelected = mutableStateMapOf<Int, SnapshotStateList<Int>>()

    /*** 用户选择的获客来源 ***/
    val sourceSelected = mutableStateMapOf<Int, SnapshotStateList<Int>>()

    /*** 用户选择的获客渠道 ***/
    val channelSelected = mutableStateMapOf<Int, SnapshotStateList<Int>>()

    /*** 用户选择的归属渠道 ***/
    val belongChannelSelected = mutableStateListOf<Int>()

    /*** 归属顾问ID-集合 ***/
    val brokerSelected = mutableStateListOf<Long>()

    /*** 用户选择的归属团队 ***/
    val teamSelected = mutableStateListOf<Long>()

    /*** 分销归属-集合 ***/
    val belongSelected = mutableStateListOf<Int>()

    /*** 用户选择的客户标记 ***/
    val marksSelected = mutableStateListOf<Int>()

    /*** 获客时间 ***/
    val clientTimeSelected = mutableStateMapOf("label" to "", "start" to "", "end" to "")

    /*** 跟进时间 ***/
    val followTimeSelected = mutableStateMapOf("label" to "", "start" to "", "end" to "")

    /*** 来访时间 ***/
    val visitTimeSelected = mutableStateMapOf("label" to "", "start" to "", "end" to "")

    /*** 来访类型 ***/
    val visitTypeSelected = mutableStateListOf<Int>()

    /*** 通话时间 ***/
    val callTimeSelected = mutableStateMapOf("label" to "", "start" to "", "end" to "")

    /*** 分配时间 ***/
    val allocTimeSelected = mutableStateMapOf("label" to "", "start" to "", "end" to "")

    val customizeOptions = mutableStateListOf<Int>()

    /**
     * 点击筛选列表，选中调整状态
     */
    fun clickListItem(list: SnapshotStateList<Int>, itemId: Int) {
        // Toggles membership, so each id appears at most once when edited only through this
        // method.
        if (list.contains(itemId)) {
            list.remove(itemId)
        } else {
            list.add(itemId)
        }
    }

    /**
     * 点击归属团队列表，选中调整状态
     */
    fun clickListItem(list: SnapshotStateList<Long>, itemId: Long) {
        // Long overload for team and adviser ids, with the same toggle rule.
        if (list.contains(itemId)) {
            list.remove(itemId)
        } else {
            list.add(itemId)
        }
    }

    /**
     * Toggles an item inside its group and drops the group once its last item is removed, e.g.
     * {5:[2]} tapped on (5,2) becomes {}, so an empty map means nothing is selected in
     * `onFilterConfirm`.
     */
    fun clickMapListItem(
        map: SnapshotStateMap<Int, SnapshotStateList<Int>>, groupId: Int, itemId: Int
    ) {
        if (map.containsKey(groupId)) {
            val list = map[groupId]!!
            if (list.contains(itemId)) {
                list.remove(itemId)
                if (list.isEmpty()) map.remove(groupId)
            } else {
                list.add(itemId)
            }
        } else {
            map[groupId] = mutableStateListOf(itemId)
        }
    }

    /**
     * 点击时间筛选，选中调整状态
     */
    fun clickTimeItem(timeSelected: SnapshotStateMap<String, String>, label: String) {
        // Handles three cases: quick labels toggle and compute dates, the custom label keeps
        // manual dates, and any other label sets the label and clears the dates.
        val currentLabel = timeSelected["label"]
        if (fixedTimeLabels.contains(label)) {
            if (currentLabel == label) { //取消快捷时间选择
                timeSelected["label"] = ""
                timeSelected["start"] = ""
                timeSelected["end"] = ""
            } else {//修改快捷时间选项
                // Tapping the selected quick label again clears all three fields; a different
                // quick label replaces the label and recomputes both dates in yyyy.MM.dd form.
                timeSelected["label"] = label
                //计算时间
                when (label) {
                    fixedTimeLabels[0] -> {
                        //今日
                        timeSelected["start"] = DateUtils.format("yyyy.MM.dd")
                        timeSelected["end"] = DateUtils.format("yyyy.MM.dd")
                    }

                    fixedTimeLabels[1] -> {
                        //昨日
                        timeSelected["start"] =
                            DateUtils.format("yyyy.MM.dd", DateUtils.getDay(-1))
                        timeSelected["end"] =
                            DateUtils.format("yyyy.MM.dd", DateUtils.getDay(-1))
                    }

                    // Start is six days back and end is today, so the range covers 7 days
                    // including today.
                    fixedTimeLabels[2] -> {
                        //近7日
                        timeSelected["start"] =
                            DateUtils.format("yyyy.MM.dd", DateUtils.getDay(-6))
                        timeSelected["end"] = DateUtils.format("yyyy.MM.dd")
                    }

                    else -> {
                        timeSelected["start"] = ""
                        timeSelected["end"] = ""
                    }
                }
            }
        } else if (rangeTimeLabels.contains(label)) {
            // Tapping the custom label again changes nothing and does not deselect it; dates are
            // cleared only when coming from a quick label, so dates set under another label carry
            // over.
            if (currentLabel != label) {//修改时间跨度选项
                timeSelected["label"] = label

                if (currentLabel != null && fixedTimeLabels.contains(currentLabel)) {//从快捷时间切换时清空起止时间
                    timeSelected["start"] = ""
                    timeSelected["end"] = ""
                }
            }
        } else {

            // Any label outside both lists is stored as the selection with no dates.
            timeSelected["label"] = label
            timeSelected["start"] = ""
            timeSelected["end"] = ""

        }
    }

    /**
     * Turns the time filter off; `addTimes` will then remove its keys on confirm.
     */
    fun clearTime(timeSelected: SnapshotStateMap<String, String>) {
        timeSelected["label"] = ""
        timeSelected["start"] = ""
        timeSelected["end"] = ""
    }

    /*** 筛选确认, 更新请求因子（含标签筛选） ***/
    fun onFilterConfirm() {
        //团队、顾问、来访类型、客户标记、归属渠道、预测评级、客户状态、客户标签、获客来源、获客渠道、归属渠道类型、自定义筛选
        if (teamSelected.isEmpty()) {//归属团队
            // Empty selections remove their key so the request carries no condition for that
            // filter.
            filterFactorsMap.remove("teamIdList")
        } else {
            // `toList` stores a separate list, so later taps on the snapshot list do not alter the
            // stored value before the next confirm.
            filterFactorsMap["teamIdList"] = teamSelected.toList()
        }

        if (brokerSelected.isEmpty()) {//归属顾问
            filterFactorsMap.remove("brokerIdList")
        } else {
            filterFactorsMap["brokerIdList"] = brokerSelected.toList()
        }
        if (visitTypeSelected.isEmpty()) {//来访类型
            filterFactorsMap.remove("visitTypes")
        } else {
            filterFactorsMap["visitTypes"] = visitTypeSelected.toList()
        }
        if (marksSelected.isEmpty()) {//客户标记
            filterFactorsMap.remove("marks")
        } else {
            // Stored as a comma-joined string, which is the form `restoreData` parses for this
            // key.
            filterFactorsMap["marks"] = marksSelected.joinToString(",")
        }
        if (belongSelected.isEmpty()) {//归属渠道
            filterFactorsMap.remove("belongChannelIdList")
        } else {
            filterFactorsMap["belongChannelIdList"] = belongSelected.toList()
        }
        // Predicted ratings are sent only while the metadata enables that tab; otherwise the key
        // is removed even if ratings are still selected.
        if (intentLevelSelected.isNotEmpty()
            && viewModel.clientFilterFactors.value?.intentLevelShow == true
        ) {//预测评级
            filterFactorsMap["intentLevels"] = intentLevelSelected.joinToString(",")
        } else {
            filterFactorsMap.remove("intentLevels")
        }
        if (intentSelected.isEmpty()) {//意向级别
            filterFactorsMap.remove("intents")
        } else {
            filterFactorsMap["intents"] = intentSelected.joinToString(",")
        }
        if (processSelected.isEmpty()) {//客户状态
            filterFactorsMap.remove("processes")
        } else {
            filterFactorsMap["processes"] = processSelected.joinToString(",")
        }
        if (tagSelected.isEmpty()) {//客户标签
            filterFactorsMap.remove("tags")
        } else {
            val tags = mutableListOf<Int>()
            // Group keys are dropped when flattening; `restoreData` rebuilds the grouping from the
            // metadata.
            tagSelected.forEach {
                tags.addAll(it.value)
            }
            filterFactorsMap["tags"] = tags.joinToString(",")
        }
        if (sourceSelected.isEmpty()) {//获客来源
            filterFactorsMap.remove("sourceActions")
        } else {
            val sources = mutableListOf<Int>()
            sourceSelected.forEach {
                sources.addAll(it.value)
            }
            filterFactorsMap["sourceActions"] = sources.joinToString(",")
        }
        if (channelSelected.isEmpty()) {//获客渠道
            filterFactorsMap.remove("channels")
        } else {
            val channel = mutableListOf<Int>()
            channelSelected.forEach {
                channel.addAll(it.value)
            }
            filterFactorsMap["channels"] = channel.joinToString(",")
        }

        if (belongChannelSelected.isEmpty()) {//归属渠道类型
            filterFactorsMap.remove("belongChannels")
        } else {
            filterFactorsMap["belongChannels"] = belongChannelSelected.joinToString(",")
        }

        // Options with null or empty content are skipped; restored range options always have at
        // least "-" as content, so they stay in.
        val options = optionsList.value.filter { it.fieldContent.isNullOrEmpty().not() }
        //自定义选项
        val searchList = mutableListOf<Map<String, Any?>>()
        options.forEach { option ->
            val optionMap: MutableMap<String, Any?> = mutableMapOf()
            optionMap["fieldId"] = option.id
            optionMap["fieldName"] = option.name
            optionMap["type"] = option.type
            optionMap["typeName"] = option.typeName
            // Always true here after the filter above, so every kept option gets its type-specific
            // values.
            if (option.fieldContent.isNullOrEmpty().not()) {
                when (option.type) {
                    "2" -> {
                        optionMap["min"] = option.min
                        optionMap["max"] = option.max
                    }

                    "1" -> {
                        optionMap["keyword"] = option.fieldContent
                    }

                    "3" -> {
                        optionMap["min"] = option.min
                        optionMap["max"] = option.max
                    }
                }
            }
            // Written as a string so `restoreData` can compare it with "true".
            optionMap["fixed"] = option.fixed.toString()
            searchList.add(optionMap)
        }

        // Always written, so an empty custom selection still sends an empty list.
        filterFactorsMap["searchList"] = searchList


        // Each call must use the same key triple as the matching `restoreTime` call.
        addTimes(allocTimeSelected, "brokerIndex", "brokerTimeStart", "brokerTimeEnd")
        addTimes(clientTimeSelected, "clientIndex", "start", "end")
        addTimes(followTimeSelected, "followIndex", "followStart", "followEnd")
        addTimes(visitTimeSelected, "visitIndex", "visitStart", "visitEnd")
        addTimes(callTimeSelected, "callIndex", "callStart", "callEnd")
    }

    private fun addTimes(
        timeSelected: SnapshotStateMap<String, String>,
        timeIndex: String,
        timeStart: String,
        timeEnd: String,
    ) {
        // A non-empty label writes all three keys; dates become whole-day bounds, e.g. start gets
        // " 00:00:00" and end gets " 23:59:59", and missing dates are sent as empty strings.
        if (timeSelected["label"]?.isNotEmpty() == true) {
            filterFactorsMap[timeIndex] = timeSelected["label"] ?: ""
            filterFactorsMap[timeStart] =
                timeSelected["start"]?.let { if (it.isNotEmpty()) "$it 00:00:00" else "" } ?: ""
            filterFactorsMap[timeEnd] =
                timeSelected["end"]?.let { if (it.isNotEmpty()) "$it 23:59:59" else "" } ?: ""
        } else {
            // With no label, all three keys are removed so no stale range remains in the request.
            filterFactorsMap.remove(timeIndex)
            filterFactorsMap.remove(timeStart)
            filterFactorsMap.remove(timeEnd)
        }
    }

    /*** 自定义筛选 数据源 ***/
    var optionsList = mutableStateOf(listOf<OptionsField>())
}
