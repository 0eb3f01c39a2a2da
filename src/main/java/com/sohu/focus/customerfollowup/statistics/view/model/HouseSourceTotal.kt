/*
 * Holds one summary of house listings, split into sold and unsold counts, areas, amounts and
 * percentages, parsed from JSON and passed around through Java serialization.
 */
package com.sohu.focus.customerfollowup.statistics.view.model

import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * Moshi generates an adapter for this class, so a key missing from the JSON falls back to the
 * default here, an empty string or zero; areas, amounts and percentages stay strings exactly as
 * received.
 */
@JsonClass(generateAdapter = true)
data class HouseSourceTotal(
        //已出售面积百分比
        val soldAreaPercent: String = "",
        //已出售面积
        val soldAreaRe: String = "",
        //已出售数量
        val soldNum: Int = 0,
        //已出售占比
        val soldPercent: String = "",
        //已出售总额百分比
        val soldPricePercent: String = "",
        //已出售总额
        val soldPriceRe: String = "",
        //总数
        val total: Int = 0,
        //总面积
        val totalAreaRe: String = "",
        //总金额
        val totalPriceRe: String = "",
        //待出售面积百分比
        val unsoldAreaPercent: String = "",
        //待出售面积
        val unsoldAreaRe: String = "",
        //待出售数量
        val unsoldNum: Int = 0,
        //待出售占比
        val unsoldPercent: String = "",
        //待出售总额百分比
        val unsoldPricePercent: String = "",
        //待出售总额
        val unsoldPriceRe: String = ""
) : Serializable
