/*
 * Calls the data service's parameterless checkSaleManagerCanPreSale and suspends until it returns.
 */
package com.sohu.focus.customerfollowup.request

suspend fun checkSaleManagerCanPreSale() =
    Repository.dataService.checkSaleManagerCanPreSale()
