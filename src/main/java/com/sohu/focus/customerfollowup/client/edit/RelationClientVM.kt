/*
 * Holds the state of a screen for picking a related client: LiveData for a remark and its length,
 * the current selection and the fetched options, plus ids already related; getSelectClient loads
 * the options from the repository into clientList.
 */
package com.sohu.focus.customerfollowup.client.edit

import androidx.lifecycle.MutableLiveData
import com.sohu.focus.customerfollowup.AppData
import com.sohu.focus.customerfollowup.base.BaseViewModel
import com.sohu.focus.customerfollowup.data.RelatedSelectClientDetail
import com.sohu.focus.customerfollowup.data.RelatedSelectClientList
import com.sohu.focus.customerfollowup.request.Repository
import com.sohu.focus.customerfollowup.utils.ToastUtils
import com.sohu.focus.kernel.request.HttpResult

class RelationClientVM : BaseViewModel() {

    val remark = MutableLiveData<String>("")
    val remarkLength = MutableLiveData<Int>(0)
    /**
     * Starts as null, meaning no client is selected yet.
     */
    var currentSelected = MutableLiveData<RelatedSelectClientDetail?>(null)
    val clientList = MutableLiveData<RelatedSelectClientList>()
    var existRelatedList = ArrayList<Int>()

    var firstEnter: Boolean = true

    fun getSelectClient(params: Map<String, Any>) {
        launch(true) {
            // Copies the caller's map so that adding projectId leaves it unchanged.
            val localParams = params.toMutableMap()
            // Scope the query to the broker's current project when logged in
            AppData.user?.let {
                localParams["projectId"] = it.brokerLoginProjectId
            }
            val result = Repository.getRelatedClientOptions(localParams)
            when (result) {
                is HttpResult.Success -> {
                    // A null payload still posts an empty list, so observers get a non-null value.
                    clientList.value = result.data ?: RelatedSelectClientList()
                }
                is HttpResult.Failure -> {
                    // Shows the failure reason and its code in a toast; Error results give no
                    // feedback.
                    ToastUtils.show("${result.reason}：${result.code}")
                }
                is HttpResult.Error -> {}
            }
        }
    }


}
