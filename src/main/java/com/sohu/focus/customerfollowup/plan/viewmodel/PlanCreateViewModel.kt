/*
 * Sends a prospectus creation request through Repository and reports the outcome through two
 * LiveData streams, one for previews and one for final results. createProspectus adds a preview
 * flag to the caller's parameters, runs the request inside BaseViewModel.launch and routes the
 * HttpResult to previewResult or resultLiveData. onCleared cancels whatever calls the calls list
 * holds.
 */
package com.sohu.focus.customerfollowup.plan.viewmodel

import androidx.lifecycle.MutableLiveData
import com.sohu.focus.customerfollowup.base.BaseViewModel
import com.sohu.focus.customerfollowup.plan.data.ProspectusCreateResult
import com.sohu.focus.customerfollowup.request.Repository
import com.sohu.focus.kernel.request.HttpResult
import retrofit2.Call

class PlanCreateViewModel : BaseViewModel() {

    private val calls: MutableList<Call<*>> = mutableListOf()

    val resultLiveData = MutableLiveData<ProspectusCreateResult>()
    val previewResult = MutableLiveData<ProspectusCreateResult>()

    private val _failure: MutableLiveData<String> = MutableLiveData()
    val failure = _failure

    fun createProspectus(params: Map<String, Any>, preview: Boolean = false) {
        launch(true) {
            // Copies the map before adding the key, so the caller's params stay unchanged and any
            // preview entry already there is overwritten.
            val mapm = params.toMutableMap().also {
                it["preview"] = preview
            }
            val result = Repository.createProspectus(mapm)
            when(result){
                is HttpResult.Success -> {
                    // Preview results are posted even when data is null, while final results are
                    // posted only for non-null data; on Failure and Error a preview posts null.
                    if (preview){
                        previewResult.postValue(result.data)
                    }else{
                        result.data?.let {
                            resultLiveData.postValue(it.copy(preview = preview))
                        }
                    }
                }
                is HttpResult.Failure -> {
                    safelyToast("${result.reason} : ${result.code}")
                    if (preview) previewResult.postValue(null)
                }
                is HttpResult.Error -> {
                    if (preview) previewResult.postValue(null)
                }
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        calls.forEach {
            it.cancel()
        }
    }
}
