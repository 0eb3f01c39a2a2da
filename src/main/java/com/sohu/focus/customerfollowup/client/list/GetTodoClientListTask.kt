/*
 * Loads one page of to-do clients filtered by search type, client type, key and date range, and
 * publishes the result to vm.clientList. A success stores the data, or an empty ClientList when
 * the data is null. Failures and errors store vm.ErrorClientList instead.
 */
package com.sohu.focus.customerfollowup.client.list

import android.accounts.NetworkErrorException
import com.sohu.focus.customerfollowup.data.ClientList
import com.sohu.focus.customerfollowup.request.Repository
import com.sohu.focus.kernel.request.HttpResult
import java.net.UnknownHostException

internal suspend fun getTodoClientListTask(
    searchType: Int,
    clientType: Int,
    searchKey: String,
    pageNo: Int,
    pageSize: Int,
    startDate: String,
    endDate: String,
    vm: ClientVM
) = Repository.getTodoClientList(
    searchType,
    clientType,
    searchKey,
    pageNo,
    pageSize,
    startDate,
    endDate
).let {
    if (it is HttpResult.Success) {
        vm.clientList.value = it.data ?: ClientList()
    } else if (it is HttpResult.Failure) {
        vm.clientList.value = vm.ErrorClientList
    } else if (it is HttpResult.Error) {
        // Only a missing network or an unresolvable host marks the error list as reloadable, so
        // the view can offer a retry; other exceptions get the plain error list.
        if (it.exception is NetworkErrorException || it.exception is UnknownHostException) {
            //无网时返回网络无网点击重试视图
            vm.clientList.value = vm.ErrorClientList.copy(canReload = true)
        } else {
            vm.clientList.value = vm.ErrorClientList
        }
    }
}
