package com.sohu.focus.customerfollowup.statistics.view

import com.sohu.focus.customerfollowup.request.Repository

// 获取经纪人排行（个人管理）
suspend fun fetchStatisticBrokerRank(paramsMap: HashMap<String, Any>) = Repository.getStatisticBrokerRank(paramsMap)
