/*
 * Passes the options group unchanged to the data service's addGroup call.
 */
package com.sohu.focus.customerfollowup.request

import com.sohu.focus.customerfollowup.client.list.data.OptionsGroup

suspend fun addGroup(options: OptionsGroup) = Repository.dataService.addGroup(options)
