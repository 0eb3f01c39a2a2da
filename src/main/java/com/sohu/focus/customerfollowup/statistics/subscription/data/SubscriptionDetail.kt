/*
 * Describes one subscription record as parsed from JSON, with a default for every field so that
 * absent keys still yield an object; because it is Serializable, Java serialization can write it,
 * which also requires each ClientVo in clientVoList to be serializable.
 */
package com.sohu.focus.customerfollowup.statistics.subscription.data

import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * Moshi's code generator builds the adapter, which falls back to these defaults for missing keys;
 * estateBuildupArea shares the -1.0 default of totalPrice.
 */
@JsonClass(generateAdapter = true)
data class SubscriptionDetail(
    val clientVoList: List<ClientVo> = emptyList(),
    // 活动ID
    val activityId: Int = 0,
    // 身份证
    val clientCardNo: String = "",
    // 客户名字
    val clientName: String = "",
    // 客户手机号
    val clientTel: String = "",
    // 创建人
    val creator: String = "",
    val editSubscription: Int = 0,
    // 楼盘ID
    val estateId: Int = 0,
    // 楼盘名字
    val estateName: String = "",
    val id: Int = 0,
    val orderId: String = "",
    val paymentTypeStr: String = "",
    val source: Int = 0,
    val sourceDesc: String = "",
    // 状态
    val status: Int = 0,
    // 状态说明
    val statusDesc: String = "",
    // 创建时间
    val subscriptionCreateTime: String = "",
    // 认购时间
    val subscriptionTime: String = "",
    // 可取消
    val toCancel: Int = 0,
    val toContract: Int = 0,
    // 金额，-1.0 表示未设置
    val totalPrice: Double = -1.0,
    val totalPriceStr: String = "",
    val type: Int = 0,
    val typeDesc: String = "",
    val brokerName: String = "",
    val brokerId: Int = 0,
    val closeReason: Int = 0,
    val closeReasonName: String = "",
    val comment: String = "",
    val estateBuildupArea: Double = -1.0,
): Serializable
