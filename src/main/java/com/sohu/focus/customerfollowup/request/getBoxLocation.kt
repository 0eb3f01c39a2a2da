/*
 * Takes no arguments and returns the wrapped list from Repository.statisticService.getBoxLocation
 * as it comes.
 */
package com.sohu.focus.customerfollowup.request

suspend fun getBoxLocation(): BaseRt<List<BoxLocation>> {
    return Repository.statisticService.getBoxLocation()
}
