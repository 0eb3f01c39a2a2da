/*
 * Saves a client through the repository, adding when isEdit is false and editing otherwise, and
 * reports back through callbacks passed to safely. A Failure shows its reason as a toast before
 * onFailed, while any other non-success result calls onFailed with no toast.
 */
package com.sohu.focus.customerfollowup.client.edit

import com.sohu.focus.customerfollowup.data.AddClientData
import com.sohu.focus.customerfollowup.data.ClientDetail
import com.sohu.focus.customerfollowup.request.Repository
import com.sohu.focus.customerfollowup.utils.ToastUtils
import com.sohu.focus.kernel.request.HttpResult

suspend fun ClientInfoVM.addClientRequest(
    isEdit: Boolean,
    clientDetail: ClientDetail,
    onSuccess: (Int) -> Unit,
    onFailed: () -> Unit
) {
    //添加
    if (!isEdit) {
        when (val result = Repository.addClient(clientDetail)) {
            is HttpResult.Success -> {
                safely(
                    onSuccess,
                    (result.data as? AddClientData?)?.id ?: 0
                )
            }
            is HttpResult.Failure -> {
                ToastUtils.show(result.reason)
                safely(onFailed)
            }
            else -> safely(onFailed)
        }
    } else {
        //编辑
        when (val result = Repository.editClient(clientDetail)) {
            is HttpResult.Success -> safely(onSuccess, 0)
            is HttpResult.Failure -> {
                ToastUtils.show(result.reason)
                safely(onFailed)
            }
            else -> safely(onFailed)
        }
    }
}
