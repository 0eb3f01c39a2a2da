package com.sohu.focus.customerfollowup.data

import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * Moshi generates the adapter at build time; a field missing from the JSON takes its default, so
 * -1 and empty strings mean "not sent". Serializable lets instances pass in Bundles, so every
 * field type must stay serializable.
 */
@JsonClass(generateAdapter=true)
data class SubscriptionListData (
    val id : Int = -1,//认购书id
    val orderId : String = "",//订单号
    val estateName : String = "",//楼盘名称
    val totalPrice : Double = -1.0,//订单总价（数字）
    val totalPriceDesc : String = "",//订单总价
    val status : Int? = -1,//订单状态
    val statusDesc : String = "",//订单状态描述
    val orderClientType: Int? = -1,//二手房认购书真实状态，与status字段做区分
    val orderClientTypeDesc : String = "",//订单状态描述
    val estateBuildupArea : Double = -1.0,//楼盘建美面积（数字）
    val estateBuildupAreaDesc : String = "",//楼盘建美面积
    val type : Int = 1,//认购书类型 1：普通认购书 2：智敬宝认购书
    val typeDesc : String = "",//认购书类型描述
    val depositRank : String = "",//客户排卡
    val subscriptionTime : String = "",//创建时间
    val process: Int = -1,//认购书流程
    val processDesc: String = "",//认购书流程描述
    val initialTime : String = "",//初审时间
    val signTime : String = "",//交易编号审核时间（签署时间）
    val depositTime : String = "",//交定金时间
    val closeReasonName:String="",//关闭原因
    val closeReason:Int=-1		//关闭原因id
) :Serializable
