package com.sohu.focus.customerfollowup.data.estate

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * 房源关联楼层
 */
@JsonClass(generateAdapter = true)
data class FloorStructure(
    /**
     * 房源楼层
     */
    var id: Int = -1,

    /**
     * 房源楼层名称
     */
    var name: String = "",

    /**
     * 排序
     */
    val rank: Int = -1,

    /**
     * 真实房源结构 list
     */
    var realEstateStructureList: List<RealEstateStructure>? = emptyList(),

    /**
     * 楼座 id
     */
    val unitId: Int = -1,

    /**
     * 每个区域占的列宽
     */
    val horizontalLine: Int = 1,

    /**
     * 本地变量，不参与序列化
     * 每层最大的列数
     */
    @Json(ignore = true) var maxRow: Int = 0,

    /**
     * 本地变量
     * 楼层下是否有选中的单元，0 -> 什么都没有，1 -> 当前楼层被选中，2 -> 当前楼层下有子选中
     */
    @Json(ignore = true) var selectType: Int = 0
    ) : Serializable
