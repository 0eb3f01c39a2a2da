/*
 * Success callback for the status-price request, usable wherever an
 * (HttpResult.Success<HSPieData>) -> Unit is expected.
 */
package com.sohu.focus.customerfollowup.statistics.view

import com.sohu.focus.customerfollowup.statistics.view.model.HSPieData
import com.sohu.focus.kernel.request.HttpResult

internal class StatusPriceSuccessHandler(private val vm: HouseSourceVM): (HttpResult.Success<HSPieData>) -> Unit {
    override fun invoke(it: HttpResult.Success<HSPieData>) {
        // statePieData gets the same price data, replacing any status-area data it held.
        vm.statusPrice.postValue(it.data)
        vm.statePieData.value = it.data
    }
}
