package com.sohu.focus.customerfollowup.client.edit

import com.sohu.focus.kernel.utils.StorageUtil

import java.io.File

/**
 * Removes the local image file once its upload is done, then invokes the callback.
 */
suspend fun ClientInfoVM.uploadImageDelete(image: File, callback:()->Unit) {

    with(StorageUtil) { image.deleteAll() }
    safely(callback)
}
