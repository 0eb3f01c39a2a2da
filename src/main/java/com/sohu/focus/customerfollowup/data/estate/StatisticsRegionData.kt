package com.sohu.focus.customerfollowup.data.estate

import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * @pramas: 组团统计
 * [regionId] 组团id
 * [regionName] 组团名称
 * [statusVoList] 楼栋统计
 */
@JsonClass(generateAdapter = true)
data class StatisticsRegionData(val regionId: Long = 0,
                                val regionName: String = "",
                                val statusVoList: List<StatisticsBuildingData> = listOf()
) : Serializable
