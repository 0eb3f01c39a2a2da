/*
 * Holds a user record as an immutable, serializable value; every field defaults to zero or an
 * empty string, and Moshi gets a generated adapter for it.
 */
package com.sohu.focus.customerfollowup.data

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class User(
    val appletLastRoleId: Long = 0,
    val brokerLoginProjectId: Long = 0,
    val brokerLoginProjectName: String = "",
    val name: String = "",
    val personnelId: Long = 0,
    val phone: String = "",
    val avatar: String = "",
    val phoneEncrypted: String = "",
    val projectCount: Int = 0,
    val token: String = "",
    val uniqueId: Long = 0
) : Serializable
