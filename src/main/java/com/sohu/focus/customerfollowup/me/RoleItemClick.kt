/*
 * Click handler for a project entry. An expired project opens a dialog with its name and formatted
 * expiry date, then stops. Otherwise it asks the view model to switch project and role, passing
 * user id -1 when no user is set. It then clears the card cache, resets the push badge and cancels
 * notifications.
 */
package com.sohu.focus.customerfollowup.me

import android.app.NotificationManager
import android.content.Context
import android.os.Build
import cn.jpush.android.api.JPushInterface
import com.sohu.focus.customerfollowup.AppData
import com.sohu.focus.customerfollowup.data.ProjectItem
import com.sohu.focus.customerfollowup.utils.DateUtils
import com.sohu.focus.kernel.KernelApp
import com.xiaomi.mipush.sdk.MiPushClient
import java.util.Date

internal class RoleItemClick (
    private val projectItem :  ProjectItem,
    private val activity : RoleSelectActivity,
    private val vm : UserVM,
    private val projectId : Long,
    private val roleId : Long
) : Function0<Unit> {

    override fun invoke() {
        if (projectItem.hasExpired) {
            val name = projectItem.name
            val time: String = DateUtils.format(
                "yyyy年MM月dd日",
                try {
                    DateUtils.parse("yyyy.MM.dd HH:mm:ss", projectItem.expireTime)
                } catch (e: java.lang.Exception) {
                    Date()
                }
            )
            val dialog = ExpiredDialog(name, time)
            dialog.show(activity.supportFragmentManager, null)
            return
        }
        //移动推送跟换角色
        vm.switchProject(AppData.user?.uniqueId?:-1, projectId, roleId)
        AppData.clearCardCache()

        JPushInterface.setBadgeNumber(KernelApp.context, 0)
        // Only devices whose brand or manufacturer matches "xiaomi", ignoring case, clear MiPush
        // notifications.
        if (Build.BRAND.equals("xiaomi", true) || Build.MANUFACTURER.equals("xiaomi", true)) {
            MiPushClient.clearNotification(KernelApp.context)
        }
        (KernelApp.context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancelAll()
    }

}
