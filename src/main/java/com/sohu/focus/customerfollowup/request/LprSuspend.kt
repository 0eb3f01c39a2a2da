package com.sohu.focus.customerfollowup.request

/**
 * 当前基准利率
 */
suspend fun lprSuspend() = Repository.dataService.getLPR()
