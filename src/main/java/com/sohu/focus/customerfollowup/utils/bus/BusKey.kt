/*
 * Holds the string keys passed to Bus.with; buses match on the exact string, so each distinct
 * value, including the lower-case FOLLOW_CHANGE, is its own channel.
 */
package com.sohu.focus.customerfollowup.utils.bus

object BusKey {
    // 客户切换状态
    const val SWITCH_TO_LIST = "SWITCH_TO_LIST"
    // 局部刷新页面
    const val REFRESH_PAGE = "REFRESH_PAGE"
    // 刷新列表筛选条件
    const val REFRESH_FILTER = "REFRESH_FILTER"
    // 刷新客户详情页面
    const val REFRESH_CLIENT_DETAIL = "REFRESH_CLIENT_DETAIL"
    // 刷新楼盘详情页面
    const val REFRESH_ESTATE = "REFRESH_ESTATE"
    // 刷新经纪人详情页面
    const val REFRESH_BROKER = "REFRESH_BROKER"
    // 刷新首页
    const val REFRESH_HOME = "REFRESH_HOME"
    // 通话变化
    const val CALL_CHANGE = "CALL_CHANGE"
    // 跟进变化
    const val FOLLOW_CHANGE = "follow_change"

}
