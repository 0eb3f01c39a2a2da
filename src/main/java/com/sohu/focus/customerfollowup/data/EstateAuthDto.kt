package com.sohu.focus.customerfollowup.data

import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * 楼盘和权限信息
 */
@JsonClass(generateAdapter = true)
data class EstateAuthDto(
    val brokerAuth: BrokerAuth = BrokerAuth(), // 经纪人（普通经纪人）信息与权限
    val saleManagerAuth: SaleManagerAuth = SaleManagerAuth() // 案场管家信息与权限
) : Serializable
