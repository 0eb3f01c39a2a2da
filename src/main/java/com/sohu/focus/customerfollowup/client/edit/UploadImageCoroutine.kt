/*
 * Uploads an image file and, on success, stores the returned URL as the avatar URL and on the
 * current client info, then deletes the local file on the IO dispatcher; any other result runs the
 * failure handler on the main dispatcher.
 */
package com.sohu.focus.customerfollowup.client.edit

import com.sohu.focus.customerfollowup.request.Repository
import com.sohu.focus.kernel.request.HttpResult

import java.io.File

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

suspend fun ClientInfoVM.uploadImage(scope: CoroutineScope, image: File, callback: () -> Unit) {
    when (val httpResult = Repository.uploadImage(image)) {
        is HttpResult.Success -> {
            avatarUrl.value = httpResult.data
            clientInfo.value?.avatar = httpResult.data ?: ""

            scope.launch(Dispatchers.IO) {
                uploadImageDelete(image, callback)
            }
        }
        else -> {
            scope.launch(Dispatchers.Main) {
                uploadImageFailure(callback)
            }
        }
    }
}
