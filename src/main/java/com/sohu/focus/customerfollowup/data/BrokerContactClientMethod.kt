package com.sohu.focus.customerfollowup.data

import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * 经纪人联系客户的方式
 * @param directCall 直接拨打
 * @param twoWayCall 2-way call
 */
@JsonClass(generateAdapter = true)
data class BrokerContactClientMethod(
    val directCall: Boolean = true,
    val twoWayCall: Boolean = false
) : Serializable
