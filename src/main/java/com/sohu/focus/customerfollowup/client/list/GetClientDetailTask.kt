/*
 * Fetches one client's detail and passes it to success through vm.safely; a success with null data
 * is dropped without notice.
 */
package com.sohu.focus.customerfollowup.client.list

import com.sohu.focus.customerfollowup.data.ClientDetail
import com.sohu.focus.customerfollowup.request.Repository
import com.sohu.focus.customerfollowup.utils.ToastUtils
import com.sohu.focus.kernel.request.HttpResult

internal suspend fun getClientDetailTask(clientId: Int, vm: ClientVM, success: (ClientDetail) -> Unit) =
    Repository.getClientDetail(clientId).let {
        if (it is HttpResult.Success) {
            it.data?.let {
                vm.safely(success, it)
            }
        } else if (it is HttpResult.Failure) {
            // A failure toasts its reason and code; an Error result gives no feedback at all.
            ToastUtils.show(it.reason + "：" + it.code)
        }
    }
