/*
 * Returns the channel name stored under UMENG_CHANNEL in the app's manifest meta-data, falling
 * back to followup when the key is absent or the package lookup fails.
 */
package com.sohu.focus.customerfollowup.utils

import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Bundle
import com.sohu.focus.kernel.KernelApp

object ChannelUtils {

    private const val DEFAULT_CHANNEL = "followup"

    fun getChannel(): String {
        val context = KernelApp.context
        val packageManager = context.packageManager
        var applicationInfo: ApplicationInfo?
        try {
            applicationInfo = packageManager.getApplicationInfo(context.packageName,
                    PackageManager.GET_META_DATA)
            val bundle: Bundle = applicationInfo.metaData
            // getString yields null for a missing key, which maps to the default.
            return bundle.getString("UMENG_CHANNEL") ?: DEFAULT_CHANNEL
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return DEFAULT_CHANNEL
    }
}
