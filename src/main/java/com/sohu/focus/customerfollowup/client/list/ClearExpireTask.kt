/*
 * Sends the client id string to Repository.clearExpire and runs the callback through vm.safely
 * only on success.
 */
package com.sohu.focus.customerfollowup.client.list

import com.sohu.focus.customerfollowup.request.Repository
import com.sohu.focus.kernel.request.HttpResult

internal suspend fun clearExpireTask(clientIds: String, vm: ClientVM, callback: () -> Unit) =
    Repository.clearExpire(clientIds).let {
        if (it is HttpResult.Success) {
            vm.safely(callback)
        }
        // Makes the function return Unit instead of the if expression's value.
        Unit
    }
