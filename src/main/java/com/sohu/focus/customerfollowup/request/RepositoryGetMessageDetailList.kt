package com.sohu.focus.customerfollowup.request

/**
 * 获取消息详情列表
 *
 * @param messageType 消息类型
 * @param pageNo 页码
 * @param pageSize 每页数量
 * @return Any
 */
suspend fun Repository.getMessageDetailList(
    messageType: Int,
    pageNo: Int,
    pageSize: Int
): Any {
    // Paging values are forwarded unchecked, so zero or negative page values reach pushService.
    return pushService.getMessageDetailList(messageType, pageNo, pageSize)
}
