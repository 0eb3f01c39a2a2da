/*
 * Distinct Int codes, 0 through 4, identifying which kind of broker or client list holder change
 * occurred.
 */
package com.sohu.focus.customerfollowup.client.manager.list

object HolderChangeType {
    public const val Broker_Select: Int = 0

    public const val Broker_Expand: Int = 1

    public const val Client_Insert: Int = 2

    public const val Client_More: Int = 3

    public const val Client_No_Data: Int = 4

    // 经纪人展开或收缩
    // 经纪人选中状态改变
    // 客户列表有新数据
    // 查看更多
    // 没有更多数据
}
