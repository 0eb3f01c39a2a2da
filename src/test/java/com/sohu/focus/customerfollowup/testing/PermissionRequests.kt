package com.sohu.focus.customerfollowup.testing

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import androidx.test.core.app.ApplicationProvider
import org.robolectric.Shadows.shadowOf

/** The system's permission requests, answered as the person at the phone does. */
object PermissionRequests {

    /**
     * Waits for the request for [permission] (the one the app made last), then grants or refuses all it asks;
     * the answer comes back as the system's permission screen hands it over (Activity.dispatchActivityResult).
     */
    fun answer(activity: Activity, permission: String, grant: Boolean) {
        SignIn.waitFor("the request for $permission") {
            shadowOf(activity).lastRequestedPermission?.requestedPermissions?.contains(permission) == true
        }
        val request = shadowOf(activity).lastRequestedPermission
        // Permissions are granted only on a yes, so the app's own permission checks agree with the
        // answer; a refusal leaves them as they were.
        if (grant) shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).grantPermissions(*request.requestedPermissions)
        val result = if (grant) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        val data = Intent()
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", request.requestedPermissions)
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", IntArray(request.requestedPermissions.size) { result })
        // The method is hidden, hence reflection; the "@android:requestPermissions:" prefix makes
        // Activity pass the result to its permission callback with the request's code.
        Activity::class.java.getDeclaredMethod(
            "dispatchActivityResult", String::class.java, Int::class.java, Int::class.java, Intent::class.java, String::class.java
        ).apply { isAccessible = true }.invoke(activity, "@android:requestPermissions:", request.requestCode, Activity.RESULT_OK, data, "answered")
        // Runs the looper once, so the app's reaction to the answer has run before this returns.
        SignIn.waitFor { true }
    }
}
