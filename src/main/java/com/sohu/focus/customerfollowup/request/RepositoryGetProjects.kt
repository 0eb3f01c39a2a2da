/*
 * Suspends while passing uniqueId, pageNo and size unchanged to Repository.service.getProjects.
 */
package com.sohu.focus.customerfollowup.request

suspend fun getProjects(uniqueId: Long, pageNo: Int, size: Int) =
        Repository.service.getProjects(uniqueId, pageNo, size)
