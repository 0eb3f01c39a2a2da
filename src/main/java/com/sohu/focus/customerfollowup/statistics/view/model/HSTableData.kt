/*
 * Holds fifteen numeric and text values read from JSON. Every property defaults to zero or an
 * empty string, so the JSON adapter can still build an object when members are missing.
 */
package com.sohu.focus.customerfollowup.statistics.view.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HSTableData(
	val area: Double = 0.0,
	val areaPercent: String = "",
	val areaRe: String = "",
	val id: Int = 0,
	val name: String = "",
	val price: Double = 0.0,
	val pricePercent: String = "",
	val priceRe: String = "",
	val suiteNum: Int = 0,
	val suitePercent: String = "",
	val total: Int = 0,
	val totalArea: Double = 0.0,
	val totalAreaRe: Double = 0.0,
	val totalPrice: Double = 0.0,
	val totalPriceRe: Double = 0.0
)
