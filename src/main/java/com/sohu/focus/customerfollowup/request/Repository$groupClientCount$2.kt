package com.sohu.focus.customerfollowup.request

/**
 * 个人,公海数据量通用,营销，临时，门店组客户数量
 */
private suspend fun groupClientCountRequest(groupIdList: String) =
    Repository.dataService.groupClientCount(groupIdList)
