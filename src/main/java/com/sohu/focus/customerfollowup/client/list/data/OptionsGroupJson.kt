/*
 * Converts a customer-list filter between a loose string-keyed map and a typed, Moshi-serializable
 * object. fromMap reads whichever keys are present, casts them to the property types, and turns
 * each Chinese time label ("自定义", "昨日", "今日", "近7日") into the code "0" to "3". toMap goes the
 * other way: it writes out only non-null, non-empty values, turns codes back into labels, and
 * rebuilds the start and end times of quick ranges with DateUtils. Both directions rely on the
 * companion's two matching label and code tables.
 */
package com.sohu.focus.customerfollowup.client.list.data

import com.sohu.focus.customerfollowup.utils.DateUtils
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * Every property is a nullable var with a default value. A bare OptionsGroupJson() is therefore an
 * empty filter that fromMap can fill in field by field, and a generated adapter can leave absent
 * fields at their defaults.
 */
@JsonClass(generateAdapter = true)
data class OptionsGroupJson(
    var marks: String? = "",//客户标签
    var belongChannelIdList: List<Int>? = listOf(),//二级渠道
    var belongChannels: String? = "",//所属渠道
    var channels: String? = "",//来源渠道
    var clientIds: List<Long>? = listOf(),//搜索客户id
    var brokerIdList: List<Long>? = listOf(),//经纪人
    var teamIdList: List<Long>? = listOf(),//分组
    var intentLevels: String? = "",//意向等级
    var intents: String? = "",//意向程度
    var processes: String? = "",//客户周期
    var searchList: List<Search>? = listOf(),//判客搜索值集合
    var sourceActions: String? = "",//访问行为
    var tags: String? = "",
    var brokerTimeEnum: String? = "",
    var brokerTimeStart: String? = "",
    var brokerTimeEnd: String? = "",
    var createTimeEnum: String? = "",
    var start: String? = "",
    var end: String? = "",
    var followTimeEnum: String? = "",
    var followStart: String? = "",
    var followEnd: String? = "",
    var visitTimeEnum: String? = "",
    var visitStart: String? = "",
    var visitEnd: String? = "",
    var callTimeEnum: String? = "",
    var callStart: String? = "",
    var callEnd: String? = "",
    var visitTypes: List<Int>? = listOf()
) : Serializable {
    companion object {
        /**
         * Any key that is absent, or that maps to null, leaves its default in place. A value of
         * the wrong runtime type fails the cast and throws.
         */
        fun fromMap(options: Map<String, Any?>): OptionsGroupJson {
            val json = OptionsGroupJson()
            // The casts to List types cannot check the element type at runtime. A list holding
            // other numbers passes here and only fails later, when an element is read as Long or
            // Int.
            options["teamIdList"]?.apply { json.teamIdList = this as List<Long> }
            options["brokerIdList"]?.apply { json.brokerIdList = this as List<Long> }
            options["intentLevels"]?.apply { json.intentLevels = this as String }
            options["intents"]?.apply { json.intents = this as String }
            options["processes"]?.apply { json.processes = this as String }
            options["belongChannelIdList"]?.apply { json.belongChannelIdList = this as List<Int> }
            options["marks"]?.apply { json.marks = this as String }
            options["tags"]?.apply { json.tags = this as String }
            options["sourceActions"]?.apply { json.sourceActions = this as String }
            options["channels"]?.apply { json.channels = this as String}
            options["belongChannels"]?.apply { json.belongChannels = this as String }
            // Each time group is keyed by its index label. When the label is present, the matching
            // start and end entries must also be present as non-null Strings, or the cast throws.
            // An unknown label is stored as the empty code, which toMap then skips.
            options["brokerIndex"]?.apply {
                json.brokerTimeEnum = getTimeEnum(this as String)
                json.brokerTimeStart = options["brokerTimeStart"] as String
                json.brokerTimeEnd = options["brokerTimeEnd"] as String
            }
            // The creation-time group is read from the keys "clientIndex", "start" and "end", not
            // from names that match its properties.
            options["clientIndex"]?.apply {
                json.createTimeEnum = getTimeEnum(this as String)
                json.start = options["start"] as String
                json.end = options["end"] as String
            }
            options["followIndex"]?.apply {
                json.followTimeEnum = getTimeEnum(this as String)
                json.followStart = options["followStart"] as String
                json.followEnd = options["followEnd"] as String
            }
            options["visitIndex"]?.apply {
                json.visitTimeEnum = getTimeEnum(this as String)
                json.visitStart = options["visitStart"] as String
                json.visitEnd = options["visitEnd"] as String
            }
            options["callIndex"]?.apply {
                json.callTimeEnum = getTimeEnum(this as String)
                json.callStart = options["callStart"] as String
                json.callEnd = options["callEnd"] as String
            }
            options["visitTypes"]?.apply { json.visitTypes = this as List<Int> }
            options["searchList"]?.apply {
                // Each entry is a map of strings. Any missing or null field becomes "", so a
                // Search is always built, even from an empty map.
                val keywordMapJsonList = this as List<Map<String, String?>>
                val ksList = mutableListOf<Search>()
                keywordMapJsonList.forEach {
                    // The six values are passed by position. Their order must follow the parameter
                    // order of the Search constructor.
                    ksList.add(
                        Search(
                            it["fieldId"] ?: "",
                            it["fieldName"] ?: "",
                            it["keyword"] ?: "",
                            it["max"] ?: "",
                            it["min"] ?: "",
                            it["type"] ?: ""
                        )
                    )
                }
                // The new list replaces the default instead of adding to it.
                json.searchList = ksList
            }
            return json
        }

        /**
         * Maps a display label to its time code, for example "近7日" gives "3". Any other label,
         * including "", gives "".
         */
        fun getTimeEnum(label: String): String {
            return when (label) {
                "自定义" -> "0"
                "昨日" -> "1"
                "今日" -> "2"
                "近7日" -> "3"
                else -> ""
            }
        }

        /**
         * Reverse of getTimeEnum. Any code outside "0" to "3" gives the label "".
         */
        private fun getTimeLabel(timeEnum: String): String {
            return when (timeEnum) {
                "0" -> "自定义"
                "1" -> "昨日"
                "2" -> "今日"
                "3" -> "近7日"
                else -> ""
            }
        }
    }

    /**
     * Builds a map that fromMap can read back. A null or empty value produces no key at all, so
     * fromMap keeps its default for that field.
     */
    fun toMap(): Map<String, Any> {
        val map = mutableMapOf<String, Any>()
        teamIdList?.apply { if (this.isNotEmpty()) map["teamIdList"] = this }
        brokerIdList?.apply { if (this.isNotEmpty()) map["brokerIdList"] = this }
        marks?.apply { if (this.isNotEmpty()) map["marks"] = this }
        belongChannelIdList?.apply { if (this.isNotEmpty()) map["belongChannelIdList"] = this }
        belongChannels?.apply { if (this.isNotEmpty()) map["belongChannels"] = this }
        channels?.apply { if (this.isNotEmpty()) map["channels"] = this }
        clientIds?.apply { if (this.isNotEmpty()) map["clientIds"] = this }
        intentLevels?.apply { if (this.isNotEmpty()) map["intentLevels"] = this }
        intents?.apply { if (this.isNotEmpty()) map["intents"] = this }
        processes?.apply { if (this.isNotEmpty()) map["processes"] = this }
        // Each Search is turned into its own map, matching the list-of-maps shape that fromMap
        // expects.
        searchList?.apply { if (this.isNotEmpty()) map["searchList"] = this.map { it.toMap() } }
        sourceActions?.apply { if (this.isNotEmpty()) map["sourceActions"] = this }
        tags?.apply { if (this.isNotEmpty()) map["tags"] = this }

        // Example: createTimeEnum "3" writes clientIndex "近7日". It writes start from the pattern
        // "yyyy.MM.dd 00:00:00" with DateUtils.getDay(-6), and end from "yyyy.MM.dd 23:59:59" with
        // no day argument. The stored start and end are ignored. Only code "0", or an unknown
        // code, keeps the stored values; an unknown code also writes an empty index label.
        createTimeEnum?.apply {
            if (this.isNotEmpty()) {
                val label = getTimeLabel(this)
                map["clientIndex"] = label
                map["start"] = getQuickTimeStart(label, start)
                map["end"] = getQuickTimeEnd(label, end)
            }
        }
        brokerTimeEnum?.apply {
            if (this.isNotEmpty()) {
                val label = getTimeLabel(this)
                map["brokerIndex"] = label
                map["brokerTimeStart"] = getQuickTimeStart(label, brokerTimeStart)
                map["brokerTimeEnd"] = getQuickTimeEnd(label, brokerTimeEnd)
            }
        }
        followTimeEnum?.apply {
            if (this.isNotEmpty()) {
                val label = getTimeLabel(this)
                map["followIndex"] = label
                map["followStart"] = getQuickTimeStart(label, followStart)
                map["followEnd"] = getQuickTimeEnd(label, followEnd)
            }
        }
        visitTimeEnum?.apply {
            if (this.isNotEmpty()) {
                val label = getTimeLabel(this)
                map["visitIndex"] = label
                map["visitStart"] = getQuickTimeStart(label, visitStart)
                map["visitEnd"] = getQuickTimeEnd(label, visitEnd)
            }
        }
        callTimeEnum?.apply {
            if (this.isNotEmpty()) {
                val label = getTimeLabel(this)
                map["callIndex"] = label
                map["callStart"] = getQuickTimeStart(label, callStart)
                map["callEnd"] = getQuickTimeEnd(label, callEnd)
            }
        }
        visitTypes?.apply { if (this.isNotEmpty()) map["visitTypes"] = this }
        return map
    }

    /**
     * Quick labels take their start time from DateUtils, with a day offset of 0, -1 or -6. "自定义"
     * and any other label fall back to the stored start, and a null stored value becomes "".
     */
    private fun getQuickTimeStart(label: String, defaultTimeStart: String?) =
        when (label) {
            "今日" -> DateUtils.format("yyyy.MM.dd 00:00:00")
            "昨日" -> DateUtils.format("yyyy.MM.dd 00:00:00", DateUtils.getDay(-1))
            "近7日" -> DateUtils.format("yyyy.MM.dd 00:00:00", DateUtils.getDay(-6))
            else -> defaultTimeStart ?: ""
        }

    /**
     * For "近7日" the end uses the same call as "今日", so the range runs from the -6 day to the same
     * end day as "今日".
     */
    private fun getQuickTimeEnd(label: String, defaultTimeEnd: String?): String {
        return when (label) {
            "今日" -> DateUtils.format("yyyy.MM.dd 23:59:59")
            "昨日" -> DateUtils.format("yyyy.MM.dd 23:59:59", DateUtils.getDay(-1))
            "近7日" -> DateUtils.format("yyyy.MM.dd 23:59:59")
            else -> defaultTimeEnd ?: ""
        }
    }
}
