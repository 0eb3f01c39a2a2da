/*
 * Holds one client contract record that Moshi decodes from JSON and that Java serialization can
 * also write out. Every field is a constructor value with a default, so a partial JSON object
 * still yields an instance. Equality and copying come from the data class over all fields.
 */
package com.sohu.focus.customerfollowup.data

import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * The generated adapter uses a field's default only when the key is missing from the JSON. Missing
 * numbers read as -1 or -1.0, and a sent -1 looks the same. For nullable fields, an explicit JSON
 * null stays null rather than becoming "" or an empty list, so readers must handle both null and
 * blank. typeDesc is non-nullable, so a null there makes the adapter throw instead of defaulting.
 * Elements of the List<Any> fields come back as generic values, with JSON objects as maps and
 * numbers as Double.
 */
@JsonClass(generateAdapter = true)
data class ClientContractDetail(
        val projectId: Int = -1,
        val activityId: Int = -1,
        val activityName: String? = "",
        val avlBuildupPrice: Double = -1.0,
        val avlBuildupPriceDesc: String? = "",
        val avlInteriorPrice: Double = -1.0,
        val avlInteriorPriceDesc: String? = "",
        val brokerId: Int = -1,
        val brokerName: String? = "",
        val brokerTel: String? = "",
        val recordBrokerName: String? = "",
        val type: Int = -1,
        val typeDesc: String = "",
        val buildingId: Int = -1,
        val clientId: Int = -1,
        val clientName: String? = "",
        val clientOtherTelList: List<Any>? = listOf(),
        val clientTel: String? = "",
        val creator: String? = "",
        val contractCreateTime: String? = "",
        val discount: Double = -1.0,
        val discountDesc: String? = "",
        val discountPercent: String? = "",
        val discountContent: String? = "",
        val estateBuildupPrice: Double = -1.0,
        val estateBuildupPriceDesc: String? = "",
        val estateId: Int = -1,
        val estateInteriorPrice: Double = -1.0,
        val estateInteriorPriceDesc: String? = "",
        val layoutId: Int = -1,
        val estateName: String? = "",
        val estateTotalPrice: Double = -1.0,
        val estateTotalPriceDesc: String? = "",
        val id: Int = -1,
        val layoutName: String? = "",
        val layoutStructure: String? = "",
        val orderId: String? = "",
        val paymentShouldList: List<Any>? = listOf(),
        val paymentType: Long = -1,
        val paymentTypeName: String? = "",
        val paymentTypeStr: String? = "",
        val sourceDesc: String? = "",
        val status: Int = -1,
        val statusDesc: String? = "",
        val process: Int = -1,
        val processDesc: String? = "",
        val initialTime: String? = "",
        val signTime: String? = "",
        val orderNumber: String? = "",
        val closeReason: Int = -1,
        val closeReasonName: String? = "",
        val subscriptionCreateTime: String? = "",
        val subscriptionTime: String? = "",
        val totalPrice: Double = -1.0,
        val totalPriceDesc: String? = "",
        val jointClientInfoList: List<JointClientInfo>? = listOf(),
        val estateBuildupArea: Double = -1.0,
        val estateInteriorArea: Double = -1.0,
        val comment: String? = "",
        val clientOtherTels: String? = "",
        val clientCardNo: String? = "",
        val clientList: List<OrderClientList>? = listOf(),
        val subscriptionOrderId: String? = "",
        val subscriptionClientNames: String? = "",
        val subscriptionStatus: Int = -1,
        val subscriptionStatusDesc: String? = ""
) : Serializable
