/*
 * Suspending wrapper that forwards the integer id to Repository.dataService.getDepositDetail.
 */
package com.sohu.focus.customerfollowup.request

suspend fun getDepositDetail(id: Int) = Repository.dataService.getDepositDetail(id)
