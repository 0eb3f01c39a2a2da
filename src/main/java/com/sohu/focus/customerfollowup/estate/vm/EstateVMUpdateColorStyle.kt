/*
 * Saves the color style, lock flags and show type through the repository, then copies the accepted
 * values into AppData and the view model's remote show type before calling success. Failures show
 * a toast; neither failures nor errors call success.
 */
package com.sohu.focus.customerfollowup.estate.vm

import com.sohu.focus.customerfollowup.AppData
import com.sohu.focus.customerfollowup.data.estate.EstateColorStyle
import com.sohu.focus.customerfollowup.data.estate.EstateShowType
import com.sohu.focus.customerfollowup.data.estate.ShowLockData
import com.sohu.focus.customerfollowup.request.Repository
import com.sohu.focus.customerfollowup.utils.ToastUtils
import com.sohu.focus.kernel.request.HttpResult

/**
 * showType 楼盘视图样式 1 网格 2 竖列
 */
suspend fun EstateVM.estateVMUpdateColorStyle(
    style: Int,
    showLockData: ShowLockData?,
    showType: Int,
    success: () -> Unit
) {
    // Lock data is sent only for project managers; other roles send null.
    val showLock = if (AppData.roleIsProjectManager) showLockData else null
    when (val result = Repository.updateEstateStyle(style, showLock, showType)) {
        is HttpResult.Success -> {
            AppData.estateColorStyle.value =
                if (style == 2) EstateColorStyle.TWO else EstateColorStyle.ONE
            // For project managers, a null showLockData sets both flags to false.
            if (AppData.roleIsProjectManager) {
                AppData.saleControlShowLock.value = showLockData?.saleControl ?: false
                AppData.preSaleControlShowLock.value = showLockData?.preSaleControl ?: false
            }
            val type =
                if (showType == 2) EstateShowType.VERTICAL else EstateShowType.GRID
                // remoteShowTypeChange is set only on a real change, e.g. GRID to VERTICAL when
                // showType is 2; any other showType means GRID.
                if (remoteShowType != type) {
                    remoteShowType = type
                    remoteShowTypeChange.value = remoteShowType
                }
                safely(success)

        }
        is HttpResult.Failure -> {
            ToastUtils.show(result.reason)
        }
        is HttpResult.Error -> {}
    }
}
