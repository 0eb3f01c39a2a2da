/*
 * Suspend loader that requests the project list for the current user, passing -1 when AppData has
 * no user.
 */
package com.sohu.focus.customerfollowup.me

import com.sohu.focus.customerfollowup.AppData
import kotlinx.coroutines.CoroutineScope

internal class RoleSelectProjectListLoad(private val vm: UserVM) : (suspend (CoroutineScope) -> Unit) {

    override suspend  fun invoke(scope: CoroutineScope) {
        vm.getProjectList(AppData.user?.uniqueId ?: -1)
    }

}
