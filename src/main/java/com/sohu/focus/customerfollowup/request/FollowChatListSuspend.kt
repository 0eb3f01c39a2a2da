/*
 * Suspends while forwarding followId, pageNo and size unchanged to
 * Repository.dataService.getFollowChatList.
 */
package com.sohu.focus.customerfollowup.request

suspend fun followChatListSuspend(followId: Long, pageNo: Int, size: Int) = Repository.dataService.getFollowChatList(
        followId, pageNo, size
)
