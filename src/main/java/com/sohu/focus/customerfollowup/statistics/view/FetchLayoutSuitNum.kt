/*
 * Loads layout distribution data through RetryHelper and writes each outcome to two view model
 * fields, layoutSuitNum and layoutPieData, which always change together: both get the data or both
 * get null.
 */
package com.sohu.focus.customerfollowup.statistics.view

import com.sohu.focus.customerfollowup.request.Repository
import com.sohu.focus.customerfollowup.utils.RetryHelper
import java.util.HashMap

/**
 * 获取户型分布数据
 * @param hashMap HashMap<String, Any>
 */
suspend fun HouseSourceVM.fetchLayoutSuitNum(hashMap: HashMap<String, Any>) {
    RetryHelper().recursionRetry({ Repository.getLayoutSuitNum(hashMap) },
            {
                layoutSuitNum.postValue(it.data)
                layoutPieData.value = it.data
            },
            {
                layoutSuitNum.postValue(null)
                layoutPieData.value = null
            },
            {
                layoutSuitNum.postValue(null)
                layoutPieData.value = null
            },
            {
                layoutSuitNum.postValue(null)
                layoutPieData.value = null
            })
}
