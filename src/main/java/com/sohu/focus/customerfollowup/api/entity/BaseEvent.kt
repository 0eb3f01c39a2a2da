/*
 * Base analytics event: each field is filled once, at construction, from the device build info and
 * the current AppData.user, so later login changes don't alter an existing event.
 */
package com.sohu.focus.customerfollowup.api.entity

import android.os.Build
import com.sohu.focus.customerfollowup.AppConstant
import com.sohu.focus.customerfollowup.AppData
import com.sohu.focus.customerfollowup.data.User

open class BaseEvent(event: String) {
    val event = event
    val deviceName: String = Build.DEVICE
    val deviceModel: String = Build.MODEL
    val appVersion: String = "1.10.1"
    val sdkVersion: String = Build.VERSION.SDK_INT.toString() //安卓的SDK版本
    /**
     * With no logged-in user this becomes the string "-1".
     */
    val userId: String = (AppData.user?.personnelId ?: -1).toString()
    val userRole: String = AppData.user?.let {
        // A role id missing from roleNameMap yields an empty role name.
        AppConstant.roleNameMap.getOrDefault(it.appletLastRoleId, "")
    } ?: ""
    val projectId: Long = AppData.user?.brokerLoginProjectId ?: -1
}
