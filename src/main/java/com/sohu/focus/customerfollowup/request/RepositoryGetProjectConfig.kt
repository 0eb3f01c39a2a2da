/*
 * Exposes service.getProjectConf under the name getProjectConfig and returns its response
 * unchanged.
 */
package com.sohu.focus.customerfollowup.request

suspend fun Repository.getProjectConfig(): AppResponse<ProjectConfEntity> {
    return service.getProjectConf()
}
