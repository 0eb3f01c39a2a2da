/*
 * Translates between the Chinese labels shown to users and integer codes for follow-up process,
 * customer mark, intent grade and follow type, and formats nullable strings and numbers with a
 * placeholder. Label-to-code lookups read private maps and return 0 for unknown labels.
 * Code-to-label lookups use when expressions that return an empty string or "空" for unknown codes.
 * RankTimeType and ClientDistribute list fixed ranking time windows and distribution categories.
 */
package com.sohu.focus.customerfollowup.utils

object EnumUtils {

    // 数据排名时间角标
    enum class RankTimeType {
        TIME_TOTAL,
        TIME_TODAY,
        TIME_SEVEN_DAY,
        TIME_MONTH,
        TIME_SIX_MONTH,
        TIME_CUSTOM,
        TIME_NONE
    }

    /**
     * TIME_SIX_MONTH and TIME_NONE have no label here and fall through to an empty string.
     */
    fun getTimeName(timeType: RankTimeType): String {
        return when (timeType) {
            RankTimeType.TIME_TOTAL -> "全部"
            RankTimeType.TIME_TODAY -> "今日"
            RankTimeType.TIME_SEVEN_DAY -> "近7日"
            RankTimeType.TIME_MONTH -> "近30日"
            RankTimeType.TIME_CUSTOM -> "自定义"
            else -> ""
        }
    }

    // 客户分布类型 1-客户标记，2-意向等级、3-获客来源、4-客户状态、5-获客渠道
    enum class ClientDistribute(val value: Int, val text: String) {
        MARK(1, "客户标记"),
        INTENT(2, "意向等级"),
        SOURCE(3, "获客来源"),
        STATUS(4, "客户状态"),
        CHANNEL(5, "获客渠道")
    }

    // 回访枚举类
    private val processMap: MutableMap<String, Int> = mutableMapOf(
        "未看房" to 1,
        "已看房" to 2,
        "已认购" to 3,
        "已草签" to 4,
        "已网签" to 5
    )

    private val markMap: MutableMap<String, Int> = mutableMapOf(
        "未标记" to 1,
        "需再跟进" to 2,
        "有效客户" to 3,
        "无效客户" to 4
    )

    private val intentMap: MutableMap<String, Int> = mutableMapOf(
        "A-强烈" to 1,
        "B-较高" to 2,
        "C-一般" to 3,
        "D-较低" to 4,
        "未知" to -1
    )

    private val intentMapLetter: MutableMap<String, Int> = mutableMapOf(
        "A" to 1,
        "B" to 2,
        "C" to 3,
        "D" to 4,
        "-" to -1
    )

    private val followMap: MutableMap<String, Int> = mutableMapOf(
        "去电" to 1,
        "微信" to 2,
        "客户来访" to 3,
        "主动拜访" to 4,
        "来电" to 5,
        "短信" to 6,
        "其他" to 7,
        "企业微信" to 8
    )

    /**
     * 回访状态类型
     */

    fun getProcess(processName: String): Int {
        // Matching is exact, so extra whitespace or a different spelling of a label yields 0, a
        // value no map entry uses.
        return processMap[processName] ?: 0
    }

    fun getMark(markName: String): Int {
        return markMap[markName] ?: 0
    }

    fun getIntent(intentName: String): Int {
        // "未知" maps to -1, so an unknown intent (-1) stays distinct from an unmatched label (0).
        return intentMap[intentName] ?: 0
    }

    fun getFollowType(followName: String): Int {
        return followMap[followName] ?: 0
    }

    public fun checkString(sourceString: String?, unit: String = "", defaultValue: String = "-"): String {
        // The text "null" in any letter case counts as missing, as does an empty string. The unit
        // is appended only to real values: ("12", "m") gives "12m", while (null, "m") gives the
        // default "-".
        return if (sourceString.isNullOrEmpty() || "null".equals(sourceString, ignoreCase = true)) {
            defaultValue // Return the default value if the string is empty or the string "null"
        } else {
            sourceString + unit // Return the original string with the unit appended if it's valid
        }
    }

    public fun checkNumber(source: Number?, unit: String = "", defaultValue: String = "-"): String {
        // Only Int and Double are formatted; null, Long, Float and other Number types give
        // defaultValue. Doubles go through BigDecimal, so 2.50 prints as "2.5". For 100.0,
        // stripTrailingZeros yields 1E+2, which toPlainString prints as "100".
        return when (source) {
            is Int -> if (source == -1) "-" else "$source$unit"
            is Double -> if (source == -1.0) defaultValue else "${source.toBigDecimal().stripTrailingZeros().toPlainString()}$unit"
            else -> defaultValue
        }
    }

    public fun getFollowName(followType: Int) : String{
        return when (followType){
            1 -> "去电"
            2 -> "微信"
            3 -> "客户来访"
            4 -> "主动拜访"
            5 -> "来电"
            6 -> "短信"
            7 -> "其他"
            8 -> "企业微信"
            else -> ""
        }
    }

    public fun getIntentName(intent: Int) : String{
        return when (intent){
            -1 -> "未知"
            1 -> "A-强烈"
            2 -> "B-较高"
            3 -> "C-一般"
            4 -> "D-较低"
            else -> ""
        }
    }

    public fun getIntentShortName(intent: Int) : String{
        return when (intent){
            -1 -> "未知"
            1 -> "A"
            2 -> "B"
            3 -> "C"
            4 -> "D"
            else -> ""
        }
    }

    public fun getMarkName(mark: Int) : String{
        // Unknown mark codes give "空" rather than the empty string the follow and intent lookups
        // return.
        return when (mark){
            1 -> "未标记"
            2 -> "需再跟进"
            3 -> "有效客户"
            4 -> "无效客户"
            else -> "空"
        }
    }

    public fun getProcessName(process: Int) : String{
        // Code 6 has a label here, but processMap has no entry for it, so getProcess never returns
        // 6.
        return when (process){
            1 -> "未看房"
            2 -> "已看房"
            3 -> "已认购"
            4 -> "已草签"
            5 -> "已网签"
            6 -> "已认筹"
            else -> "空"
        }
    }

}
