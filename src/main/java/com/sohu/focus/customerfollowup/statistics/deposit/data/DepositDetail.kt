/*
 * Holds one deposit record as a flat data class, with amounts and times kept as strings, for Moshi
 * JSON parsing and Java serialization.
 */
package com.sohu.focus.customerfollowup.statistics.deposit.data

import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * The generated Moshi adapter gives missing keys their default values; only totalAmountStr accepts
 * an explicit JSON null, while a null for any other field makes parsing fail.
 */
@JsonClass(generateAdapter = true)
data class DepositDetail(
    val clientId: Int = 0,
    val clientName: String = "",
    val clientTelephone: String = "",
    val completeAmount: String = "",
    val createTime: String = "",
    val creator: String = "",
    val brokerId: Int = 0,
    val brokerName: String = "",
    val depositCreateTime: String = "",
    val depositTime: String = "",
    val estateAllName: String = "",
    val estateId: Int = 0,
    val id: Int = 0,
    val orderId: String = "",
    val projectId: Int = 0,
    val rank: Int = 0,
    val remainAmount: String = "",
    val remainAmountAuto: String = "",
    val source: Int = 0,
    val sourceName: String = "",
    val status: Int = 0,
    val statusDesc: String = "",
    val updateTime: String = "",
    val comment: String ="",
    val totalAmount: String="",
    val totalAmountStr: String?="",
    val depositActivityName:String="",
) : Serializable
