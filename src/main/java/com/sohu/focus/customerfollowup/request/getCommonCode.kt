/*
 * Parameterless suspending call that returns whatever Repository.dataService.getCommonCode yields.
 */
package com.sohu.focus.customerfollowup.request

suspend fun getCommonCode() = Repository.dataService.getCommonCode()
