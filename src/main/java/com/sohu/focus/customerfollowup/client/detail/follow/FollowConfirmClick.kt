/*
 * Runs when the confirm button on the follow page is tapped. It first fills in the remark and
 * images on the view model's follow data, then saves that data through addFollowData. If the
 * client info is missing, or the chosen process differs from the client's, saving waits until the
 * ProcessStatusConfirmDialog callback runs. clickable is set to false just before saving and back
 * to true in the save callback, after three bus refresh events are posted.
 */
package com.sohu.focus.customerfollowup.client.detail.follow

import androidx.compose.runtime.MutableState
import androidx.lifecycle.lifecycleScope
import com.sohu.focus.customerfollowup.api.StatisticsApi
import com.sohu.focus.customerfollowup.api.entity.Events
import com.sohu.focus.customerfollowup.utils.bus.Bus

/**
 * 确定按钮点击
 *
 */
internal class FollowConfirmClick(
    private val activity: AddClientFollowActivity,
    private val clickable: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        if (activity.needSyncFollowContent) {
            activity.viewModel.followData.remark = activity.viewModel.followData.followContent ?: ""
        }
        // Joins the upload URLs with commas, so [a, b] gives "a,b"; a null list gives an empty
        // string.
        activity.viewModel.followData.images = (activity.viewModel.uploadUrlsLiveData.value)?.joinToString(",") ?: ""
        if (activity.viewModel.clientInfo.value == null || activity.viewModel.followData.process != activity.viewModel.clientInfo.value!!.process) {
            ProcessStatusConfirmDialog(activity.viewModel.followData.process) {
                clickable.value = false
                activity.addFollowData {
                    Bus.with("REFRESH_CLIENT_DETAIL").post(activity.lifecycleScope, Unit)
                    Bus.with("REFRESH_PAGE").post(activity.lifecycleScope, Unit)
                    Bus.with("follow_change").post(activity.lifecycleScope, Unit)
                    clickable.value = true
                }
            }.show(activity.supportFragmentManager, null)
        } else {
            clickable.value = false
            activity.addFollowData {
                Bus.with("REFRESH_CLIENT_DETAIL").post(activity.lifecycleScope, Unit)
                Bus.with("REFRESH_PAGE").post(activity.lifecycleScope, Unit)
                Bus.with("follow_change").post(activity.lifecycleScope, Unit)
                clickable.value = true
            }
        }
        // Sent on every tap, even when only the dialog is shown.
        StatisticsApi.getInstance().postClickEvent(Events.AddFollowPage.toString(), activity.javaClass.simpleName, "bottomBar", "confirmBtn")
    }

}
