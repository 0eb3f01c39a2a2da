package com.sohu.focus.customerfollowup.statistics.view.model

import com.squareup.moshi.JsonClass

/**
 * Description: 扇形图节点
 */
@JsonClass(generateAdapter = true)
data class Pie(
    val code: Int? = 0,
    val color: String = "#000000",  //扇形图颜色
    val name: String = "",  //扇形图的名字
    val percent: String = "",  //扇形占比
    val value: Any = 0  //扇形大小
)
