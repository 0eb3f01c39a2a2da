package com.sohu.focus.customerfollowup.data

import com.sohu.focus.customerfollowup.data.estate.ShowLockData
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * 楼盘接口返回经纪人权限类型
 *
 * @property all 是否可以给所有经纪人
 * @property none 是否都不支持
 * @property part 是否可以给部分经纪人
 * @property authTeamIds 有权限的部门
 * @property authBrokerIds 有权限的经纪人id
 */
@JsonClass(generateAdapter = true)
data class BrokerAuth(
    val all: Boolean = false,
    val authBrokerIds: List<Long>? = emptyList(),
    val authTeamIds: List<Long>? = emptyList(),
    val none: Boolean = false,
    val part: Boolean = false,
    // default按钮样式
    val allowUpdateStyle: Boolean = true,
    val estateStatusStyle: Int = 1,
    // 默认按钮展示和锁定头部展示
    val estateStyle2ShowLock: ShowLockData = ShowLockData()
) : Serializable
