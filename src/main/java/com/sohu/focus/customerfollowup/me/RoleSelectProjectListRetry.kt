/*
 * Retry action that requests the project list again with true as the second argument, using -1
 * when there is no user.
 */
package com.sohu.focus.customerfollowup.me

import com.sohu.focus.customerfollowup.AppData

internal class RoleSelectProjectListRetry(private val vm: UserVM) : (() -> Unit) {

    override fun invoke() {
        vm.getProjectList(AppData.user?.uniqueId ?: -1, true)
    }

}
