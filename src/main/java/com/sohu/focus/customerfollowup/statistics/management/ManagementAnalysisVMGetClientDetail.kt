/*
 * Fetches one client's detail and passes it through viewModel.safely to the success callback. A
 * failure only shows a toast.
 */
package com.sohu.focus.customerfollowup.statistics.management

import com.sohu.focus.customerfollowup.data.ClientDetail
import com.sohu.focus.customerfollowup.request.Repository
import com.sohu.focus.customerfollowup.utils.ToastUtils
import com.sohu.focus.kernel.request.HttpResult

class ManagementAnalysisVMGetClientDetail(
        private val clientId: Int,
        private val viewModel:ManagementAnalysisVM,
        private val success: (clientDetail:ClientDetail) -> Unit
) {
    suspend operator fun invoke(){
                        Repository.getClientDetail(clientId).let {
                            if (it is HttpResult.Success<*>) {
                                // A Success with null data leaves the let block early, so success
                                // is not called and nothing is shown.
                                val clientDetail = it.data as ClientDetail? ?: return@let
                                viewModel.safely(success, clientDetail)
                            } else if (it is HttpResult.Failure) {
                                // The toast is the reason followed by the code; an Error result
                                // falls through both branches with no message.
                                ToastUtils.show(it.reason + "：" + it.code)
                            }
                        }
    }
}
