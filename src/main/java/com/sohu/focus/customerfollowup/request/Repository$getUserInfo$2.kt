package com.sohu.focus.customerfollowup.request

/**
 * 获取用户信息
 */
private suspend fun getUserInfoRequest() = Repository.service.getUserInfo()
