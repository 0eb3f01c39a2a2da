package com.sohu.focus.customerfollowup.request

import java.util.HashMap

/**
 * 统计计算报表数据-表格
 */
private suspend fun getTypeTableRequest(params: HashMap<String, Any?>) =
    Repository.statisticService.getTypeTable(params)
