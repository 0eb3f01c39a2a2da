/*
 * Starts the loads the follow-up screen needs: channels, then tags and custom fields for the
 * current client. A null clientInfo passes null id and process through.
 */
package com.sohu.focus.customerfollowup.client.detail.follow

import com.sohu.focus.customerfollowup.utils.ToastUtils

fun loadClientTagsAndFields(activity: AddClientFollowActivity) {
    // 渠道列表
    activity.viewModel.loadChannels()
    // Tags and custom fields take the same client id, process, follow type and literal 3. If
    // either load fails, its message is toasted and the screen closes.
    activity.viewModel.allTagsByProject(activity.viewModel.clientInfo.value?.id, 3, activity.viewModel.clientInfo.value?.process, activity.viewModel.followData.followType) {
        ToastUtils.show(it)
        activity.finish()
    }
    // 自定义字段
    activity.viewModel.getCustomFieldList(activity.viewModel.clientInfo.value?.id?.toLong(), 3, activity.viewModel.clientInfo.value?.process, activity.viewModel.followData.followType) {
        ToastUtils.show(it)
        activity.finish()
    }
}
