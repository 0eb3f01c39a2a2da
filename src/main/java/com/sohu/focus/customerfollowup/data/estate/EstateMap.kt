package com.sohu.focus.customerfollowup.data.estate

import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * 楼栋房源地图：所选楼栋（或单元）下的各单元结构
 */
@JsonClass(generateAdapter = true)
data class EstateMap(
    val unitStructureList: List<UnitStructure> = emptyList()
) : Serializable
