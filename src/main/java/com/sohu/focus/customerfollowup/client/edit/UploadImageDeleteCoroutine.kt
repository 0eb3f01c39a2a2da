package com.sohu.focus.customerfollowup.client.edit

import com.sohu.focus.kernel.utils.StorageUtil

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Removes the local image file once its upload is done, then invokes the callback on the main thread.
 */
suspend fun ClientInfoVM.uploadImageDelete(image: File, callback:()->Unit) {

    with(StorageUtil) { image.deleteAll() }
    withContext(Dispatchers.Main) { safely(callback) }
}
