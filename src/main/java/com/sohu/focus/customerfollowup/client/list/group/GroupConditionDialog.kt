package com.sohu.focus.customerfollowup.client.list.group

import com.sohu.focus.customerfollowup.client.list.ClientVM
import com.sohu.focus.customerfollowup.client.list.data.OptionsGroup
import com.sohu.focus.customerfollowup.client.list.data.OptionsGroupJson
import com.sohu.focus.customerfollowup.client.manager.group.ManagerGroupOptionsDialog

/**
 * Edits the filter conditions of an existing group: opens on the group's current conditions and
 * hands a copy of the group carrying the chosen ones to onResult. Rebuilt by the system, it closes
 * (ManagerGroupOptionsDialog.onCreate).
 */
class GroupConditionDialog(
    private val viewModel: ClientVM = ClientVM(),
    group: OptionsGroup = OptionsGroup(),
    onResult: (OptionsGroup) -> Unit = {}
) : ManagerGroupOptionsDialog(
    group.optionGroupJson?.toMap() ?: emptyMap(),
    false,
    { onResult(group.copy(optionGroupJson = OptionsGroupJson.fromMap(it))) },
    {}
) {
    override val clientVM: ClientVM
        get() = viewModel
}
