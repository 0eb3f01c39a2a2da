/*
 * Suspending wrapper that sends the whole OptionsGroup object to Repository.dataService.editGroup.
 */
package com.sohu.focus.customerfollowup.request

import com.sohu.focus.customerfollowup.client.list.data.OptionsGroup

suspend fun editGroup(group: OptionsGroup) = Repository.dataService.editGroup(group)
