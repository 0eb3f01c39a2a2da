/*
 * Serializable call record; only callBeginTime must be supplied, the other properties have
 * defaults.
 */
package com.sohu.focus.customerfollowup.data

import java.io.Serializable

data class UploadCallResult(
    var callBeginTime: String,
    val callType: Int = 6,
    var callResult: Int = 3,
    var callTelephone: String = ""
) : Serializable
