package com.sohu.focus.customerfollowup.request

import java.util.HashMap

/**
 * 获取部门树状列表，包含经纪人
 */
private suspend fun getTreeWithBrokerRequest(params: HashMap<String, Any?>) =
    Repository.service.getTreeWithBroker(params)
