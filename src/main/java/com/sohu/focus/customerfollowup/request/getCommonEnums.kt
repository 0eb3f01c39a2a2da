/*
 * Parameterless suspending call that returns whatever Repository.dataService.getCommonEnums
 * yields.
 */
package com.sohu.focus.customerfollowup.request

suspend fun getCommonEnums() = Repository.dataService.getCommonEnums()
