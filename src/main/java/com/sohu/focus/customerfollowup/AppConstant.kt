/*
 * Holds shared constants: storage and extra key names, the UMeng key and channel, and lookup maps
 * from numeric codes to Chinese display labels. jumpTypeMap and jumpSortMap work as a pair: a jump
 * code gives a label, and that label gives a sort value. For example, code 5 gives "来访", which
 * maps to 6. The three "获客" labels map to 1, and every other label maps to 6.
 */
package com.sohu.focus.customerfollowup

import com.sohu.focus.customerfollowup.utils.ChannelUtils

object AppConstant {
    const val firstEnter = "user_first_enter"
    const val userInfoKey = "UserInfo"
    const val severPath = "sever"
    const val todayRemindRecordKey = "today_remind_record"
    const val todayRemindBatteryKey = "today_remind_battery"
    const val tagExpandInfo = "tag_expand_info"
    const val tagClassificationExpandInfo = "tag_classification_expand_into"
    const val versionInfo = "version_info"

    //友盟
    const val UMENG_KEY = "YOUR_UMENG_APP_KEY"
    /**
     * A getter, so ChannelUtils is asked again on each read instead of the value being cached.
     */
    val UMENG_CHANNEL: String
        get() = ChannelUtils.getChannel()
    /**
     * Keyed by Long role ids 1 to 4.
     */
    val roleNameMap = mapOf(
        1L to "超级管理员", 2L to "项目管理员", 3L to "销售经理", 4L to "置业顾问"
    )
    /**
     * A mutable global; any code can change it at runtime.
     */
    var debugVersion = 1

    const val testUrl = "testUrl"
    const val testSmallCallUrl = "testSmallCallUrl"
    const val testStatisticUrl = "testStatisticUrl"
    const val testWorkCardUrl = "testWorkCardUrl"
    const val testDataUrl = "testDataUrl"

    val clientMarkMap = mapOf(
        1 to "未标记", 2 to "需再跟进", 3 to "有效客户", 4 to "无效客户"
    )

    val visitTypeMap = mapOf(1 to "新客首访", 2 to "老客首访", 3 to "老客复访")

    /**
     * -1 is the code for an unknown intent level.
     */
    val clientIntentMap = mapOf(1 to "A-强烈", 2 to "B-较高", 3 to "C-一般", 4 to "D-较低", -1 to "未知")
    val jumpTypeMap = mapOf(
        1 to "获客",
        2 to "获客已跟进",
        3 to "获客未跟进",
        4 to "跟进",
        5 to "来访",
        6 to "新客来访",
        7 to "新客单次来访",
        8 to "新客多次来访",
        9 to "老客来访",
        10 to "老客单次来访",
        11 to "老客多次来访",
        12 to "单次来访",
        13 to "多次来访",
        14 to "来电",//来电新客、来电老客
        15 to "来电新客",
        16 to "来电老客",
        17 to "去电"
    )
    const val JUMP_TYPE_KEY = "jumpType"

    const val GLOBAL_TYPE_KEY = "globalType"

    const val GLOBAL_NAME_KEY = "globalNames"

    const val GLOBAL_LIST_KEY = "globalList"

    const val TIME_CYCLE_KEY = "timeCycle"

    const val AREA_RE_KEY = "areaRe"
    const val PRICE_RE_KEY = "priceRe"
    const val SUITE_NUM_KEY = "suiteNum"

    const val CARD_SN = "card_sn"

    /**
     * Covers every label in jumpTypeMap, so a label taken from that map always finds a sort value
     * here.
     */
    val jumpSortMap = mapOf(
        "获客" to 1,
        "获客已跟进" to 1,
        "获客未跟进" to 1,
        "跟进" to 6,
        "来访" to 6,
        "新客来访" to 6,
        "新客单次来访" to 6,
        "新客多次来访" to 6,
        "老客来访" to 6,
        "老客单次来访" to 6,
        "老客多次来访" to 6,
        "单次来访" to 6,
        "多次来访" to 6,
        "来电" to 6,//来电新客、来电老客
        "来电新客" to 6,
        "来电老客" to 6,
        "去电" to 6
    )
}
