/*
 * Decides whether role switching applies. It returns false when no project item is held or the
 * item lists at most one role, and true for two or more roles.
 */
package com.sohu.focus.customerfollowup.me

import androidx.compose.runtime.State

import com.sohu.focus.customerfollowup.data.ProjectItem

private class ShowSwitchRoleCheck(private val roleList: State<ProjectItem?>) : () -> Boolean? {
    override fun invoke(): Boolean? {
        if (roleList.value == null) return false
        roleList.value?.let {
            return (!it.roleIdList.isNullOrEmpty() && it.roleIdList.size > 1)
        }
        return null
    }
}
