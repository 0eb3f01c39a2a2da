package com.sohu.focus.customerfollowup.request

/**
 * The ids in param are passed through to the service unchanged.
 */
suspend fun switchProject(param: Map<String, Long>) = Repository.service.switchProject(param)
