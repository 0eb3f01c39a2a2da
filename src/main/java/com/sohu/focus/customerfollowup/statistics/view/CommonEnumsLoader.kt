/*
 * Supplies the request and outcome handlers that fill commonEnums. Every outcome posts a non-null
 * CommonEnums, using a default-constructed one when data is missing or the call fails, so
 * observers never get null from these handlers.
 */
package com.sohu.focus.customerfollowup.statistics.view

import com.sohu.focus.customerfollowup.data.CommonEnums
import com.sohu.focus.customerfollowup.request.Repository
import com.sohu.focus.kernel.request.HttpResult

suspend
fun HouseSourceVM.commonEnumsRequest() = Repository.getCommonEnums()

fun HouseSourceVM.commonEnumsSuccess(): (HttpResult.Success<CommonEnums>) -> Unit = {
    commonEnums.postValue(it.data ?: CommonEnums())
}

fun HouseSourceVM.commonEnumsFailure(): (HttpResult.Failure) -> Unit = {
    commonEnums.postValue(CommonEnums())
}

fun HouseSourceVM.commonEnumsError(): (HttpResult.Error) -> Unit = {
    commonEnums.postValue(CommonEnums())
}

fun HouseSourceVM.commonEnumsRetry(): () -> Unit = {
    commonEnums.postValue(CommonEnums())
}
