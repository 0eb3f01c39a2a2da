/*
 * Decides whether project switching should be offered. It returns false when no project list is
 * held or the list is empty. It returns true when there are several projects, or a single project
 * that has other than exactly one role.
 */
package com.sohu.focus.customerfollowup.me

import androidx.compose.runtime.State

import com.sohu.focus.customerfollowup.data.ProjectList

private class ShowSwitchProjectCheck(private val projectList: State<ProjectList?>) : () -> Boolean? {
    override fun invoke(): Boolean? {
        if (projectList.value == null) return false
        projectList.value?.let {
            return (!it.list.isNullOrEmpty() && (it.list.size != 1 || it.list[0].roleIdList.size != 1))
        }
        return null
    }
}
