/*
 * Holds one product record as an immutable, Java-serializable value that ProductDataJsonAdapter
 * builds from JSON and writes back to JSON.
 */
package com.sohu.focus.customerfollowup.work.model

import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * Every property has a default, so any field may be absent from the JSON; productOrderStatus
 * defaults to 1 and the other numbers to 0.
 */
@JsonClass(generateAdapter = true)
data class ProductData(
    val createTime: Long = 0,
    val drawingKey: String = "",
    val extInfo: String = "",
    val hasAccess: Boolean = false,
    val icon: String = "",
    val isAdminShow: Boolean = false,
    val isGroup: Boolean = false,
    val isShow: Boolean = false,
    val isTagRange: Boolean = false,
    val name: String = "",
    val productId: Int = 0,
    val secondaryDomain: String = "",
    val updateTime: Long = 0,
    val productOrderStatus: Int = 1
) : Serializable
