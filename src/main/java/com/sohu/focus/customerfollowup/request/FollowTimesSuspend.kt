package com.sohu.focus.customerfollowup.request

import java.util.HashMap

/**
 * 跟进次数
 */
suspend fun followTimesSuspend(params: HashMap<String, Any>) = Repository.statisticService.getFollowTimes(params)
