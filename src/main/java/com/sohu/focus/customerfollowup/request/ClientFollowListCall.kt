/*
 * Holds a client id and paging values, and on invoke passes all three, in that order, to
 * Repository.service.getClientFollowList.
 */
package com.sohu.focus.customerfollowup.request

/**
 * @describe 获取客户详情跟进记录列表数据请求
 */
internal class ClientFollowListCall (private val clientId: Int,
                               private val pageNo: Int,
                               private val pageSize: Int) {
    suspend operator fun invoke() = Repository.service.getClientFollowList(clientId, pageNo, pageSize)
}
