package com.sohu.focus.customerfollowup.data.estate

import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * @pramas:
 * [buildingId] 楼栋id
 * [buildingName] 楼栋名称
 * [unsold] 未售数
 * [sold] 已售数
 * [soldAll] 是否全售
 * @Title: 楼栋统计
 */
@JsonClass(generateAdapter = true)
data class StatisticsBuildingData(val buildingId: Long = 0,
                                  val buildingName: String = "",
                                  val unsold: Int = -1,
                                  val sold: Int = -1,
                                  val soldAll: Boolean = false
) : Serializable
