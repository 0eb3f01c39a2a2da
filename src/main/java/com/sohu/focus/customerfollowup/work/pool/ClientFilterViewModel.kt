/*
 * Keeps the selection state of a client-pool filter panel and converts it to and from a flat
 * parameter map, `filterFactorsMap`. `restoreData` reads that map into Compose snapshot lists and
 * maps so the UI redraws from them. The click methods toggle entries in those collections, and
 * `onFilterConfirm` writes them back into the map, removing each key whose selection is empty.
 * Grouped choices (tags, sources, channels) are regrouped using the `clientFilterFactors` value of
 * the passed `ClientPoolViewModel`, so that value must be loaded before `restoreData` runs. The
 * expected order is: fill `filterFactorsMap`, call `restoreData`, let the user edit, then call
 * `onFilterConfirm`.
 */
package com.sohu.focus.customerfollowup.work.pool

import android.view.View
import androidx.compose.runtime.MutableState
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
 * `showCustomize` adds the custom-field section to the label list. `viewModel` supplies the
 * available filter factors, the user's pool context and the `fromPool` flag.
 */
class ClientFilterViewModel(
    val viewModel: ClientPoolViewModel,
    val showCustomize: Boolean = false
) {

    /**
     * `clickTimeItem` matches these by index: 0 gives today, 1 gives yesterday, 2 gives the last
     * seven days. Reordering the list changes which dates each label produces.
     */
    val fixedTimeLabels = listOf("今日", "昨日", "近7日")
    /**
     * Choosing this label keeps any start and end already typed, unless the previous label was a
     * fixed one.
     */
    val rangeTimeLabels = listOf("自定义")

    var sortFlagFinal: Int = 0
    var titleIndex:Int = 0
    /**
     * Values here are Lists of Number, comma-joined id Strings, date-time Strings, or a List of
     * Maps under "searchList". `restoreData` casts each value by its key, so a value of another
     * type throws ClassCastException.
     */
    var filterFactorsMap = mutableMapOf<String, Any>()

    /**
     * Starts at 6 and is replaced by `clickSort` with the integer held in the clicked view's tag.
     */
    val sortFlag = MutableLiveData(6)

    var selectLabel by mutableStateOf(0)

    val teamSelected = mutableStateListOf<Long>()
    val brokerSelected = mutableStateListOf<Long>()
    val intentLevelSelected = mutableStateListOf<Int>()
    val intentSelected = mutableStateListOf<Int>()
    val processSelected = mutableStateListOf<Int>()
    /**
     * Keyed by group id, each value holding the item ids chosen in that group. `clickMapListItem`
     * drops a group once its list empties, so an empty map means nothing is chosen, which
     * `onFilterConfirm` relies on.
     */
    val tagSelected = mutableStateMapOf<Int, SnapshotStateList<Int>>()
    val sourceSelected = mutableStateMapOf<Int, SnapshotStateList<Int>>()
    val channelSelected = mutableStateMapOf<Int, SnapshotStateList<Int>>()
    val belongChannelSelected = mutableStateListOf<Int>()
    val belongSelected = mutableStateListOf<Int>()
    /**
     * Each time map always holds the keys label, start and end. Dates are yyyy.MM.dd strings, and
     * an empty string means unset.
     */
    val clientTimeSelected = mutableStateMapOf("label" to "", "start" to "", "end" to "")
    val followTimeSelected = mutableStateMapOf("label" to "", "start" to "", "end" to "")
    val visitTimeSelected = mutableStateMapOf("label" to "", "start" to "", "end" to "")
    val callTimeSelected = mutableStateMapOf("label" to "", "start" to "", "end" to "")
    val allocTimeSelected = mutableStateMapOf("label" to "", "start" to "", "end" to "")
    val visitTypeSelected = mutableStateListOf<Int>()
    val customizeOptions = mutableStateListOf<Int>()

    /**
     * Custom-field conditions. Each entry's `fieldContent` is the text shown to the user, and
     * `onFilterConfirm` skips entries whose `fieldContent` is empty.
     */
    var optionsList: MutableState<List<OptionsField>> = mutableStateOf(listOf<OptionsField>())

    /**
     * Returns pairs of display title and `filterFactorsMap` key in panel order. For a project
     * manager with `intentLevelShow` set, the list starts 归属团队, 归属顾问, 预测评级, 意向级别, because the
     * rating is inserted at 0 first and the two team entries are then inserted ahead of it.
     */
    fun getFilterLabelNames(): List<Pair<String, String>> {
        val list = mutableListOf(
            "意向级别" to "intents",
            "客户状态" to "processes",
            "客户标签" to "tags",
        )
        if (showCustomize)
            list.add("其他信息" to "customize")
        list.addAll(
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
        // If `clientFilterFactors` has no value yet, the predicted-rating entry is left out.
        viewModel.clientFilterFactors.value?.apply {
            if (intentLevelShow)
                list.add(0, "预测评级" to "intentLevels")
        }
        if (AppData.roleIsProjectManager
            || AppData.roleIsSalesManager
            || (AppData.roleIsConsultant && viewModel.fromPool)
        ) {
            list.addAll(0, listOf(
                "归属团队" to "teamIdList",
                "归属顾问" to "brokerIdList",
            ))
        }
        return list
    }

    /**
     * The view's tag must print as an integer, otherwise `toInt` throws NumberFormatException.
     */
    fun clickSort(v: View) {
        sortFlag.value = v.tag.toString().toInt()
    }

    /**
     * Appends to the current selections without clearing them, so a second call adds each id again
     * to the plain lists.
     */
    fun restoreData() {
        // Accepting any Number lets a value stored as a Double, such as 12.0, become 12.
        filterFactorsMap["teamIdList"]?.let { list ->
            list as List<Number>
            list.forEach {
                teamSelected.add(it.toLong())
            }
        }
        filterFactorsMap["brokerIdList"]?.let { list ->
            list as List<Number>
            list.forEach {
                brokerSelected.add(it.toLong())
            }
        }
        filterFactorsMap["visitTypes"]?.let { list ->
            list as List<Number>
            list.forEach {
                visitTypeSelected.add(it.toInt())
            }
        }
        (filterFactorsMap["intentLevels"] as String?)?.let {
            // For "1, 3" the split gives "1" and " 3", and trimming yields 1 and 3. An empty
            // stored string makes `toInt` throw.
            it.split(",").forEach { id ->
                intentLevelSelected.add(id.trim().toInt())
            }
        }
        (filterFactorsMap["intents"] as String?)?.let {
            it.split(",").forEach { id ->
                intentSelected.add(id.trim().toInt())
            }
        }
        (filterFactorsMap["processes"] as String?)?.let {
            it.split(",").forEach { id ->
                processSelected.add(id.trim().toInt())
            }
        }
        filterFactorsMap["belongChannelIdList"]?.let { list ->
            list as List<Number>
            list.forEach {
                belongSelected.add(it.toInt())
            }
        }
        (filterFactorsMap["tags"] as String?)?.let {
            // Empty pieces become 0, so "5,,8" yields [5, 0, 8].
            val tagIds = it.split(",").map { id -> if (id.isEmpty()) 0 else id.trim().toInt() }
            // Splits the flat id list back into groups. With group A holding tags 5 and 6 and
            // group B holding 8, ids [5, 8] become {A: [5], B: [8]}. Ids found in no group are
            // dropped, and nothing is restored while `clientFilterFactors` is empty.
            viewModel.clientFilterFactors.value?.tagGroupDtos?.forEach { group ->
                val ids = group.tags.map { tag -> tag.tagId }
                val mergeIds = tagIds.filter { id -> id in ids }
                if (mergeIds.isNotEmpty())
                    tagSelected[group.tagGroupId] = mergeIds.toMutableStateList()
            }
        }
        (filterFactorsMap["sourceActions"] as String?)?.let {
            val actionIds = it.split(",").map { id -> if (id.isEmpty()) 0 else id.trim().toInt() }
            // Same regrouping as tags, keyed by product code and matched against each product's
            // source action codes.
            viewModel.clientFilterFactors.value?.productEnums?.forEach { factor ->
                val ids = factor.sourceActions.map { action -> action.code }
                val mergeIds = actionIds.filter { id -> id in ids }
                if (mergeIds.isNotEmpty())
                    sourceSelected[factor.code] = mergeIds.toMutableStateList()
            }
        }
        (filterFactorsMap["channels"] as String?)?.let {
            val channelIds = it.split(",").map { id -> if (id.isEmpty()) 0 else id.trim().toInt() }
            // Same regrouping again, keyed by the parent channel value and matched against its
            // child values.
            viewModel.clientFilterFactors.value?.channelsChoiceVos?.forEach { factor ->
                val ids = factor.child.map { channel -> channel.value }
                val mergeIds = channelIds.filter { id -> id in ids }
                if (mergeIds.isNotEmpty())
                    channelSelected[factor.value] = mergeIds.toMutableStateList()
            }
        }
        (filterFactorsMap["belongChannels"] as String?)?.let {
            it.split(",").forEach { id ->
                belongChannelSelected.add(id.trim().toInt())
            }
        }
        (filterFactorsMap["searchList"] as List<Map<String, Any?>>?)?.let {
            // Rebuilds the custom-field conditions from the stored maps. Missing strings default
            // to "".
            val newOptionsList = arrayListOf<OptionsField>()
            it.forEach { item ->
                val type = item["type"] as String? ?: ""
                val typeName = item["typeName"] as String? ?: ""
                val fieldId = item["fieldId"] as String? ?: ""
                val fieldName = item["fieldName"] as String? ?: ""
                // Type "1" is a keyword, "2" a numeric range and "3" a date range. Entries of any
                // other type are not restored.
                when(type) {
                    "1"->{
                        newOptionsList.add(OptionsField(type, typeName, fieldId, fieldName, fieldContent = item["keyword"] as String?))
                    }
                    "2" -> {
                        val min = item["min"] as String? ?: ""
                        val max = item["max"] as String? ?: ""
                        // Display text joins the bounds, so min 10 and max 20 show as "10-20", and
                        // a missing max shows as "10-".
                        newOptionsList.add(OptionsField(type, typeName, fieldId, fieldName, fieldContent = "$min-$max", min = min, max = max))
                    }
                    "3" -> {
                        // 日期类型只保留 yyyy.MM.dd 部分
                        val min = (item["min"] as String?)?.let { m -> if (m.isNotEmpty()) m.substring(0, 10) else "" } ?: ""
                        // Keeps the first ten characters, the length of a yyyy.MM.dd date,
                        // dropping the time part that `addTimes`-style values carry. A non-empty
                        // string shorter than ten characters throws.
                        val max = (item["max"] as String?)?.let { m -> if (m.isNotEmpty()) m.substring(0, 10) else "" } ?: ""
                        newOptionsList.add(OptionsField(type, typeName, fieldId, fieldName, fieldContent = "$min-$max", min = min, max = max))
                    }
                }
            }
            // Assigns a new list instead of editing in place, so the state change is seen by
            // observers.
            optionsList.value = newOptionsList
        }

        // Each time filter uses its own three keys. Client time uses the plain "start" and "end".
        restoreTime(allocTimeSelected, "brokerIndex", "brokerTimeStart", "brokerTimeEnd")
        restoreTime(clientTimeSelected, "clientIndex", "start", "end")
        restoreTime(followTimeSelected, "followIndex", "followStart", "followEnd")
        restoreTime(visitTimeSelected, "visitIndex", "visitStart", "visitEnd")
        restoreTime(callTimeSelected, "callIndex", "callStart", "callEnd")
    }

    /**
     * Reverse of `addTimes`. Cutting to ten characters removes the " 00:00:00" or " 23:59:59"
     * suffix that `addTimes` appends.
     */
    private fun restoreTime(
        timeSelected: SnapshotStateMap<String, String>,
        indexKey: String,
        startKey: String,
        endKey: String,
    ) {
        (filterFactorsMap[indexKey] as String?)?.let {
            timeSelected["label"] = it
        }
        (filterFactorsMap[startKey] as String?)?.let {
            val start = if (it.isEmpty()) "" else it.substring(0, 10)
            timeSelected["start"] = start
        }
        (filterFactorsMap[endKey] as String?)?.let {
            val end = if (it.isEmpty()) "" else it.substring(0, 10)
            timeSelected["end"] = end
        }
    }

    /**
     * Toggles membership: a second click on the same id removes it.
     */
    fun clickListItem(list: SnapshotStateList<Int>, itemId: Int) {
        if (list.contains(itemId)) list.remove(itemId)
        else list.add(itemId)
    }

    fun clickListItem(list: SnapshotStateList<Long>, itemId: Long) {
        if (list.contains(itemId)) list.remove(itemId)
        else list.add(itemId)
    }

    /**
     * Toggles an item inside its group. For example, clicking 5 in group 2 when the map is {2:
     * [5]} empties the list, so group 2 is removed entirely.
     */
    fun clickMapListItem(
        map: SnapshotStateMap<Int, SnapshotStateList<Int>>,
        groupId: Int,
        itemId: Int
    ) {
        if (map.containsKey(groupId)) {
            val list = map[groupId]!!
            if (list.contains(itemId)) {
                list.remove(itemId)
                if (list.isEmpty())
                    map.remove(groupId)
            } else list.add(itemId)
        } else {
            // The first pick in a group creates that group's list.
            map[groupId] = mutableStateListOf(itemId)
        }
    }

    fun clickTimeItem(timeSelected: SnapshotStateMap<String, String>, label: String) {
        /**
         * label
         * 固定时间：今日、昨日、近7日
         * 自定义
         * 其他：自定义范围
         */

        //点击的是固定时间
        val selected = timeSelected["label"]
        // A fixed label fills start and end at once. Clicking the currently chosen fixed label
        // clears all three keys.
        if (label in fixedTimeLabels) {
            //点击当前已选项，取消已选
            if (label == selected) {
                timeSelected["label"] = ""
                timeSelected["start"] = ""
                timeSelected["end"] = ""
            } else {
                //点击固定时间选项
                timeSelected["label"] = label
                if (label == fixedTimeLabels[0]) {//"今日"
                    timeSelected["start"] = DateUtils.format("yyyy.MM.dd")
                    timeSelected["end"] = DateUtils.format("yyyy.MM.dd")
                } else if (label == fixedTimeLabels[1]) {//"昨日"
                    timeSelected["start"] = DateUtils.format("yyyy.MM.dd", DateUtils.getDay(-1))
                    timeSelected["end"] = DateUtils.format("yyyy.MM.dd", DateUtils.getDay(-1))
                } else if (label == fixedTimeLabels[2]) {//"近7日"
                    // Going back six days and including today spans seven calendar days.
                    timeSelected["start"] = DateUtils.format("yyyy.MM.dd", DateUtils.getDay(-6))
                    timeSelected["end"] = DateUtils.format("yyyy.MM.dd")

                } else {
                    timeSelected["start"] = ""
                    timeSelected["end"] = ""
                }
            }

        }
// 判断是否自定义
        else if (label in rangeTimeLabels) {
            //点击已选中的自定义，不做处理
            if (selected == label) return
            // Switching from a fixed label to custom clears the dates it filled. Switching from a
            // range label keeps whatever dates were already set.
            timeSelected["label"] = label
            if (selected in fixedTimeLabels) {
                //若之前是固定时间，清除掉
                timeSelected["start"] = ""
                timeSelected["end"] = ""
            }
        } else {
            //点击自定义范围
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
     * Writes every selection back into `filterFactorsMap`, removing the key of any empty one so no
     * empty filter is sent. Plain lists are copied with `toList`, so later toggles do not change
     * the stored values.
     */
    fun onFilterConfirm() {
        if (teamSelected.isEmpty()) filterFactorsMap.remove("teamIdList")
        else filterFactorsMap["teamIdList"] = teamSelected.toList()

        if (brokerSelected.isEmpty()) filterFactorsMap.remove("brokerIdList")
        else filterFactorsMap["brokerIdList"] = brokerSelected.toList()

        if (visitTypeSelected.isEmpty())
            filterFactorsMap.remove("visitTypes")
        else filterFactorsMap["visitTypes"] = visitTypeSelected.toList()

        if (belongSelected.isEmpty())
            filterFactorsMap.remove("belongChannelIdList")
        else filterFactorsMap["belongChannelIdList"] = belongSelected.toList()

        // Predicted ratings are kept only while `intentLevelShow` is true, matching
        // `getFilterLabelNames`, which hides that section otherwise.
        if (intentLevelSelected.isEmpty().not()) {
            if (viewModel.clientFilterFactors.value?.intentLevelShow == true) {
                filterFactorsMap["intentLevels"] = intentLevelSelected.joinToString(",")
            } else {
                filterFactorsMap.remove("intentLevels")
            }
        } else filterFactorsMap.remove("intentLevels")

        if (intentSelected.isEmpty())
            filterFactorsMap.remove("intents")
        else filterFactorsMap["intents"] = intentSelected.joinToString(",")

        if (processSelected.isEmpty())
            filterFactorsMap.remove("processes")
        else filterFactorsMap["processes"] = processSelected.joinToString(",")

        if (tagSelected.isEmpty())
            filterFactorsMap.remove("tags")
        else filterFactorsMap["tags"] = tagSelected.values.flatten().joinToString(",")

        if (sourceSelected.isEmpty())
            filterFactorsMap.remove("sourceActions")
        else filterFactorsMap["sourceActions"] = sourceSelected.values.flatten().joinToString(",")

        if (channelSelected.isEmpty())
            filterFactorsMap.remove("channels")
        else filterFactorsMap["channels"] = channelSelected.values.flatten().joinToString(",")

        if (belongChannelSelected.isEmpty())
            filterFactorsMap.remove("belongChannels")
        else filterFactorsMap["belongChannels"] = belongChannelSelected.joinToString(",")

        if (optionsList.value.isEmpty())
            filterFactorsMap.remove("searchList")
        else {
            // If every entry has empty content, "searchList" is stored as an empty list rather
            // than removed.
            val newOptionsList = optionsList.value.filter { it.fieldContent.isNullOrEmpty().not() }
            val l = arrayListOf<Map<String, Any?>>()
            newOptionsList.forEach {
                val m = mutableMapOf<String, Any?>()
                m["fieldId"] = it.id
                m["fieldName"] = it.name
                m["type"] = it.type
                m["typeName"] = it.typeName
                if (!it.fieldContent.isNullOrEmpty()) {
                    // Keyword fields send only "keyword", and range fields send "min" and "max",
                    // with dates still in yyyy.MM.dd form.
                    when (it.type) {
                        "1" -> {
                            m["keyword"] = it.fieldContent
                        }
                        "2","3" -> {
                            m["min"] = it.min
                            m["max"] = it.max
                        }
                    }
                }
                l.add(m)
            }
            filterFactorsMap["searchList"] = l
        }
        addTimes(allocTimeSelected, "brokerIndex", "brokerTimeStart", "brokerTimeEnd")
        addTimes(clientTimeSelected, "clientIndex", "start", "end")
        addTimes(followTimeSelected, "followIndex", "followStart", "followEnd")
        addTimes(visitTimeSelected, "visitIndex", "visitStart", "visitEnd")
        addTimes(callTimeSelected, "callIndex", "callStart", "callEnd")
    }

    private fun addTimes(
        timeSelected: SnapshotStateMap<String, String>,
        indexKey: String,
        startKey: String,
        endKey: String,
    ) {
        // A label with empty dates still stores the index key and two empty strings. A start date
        // d is sent as "d 00:00:00" and an end date as "d 23:59:59", so the range covers both
        // whole days.
        if (timeSelected["label"].isNullOrEmpty().not()) {
            filterFactorsMap[indexKey] = timeSelected["label"] ?: ""
            filterFactorsMap[startKey] =
                if (timeSelected["start"].isNullOrEmpty()) ""
                else "${timeSelected["start"]} 00:00:00"
            filterFactorsMap[endKey] =
                if (timeSelected["end"].isNullOrEmpty()) ""
                else "${timeSelected["end"]} 23:59:59"
        } else {
            // All three keys are removed together, so the map never holds a start or end without
            // its index.
            filterFactorsMap.remove(indexKey)
            filterFactorsMap.remove(startKey)
            filterFactorsMap.remove(endKey)
        }
    }
}
