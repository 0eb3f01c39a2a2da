/*
 * Holds the fields of a login result. Ids default to -1, strings to empty and projectCount to 0,
 * so a partial payload still constructs.
 */
package com.sohu.focus.customerfollowup.data

data class LoginData(
    val appletLastRoleId: Int = -1,
    val avatar: String = "",
    val brokerLoginProjectId: Int = -1,
    val brokerLoginProjectName: String = "",
    val name: String = "",
    val personnelId: Int = -1,
    val phone: String = "",
    val phoneEncrypted: String = "",
    val projectCount: Int = 0,
    val token: String = "",
    val uniqueId: Int = -1
)
