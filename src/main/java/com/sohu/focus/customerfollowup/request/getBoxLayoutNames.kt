/*
 * Takes no arguments and returns the wrapped list from
 * Repository.statisticService.getBoxLayoutNames as it comes.
 */
package com.sohu.focus.customerfollowup.request

suspend fun getBoxLayoutNames(): BaseRt<List<BoxLayoutNames>> {
    return Repository.statisticService.getBoxLayoutNames()
}
