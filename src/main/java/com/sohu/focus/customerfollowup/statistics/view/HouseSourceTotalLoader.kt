/*
 * Supplies the request and outcome handlers that fill houseSourceTotal. A success with null data
 * posts a default HouseSourceTotal, while failure, error and retry post null, so observers can
 * tell a failed load from an empty one.
 */
package com.sohu.focus.customerfollowup.statistics.view

import com.sohu.focus.customerfollowup.request.Repository
import com.sohu.focus.customerfollowup.statistics.view.model.HouseSourceTotal
import com.sohu.focus.kernel.request.HttpResult

suspend
fun HouseSourceVM.houseSourceTotalRequest() = Repository.getHouseSourceTotal()

fun HouseSourceVM.houseSourceTotalSuccess(): (HttpResult.Success<HouseSourceTotal>) -> Unit =
    {
        houseSourceTotal.postValue(
            it.data ?: HouseSourceTotal()
        )
    }

fun HouseSourceVM.houseSourceTotalFailure(): (HttpResult.Failure) -> Unit = {
    houseSourceTotal.postValue(null)
}

fun HouseSourceVM.houseSourceTotalError(): (HttpResult.Error) -> Unit = {
    houseSourceTotal.postValue(null)
}

fun HouseSourceVM.houseSourceTotalRetry(): () -> Unit = {
    houseSourceTotal.postValue(null)
}
