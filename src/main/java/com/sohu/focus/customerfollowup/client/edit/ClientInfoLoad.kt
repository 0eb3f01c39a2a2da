/*
 * Starts every data load the client edit screen needs from its view model; the tag and
 * custom-field loads get a callback that toasts a message and closes the activity.
 */
package com.sohu.focus.customerfollowup.client.edit

fun loadClientInfo(activity: EditClientInfoActivity) {
    activity.vm.loadChannels()
    activity.vm.loadCityTree()
    activity.vm.allTagsByProject(activity.vm.clientInfo.value?.id,1,activity.vm.clientInfo.value?.process) { FinishWithToastOnTags(activity)(it) }
    activity.vm.getCustomFieldList(activity.vm.clientInfo.value?.id?.toLong(),1,activity.vm.clientInfo.value?.process) { FinishWithToastOnFields(activity)(it) }
    activity.vm.loadProjectConfig()
}
