/*
 * Takes no arguments and returns the wrapped list from
 * Repository.statisticService.getBoxLayoutStructure as it comes.
 */
package com.sohu.focus.customerfollowup.request

suspend fun getBoxLayoutStructure() : BaseRt<List<BoxLayoutStructure>>{
    return Repository.statisticService.getBoxLayoutStructure()
}
