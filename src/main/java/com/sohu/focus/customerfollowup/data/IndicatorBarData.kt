package com.sohu.focus.customerfollowup.data

import com.squareup.moshi.JsonClass

/**
 * 柱状图类型，用于展示击败商家和击败城市图表柱图
 */
@JsonClass(generateAdapter = true)
data class IndicatorBarData(
	val areaRe: String= "",
	val countRe: String= "",
	val indexType: Int? = -1,//0：来客量；1：意向到访量；2：成交量；
	val name: String="",//名字
	val priceRe: String="",
	val rankEnd: String="",//排名结束,开始和结束一样时说明击败100%
	val rankStart: String="",//排名开始
	val time: String? = "",
	val value: String? = "0"
)
