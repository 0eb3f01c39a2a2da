package com.sohu.focus.customerfollowup.workcard.data

import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * 工卡上的用户信息。JSON 反序列化用生成的 [WorkCardUserJsonAdapter]。
 */
@JsonClass(generateAdapter = true)
data class WorkCardUser(
    val consultantId: Long = 0L,
    val name: String = "",
    val phone: String = "",
    val projectId: Long = 0L,
    val roleId: Long = 0L,
    val sn: String = "",
    val uploadType: Int = 1,
) : Serializable
