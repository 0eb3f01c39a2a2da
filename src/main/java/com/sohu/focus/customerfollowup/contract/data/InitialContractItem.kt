/*
 * Holds one contract record read from JSON, and is Serializable so it can be handed on whole
 * through Java serialization.
 */
package com.sohu.focus.customerfollowup.contract.data

import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * Moshi generates this adapter at build time: an absent key keeps its default, and the nullable
 * String fields accept JSON null. A null for a non-null field such as totalPrice or
 * estateBuildupArea makes parsing fail.
 */
@JsonClass(generateAdapter = true)
data class InitialContractItem(
        val brokerName: String? = "",
        val clientCardNo: String? = "",
        val clientName: String? = "",
        val clientTel: String? = "",
        val estateName: String? = "",
        val id: Int = 0,
        val initialTime: String? = "",
        val signTime: String? = "",
        val orderId: String? = "",
        val process: Int = 0,
        val processDesc: String? = "",
        val status: Int = 0,
        val statusDesc: String? = "",
        val toCancel: Int = 0,
        val toEdit: Int = 0,
        val toSign: Int = 0,
        val totalPrice: String = "",
        val totalPriceDesc: String = "",
        val type: Int = 0,
        val typeDesc: String? = "",
        val comment: String = "",
        val estateBuildupArea: Double = -1.0,
        val closeReasonName: String = ""
) : Serializable
