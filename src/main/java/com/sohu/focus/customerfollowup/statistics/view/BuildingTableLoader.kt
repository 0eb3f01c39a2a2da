/*
 * Supplies the request and outcome handlers that fill buildingLiveData with the building table. A
 * success with null data posts an empty list, while failure, error and retry post null.
 */
package com.sohu.focus.customerfollowup.statistics.view

import com.sohu.focus.customerfollowup.request.Repository
import com.sohu.focus.customerfollowup.statistics.view.model.HSTableData
import com.sohu.focus.kernel.request.HttpResult

suspend
/**
 * Reads the view model's filterMap when called.
 */
fun HouseSourceVM.buildingTableRequest() = Repository.getBuildingTable(filterMap)

fun HouseSourceVM.buildingTableSuccess(): (HttpResult.Success<List<HSTableData>>) -> Unit =
    {
        buildingLiveData.postValue(it.data ?: emptyList())
    }

fun HouseSourceVM.buildingTableFailure(): (HttpResult.Failure) -> Unit = {
    buildingLiveData.postValue(null)
}

fun HouseSourceVM.buildingTableError(): (HttpResult.Error) -> Unit = {
    buildingLiveData.postValue(null)
}

fun HouseSourceVM.buildingTableRetry(): () -> Unit = {
    buildingLiveData.postValue(null)
}
