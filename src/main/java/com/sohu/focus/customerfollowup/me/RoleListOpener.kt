package com.sohu.focus.customerfollowup.me

import androidx.compose.runtime.State

import com.sohu.focus.customerfollowup.AppData
import com.sohu.focus.customerfollowup.data.ProjectItem

// Opens the role picker when the current project offers more than one role.
private class RoleListOpener(private val roleList: State<ProjectItem?>, private val fragment: MeFragment) : () -> Unit {
    /**
     * Guests never see the role picker; nothing happens while the project item is still null.
     */
    override fun invoke() {
        if (AppData.isGuest) return
        roleList.value?.let { item ->
            if (item.roleIdList.isEmpty() || item.roleIdList.size <= 1) return@let
            // Throws if no user or no login project id is set, so it relies on a logged-in broker.
            RoleListDialog(item.roleIdList, AppData.user?.brokerLoginProjectId!!).show(fragment.childFragmentManager, null)
        }
    }
}
