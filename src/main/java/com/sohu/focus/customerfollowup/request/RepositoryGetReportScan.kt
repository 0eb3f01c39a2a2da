/*
 * Forwards a possibly null reportId to Repository.service, and the result map inside
 * ResponseResult may itself be null.
 */
package com.sohu.focus.customerfollowup.request

suspend fun getReportScan(reportId: String?): ResponseResult<LinkedHashMap<String, Any?>?> = Repository.service.getReportScan(reportId)
