/*
 * Suspending wrapper that passes both id lists, in order, to Repository.dataService.
 */
package com.sohu.focus.customerfollowup.request

suspend fun getDimensionUpdate(validList: List<Int>, invalidList: List<Int>) =
    Repository.dataService.getDimensionUpdate(validList, invalidList)
