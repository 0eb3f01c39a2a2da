/*
 * Parameterless suspending call returning Repository.statisticService.getDimensionList's result,
 * requiring a coroutine.
 */
package com.sohu.focus.customerfollowup.request

suspend fun getDimensionList() = Repository.statisticService.getDimensionList()
