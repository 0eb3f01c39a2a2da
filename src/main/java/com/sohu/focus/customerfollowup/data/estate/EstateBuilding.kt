/*
 * Holds a building's units as children, plus id, name, rank, regionId and type; every field has a
 * default, so JSON may omit any key.
 */
package com.sohu.focus.customerfollowup.data.estate

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EstateBuilding(

        // 楼栋下 房屋
        val children: List<EstateUnit> = listOf(),

        // 楼栋id
        val id: Long = 0,

        // 楼栋名称
        val name: String = "",

        // 楼栋名称排序
        val rank: Int = 0,
        val regionId : Int = 0,
        val type : Int = 0)
