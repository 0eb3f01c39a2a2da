/*
 * Fetches a building's unit display style into currentAreaUnitStyle; every result branch passes
 * the callback to safely.
 */
package com.sohu.focus.customerfollowup.estate.vm

import com.sohu.focus.customerfollowup.data.estate.EstateUnitStyle
import com.sohu.focus.customerfollowup.request.Repository
import com.sohu.focus.customerfollowup.utils.ToastUtils
import com.sohu.focus.kernel.request.HttpResult

suspend fun EstateVM.estateVMGetUnitStyleAsync(buildingId: Long, callback: () -> Unit) {
    when (val result = Repository.getEstateUnitStyle(buildingId)) {
        is HttpResult.Success -> {
            // unitShow 1 selects MERGE; any other value or missing data selects SEPARATE.
            currentAreaUnitStyle.value =
                if (result.data?.unitShow == 1) EstateUnitStyle.MERGE else EstateUnitStyle.SEPARATE
            safely(callback)
        }
        is HttpResult.Failure -> {
            // On failure the reason is shown and currentAreaUnitStyle keeps its previous value.
            ToastUtils.show(result.reason)
            safely(callback)
        }
        else -> {
            safely(callback)
        }
    }
}
