/*
 * Loads custom field definitions into the view model's list, using an empty list when the data is
 * null; a failure passes its reason to the callback, and an error passes an empty string.
 */
package com.sohu.focus.customerfollowup.client.edit

import com.sohu.focus.customerfollowup.request.Repository
import com.sohu.focus.kernel.request.HttpResult

suspend fun ClientInfoVM.getCustomFieldList(
    params: HashMap<String, Any>,
    callback: (String) -> Unit
) {
    when (val httpResult = Repository.getCustomFieldList(params)) {
        is HttpResult.Success -> {
            val data = httpResult.data
            customFiledList.value = data ?: emptyList()
        }
        is HttpResult.Failure -> {
            safely(callback, (httpResult as HttpResult.Failure).reason)
        }
        is HttpResult.Error -> {
            safely(callback, "")
        }
    }
}
