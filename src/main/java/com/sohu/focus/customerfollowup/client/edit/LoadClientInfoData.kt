/*
 * Starts the view model's data loads for the add-client screen; a failure loading tags or custom
 * fields closes the screen.
 */
package com.sohu.focus.customerfollowup.client.edit

internal fun AddClientInfoActivity.loadClientInfoData() {
    vm.loadChannels()
    vm.loadCityTree()
    vm.allTagsByProject(null, 2, failed = TagsLoadFailedHandler(this))
    vm.getCustomFieldList(stageId = 2, callback = CustomFieldsLoadFailedHandler(this))
    vm.loadProjectConfig()
}
