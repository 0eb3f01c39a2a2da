/*
 * Fetches type suit numbers through RetryHelper and writes each outcome to both the suit-number
 * and pie data.
 */
package com.sohu.focus.customerfollowup.statistics.view

import com.sohu.focus.customerfollowup.request.Repository
import com.sohu.focus.customerfollowup.utils.RetryHelper

internal suspend fun loadTypeSuitNum(hashMap: HashMap<String, Any>, vm: HouseSourceVM) {
    RetryHelper().recursionRetry({ Repository.getTypeSuitNum(hashMap) }, {
        vm.typeSuitNum.postValue(it.data)
        // Pie data is set directly rather than posted, so this callback must run on the main
        // thread.
        vm.typePieData.value = it.data
    }, {
        vm.typeSuitNum.postValue(null)
        vm.typePieData.value = null
    }, {
        vm.typeSuitNum.postValue(null)
        vm.typePieData.value = null
    }, {
        vm.typeSuitNum.postValue(null)
        vm.typePieData.value = null
    })
}
