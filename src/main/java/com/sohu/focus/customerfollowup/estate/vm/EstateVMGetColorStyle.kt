/*
 * Loads the estate color style and the two lock flags into shared AppData state. Failures show a
 * toast; errors are ignored.
 */
package com.sohu.focus.customerfollowup.estate.vm

import com.sohu.focus.customerfollowup.AppData
import com.sohu.focus.customerfollowup.data.estate.EstateColorStyle
import com.sohu.focus.customerfollowup.request.Repository
import com.sohu.focus.customerfollowup.utils.ToastUtils
import com.sohu.focus.kernel.request.HttpResult

suspend fun EstateVM.estateVMGetColorStyle() {
    when (val result = Repository.getEstateStyle()) {
        is HttpResult.Success -> {
            // Only style 2 maps to TWO; any other value, including missing data, maps to ONE.
            AppData.estateColorStyle.value = (if (result.data?.style == 2) EstateColorStyle.TWO else EstateColorStyle.ONE)
            // Both lock flags become null when the data or its estateStyle2ShowLock object is
            // missing.
            AppData.saleControlShowLock.value = result.data?.estateStyle2ShowLock?.saleControl
            AppData.preSaleControlShowLock.value = result.data?.estateStyle2ShowLock?.preSaleControl

        }
        is HttpResult.Failure -> {
            ToastUtils.show(result.reason)
        }
        is HttpResult.Error -> {}
    }
}
