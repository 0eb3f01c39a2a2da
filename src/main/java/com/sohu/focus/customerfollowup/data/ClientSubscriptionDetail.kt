/*
 * Holds one client subscription record, covering the client, broker, estate, layout, price,
 * discount, payment, joint-buyer and closing data, as an immutable data class. Moshi builds its
 * JSON adapter at compile time, and implementing Serializable lets the whole object travel through
 * Java serialization. That serialization only succeeds if the nested JointClientInfo and
 * OrderClientList objects and the elements of the List<Any> properties are serializable too. Every
 * property has a default: -1 or -1.0 for numbers, an empty string for text and an empty list for
 * lists, so -1 marks a number the JSON did not supply.
 */
package com.sohu.focus.customerfollowup.data

import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * With the generated adapter, a key missing from the JSON keeps its Kotlin default. A JSON null
 * sent for a non-nullable property, such as typeDesc, type, paymentType or any Double, makes Moshi
 * throw JsonDataException. The String? and List? properties instead accept null and then hold null
 * rather than their defaults, so readers must handle both null and the empty default.
 */
@JsonClass(generateAdapter = true)
data class ClientSubscriptionDetail(
    val activityId: Int = -1,
    /**
     * 最小建面
     */
    val avlBuildupPrice: Double = -1.0,

    /**
     * 最小建面展示
     */
    val avlBuildupPriceDesc: String? = "",
    /**
     * 最小可选房源套内价格
     */
    val avlInteriorPrice: Double = -1.0,
    /**
     * 最小可选房源套内展示
     */
    val avlInteriorPriceDesc: String? = "",

    /**
     * 经纪人id
     */
    val brokerId: Int = -1,
    val brokerName: String? = "",
    val brokerTel: String? = "",
    /**
     * 报备人
     */
    val recordBrokerName: String? = "",

    /**
     * type 1：置业顾问 2： 转化一般 3:转化门店专员
     */
    val type: Int = -1,

    /**
     * 转化人员
     */

    val typeDesc: String = "",
    /**
     * 楼栋id
     */
    val buildingId: Int = -1,
    /**
     * 客户id
     */
    val clientId: Int = -1,
    val clientName: String? = "",
    val clientOtherTelList: List<Any>? = emptyList(),
    val clientTel: String? = "",
    /**
     * 各阶段录入渠道：
     * 到访人 置业顾问 联动平台
     * 认购人 置业顾问 联动平台
     * 签约人 置业顾问 联动平台
     */
    val creator: String? = "",
    /**
     * 优惠
     */
    val discount: Double = -1.0,
    /**
     * 优惠展示
     */
    val discountDesc: String? = "",
    /**
     * 优惠折扣(10.0折)
     */
    val discountPercent: String? = "",
    /**
     * 建面
     */
    val estateBuildupPrice: Double = -1.0,
    val estateBuildupPriceDesc: String? = "",
    val estateId: Int = -1,
    /**
     * 最小可选套内
     */
    val estateInteriorPrice: Double = -1.0,

    val estateInteriorPriceDesc: String? = "",
    val estateName: String? = "",
    /**
     * 最小可选地上价格
     */
    val estateTotalPrice: Double = -1.0,
    val estateTotalPriceDesc: String? = "",
    val id: Int = -1,

    /**
     * 户型
     */
    val layoutName: String? = "",
    /**
     * 共同购房人信息
     */
    val jointClientInfo: String? = "",

    val layoutStructure: String? = "",
    /**
     * 认购、签约业务订单号
     */
    val orderId: String? = "",
    /**
     * 首付
     */
    val paymentShouldList: List<Any>? = emptyList(),
    val paymentType: Long = -1,
    val paymentTypeName: String? = "",
    val paymentTypeStr: String? = "",
    val sourceDesc: String? = "",
    val status: Int = -1,
    val statusDesc: String? = "",
    /**
     * 认筹失败原因
     * 1-其它原因
     * 2-意向变更
     * 3-不TD客户资质不过到访
     * 4-到访流失
     * 5-重款到期
     * 6-下次到访
     * 7-认知不足
     * 8-战败客户
     * 9-支付意愿不足
     * 10-同行竞品
     * 11-客户资质不过
     * 12-客户错过投资周期未回款
     * 13-客户其它楼盘/房源购买优惠
     */
    val closeReason: Int = -1,
    val closeReasonName: String? = "",
    val subscriptionCreateTime: String? = "",
    val subscriptionTime: String? = "",
    /**
     * 房屋总价
     */
    val totalPrice: Double = -1.0,
    val totalPriceDesc: String? = "",

    val jointClientInfoList: List<JointClientInfo>? = emptyList(),

    val estateBuildupArea: Double = -1.0,
    val estateInteriorArea: Double = -1.0,
    /**
     * 优惠内容
     */
    val discountContent: String? = "",
    /**
     * 变更信息
     */
    val comment: String? = "",
    /**
     * 电话
     */
    val clientOtherTels: String? = "",
    /**
     * 身份证
     */
    val clientCardNo: String? = "",
    val clientList: List<OrderClientList>? = emptyList(),

) : Serializable
