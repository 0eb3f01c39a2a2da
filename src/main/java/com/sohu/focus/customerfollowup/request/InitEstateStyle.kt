/*
 * Suspending call that returns the data service's initEstateStyle result unchanged.
 */
package com.sohu.focus.customerfollowup.request

suspend fun initEstateStyle() = Repository.dataService.initEstateStyle()
