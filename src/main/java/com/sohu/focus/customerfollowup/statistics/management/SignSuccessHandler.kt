/*
 * Implements Function1, so it can be passed as a success callback that posts sign data to
 * signLiveData.
 */
package com.sohu.focus.customerfollowup.statistics.management

import com.sohu.focus.customerfollowup.statistics.view.model.SignData
import com.sohu.focus.kernel.request.HttpResult

internal class SignSuccessHandler(private val vm: ManagementAnalysisVM) :
    Function1<HttpResult.Success<SignData>, Unit> {
    override fun invoke(result: HttpResult.Success<SignData>) {
        // A null data throws NullPointerException, so nothing is posted.
        val data = result.data!!
        vm.signLiveData.postValue(data)
    }
}
