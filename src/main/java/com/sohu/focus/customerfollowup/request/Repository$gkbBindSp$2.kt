package com.sohu.focus.customerfollowup.request

import com.sohu.focus.customerfollowup.client.list.request.GkbRequest

/**
 * 获客宝-绑定、分配
 */
private suspend fun gkbBindSpRequest(body: GkbRequest) = Repository.smartCallService.gkbBindSp(body)
