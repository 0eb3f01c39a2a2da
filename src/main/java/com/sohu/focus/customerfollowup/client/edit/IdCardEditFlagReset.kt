/*
 * Suspend helper that sets checkEditFlag[5] back to true.
 */
package com.sohu.focus.customerfollowup.client.edit

import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.resetIdCardEditFlag(vm: ClientInfoVM) {
    vm.checkEditFlag[5] = true
}
