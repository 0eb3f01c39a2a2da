package com.sohu.focus.customerfollowup.request

/**
 * 查询组分类列表
 */
private suspend fun groupListRequest() = Repository.dataService.groupList()
