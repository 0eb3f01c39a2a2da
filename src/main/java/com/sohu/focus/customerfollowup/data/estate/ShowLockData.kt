package com.sohu.focus.customerfollowup.data.estate

import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * @pramas: 是否显示上锁 [preSaleControl] 是否支持预售 [saleControl] 是否支持在售
 */
@JsonClass(generateAdapter = true)
data class ShowLockData(val saleControl: Boolean = false,
                        val preSaleControl: Boolean = false
) : Serializable
