/*
 * Loads a client list for a plan selection screen and keeps the selection state that the screen
 * reads and writes. searchClientList fetches by search type and options and publishes the result
 * to clientList.
 */
package com.sohu.focus.customerfollowup.plan.viewmodel

import androidx.lifecycle.MutableLiveData
import com.sohu.focus.customerfollowup.base.BaseViewModel
import com.sohu.focus.customerfollowup.data.ClientDetail
import com.sohu.focus.customerfollowup.data.ClientList
import com.sohu.focus.customerfollowup.request.Repository
import com.sohu.focus.customerfollowup.utils.ToastUtils
import com.sohu.focus.kernel.request.HttpResult

class PlanSelectViewModel : BaseViewModel() {

    var hasSelectedClientId: Int? = null
    var currentSelected = MutableLiveData<ClientDetail?>(null)
    val clientList = MutableLiveData<ClientList>()

    var existRelatedList = arrayListOf<Int>()
    var firstEnter = true

    fun searchClientList(searchType: Int, options: Map<String, Any>) {
        launch(true) {
            val result = Repository.searchClientList(searchType = searchType, options = options)
            when (result) {
                is HttpResult.Success -> {
                    // A null payload becomes an empty ClientList, so observers get a value on
                    // every success; failures show a toast with reason and code, and errors are
                    // silent.
                    clientList.value = result.data ?: ClientList()
                }
                is HttpResult.Failure -> {
                    ToastUtils.show("${result.reason}：${result.code}")
                }
                is HttpResult.Error -> {}
            }
        }
    }
}
