/*
 * Holds the state for the dimension management screens: a list of dimensions, the result of saving
 * them, and the analysis data of one dimension. Each public loader starts a coroutine through the
 * base class's launch, runs one Repository call inside RetryHelper().recursionRetry, and publishes
 * the outcome into a LiveData field that observers read. The success callback writes the
 * response's data, or an empty default object when data is null, while the three other callbacks
 * write null or false. Analysis requests read the filter values collected in paramsMap, and a call
 * without loading turns isRefresh on and then off.
 */
package com.sohu.focus.customerfollowup.statistics.dimensionmanagement

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.sohu.focus.customerfollowup.base.BaseViewModel
import com.sohu.focus.customerfollowup.request.Repository
import com.sohu.focus.customerfollowup.utils.RetryHelper
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LMViewModel : BaseViewModel() {

    /**
     * Keys used both in paramsMap and in the options sent with an analysis request.
     */
    companion object {
        const val dimensionId = "dimensionId"
        const val isTagGroup = "isTagGroup"
        const val globalIdStrKey = "globalIdStr"    //主键id
        const val globalTypeKey = "globalType"
        const val manageEndTime = "manageEndTime"
        const val manageStartTime = "manageStartTime"
        const val manageStatus = "manageStatus"
    }

    var paramsMap = hashMapOf<String, Any?>()//分析所需要的条件参数
    val dimensionList = MutableLiveData<DimensionList>()
    var isRefresh = mutableStateOf(false)
    val isUpdateSuccess = MutableLiveData<Boolean>()
    val dimensionData = MutableLiveData<DimensionData>()

    fun getDimensionList() {
        launch(true) {
            RetryHelper().recursionRetry(
                { Repository.getDimensionList() },
                { result -> dimensionList.value = result.data ?: DimensionList() },
                { dimensionList.postValue(null) },
                { dimensionList.postValue(null) },
                { dimensionList.postValue(null) }
            )
        }
    }

    fun getDimensionUpdate(
        validList: List<Map<String, Any>>?,
        invalidList: List<Map<String, Any>>?
    ) {
        // Only non-null lists are put in the request body, so a null list leaves its key out
        // rather than sending a null value.
        val map = hashMapOf<String, Any>()
        validList?.let { map["validList"] = it }
        invalidList?.let { map["invalidList"] = it }
        launch(true) {
            RetryHelper().recursionRetry(
                { Repository.updateDimension(map) },
                { isUpdateSuccess.value = true },
                { isUpdateSuccess.postValue(false) },
                { isUpdateSuccess.postValue(false) },
                { isUpdateSuccess.postValue(false) }
            )
        }
    }

    /**
     * Loads the analysis of one dimension for the figure and period set in paramsMap.
     */
    fun getDimensionData(dimension: Dimension, showLoading: Boolean = true) {
        val options = HashMap<String, Any>()
        // Null entries of paramsMap are dropped because options only takes non-null values; for
        // example {manageStartTime="a", manageStatus=null} yields just manageStartTime plus the
        // two dimension keys.
        paramsMap.forEach { (key, value) -> if (value != null) options[key] = value }
        // Set after the copy, so these values replace any same-named entries taken from paramsMap.
        options[dimensionId] = dimension.dimensionId
        options[isTagGroup] = dimension.isTagGroup
        getDimensionAnalysis(options, showLoading)
    }

    fun getDimensionAnalysis(options: Map<String, Any>, showLoading: Boolean) {
        // A call with showLoading false is treated as a refresh, and every callback below then
        // clears isRefresh again after a 500 ms pause.
        if (!showLoading) isRefresh.value = true
        launch(showLoading) {
            RetryHelper().recursionRetry(
                { Repository.getDimensionAnalysis(options) },
                { result ->
                    dimensionData.value = result.data ?: DimensionData()
                    if (!showLoading) {
                        // let the refresh indicator stay visible briefly before hiding it
                        viewModelScope.launch {
                            delay(500L)
                            isRefresh.value = false
                        }
                    }
                },
                {
                    if (!showLoading) {
                        viewModelScope.launch {
                            delay(500L)
                            isRefresh.value = false
                        }
                    }
                    dimensionData.postValue(null)
                },
                {
                    if (!showLoading) {
                        viewModelScope.launch {
                            delay(500L)
                            isRefresh.value = false
                        }
                    }
                    dimensionData.postValue(null)
                },
                {
                    if (!showLoading) {
                        viewModelScope.launch {
                            delay(500L)
                            isRefresh.value = false
                        }
                    }
                    dimensionData.postValue(null)
                }
            )
        }
    }

}
