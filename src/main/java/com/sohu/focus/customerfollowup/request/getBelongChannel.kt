/*
 * Passes the nullable isPool flag as-is to Repository.dataService.getBelongChannel and returns its
 * wrapped channel list.
 */
package com.sohu.focus.customerfollowup.request

suspend fun getBelongChannel(isPool: Boolean?): BaseRt<List<BelongChannelBean>> {
    return Repository.dataService.getBelongChannel(isPool)
}
