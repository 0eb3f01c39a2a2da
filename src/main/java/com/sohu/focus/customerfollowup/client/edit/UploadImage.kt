/*
 * Decodes one image file, compresses it and uploads it under the given name. On success it stores
 * the returned URL as the avatar in the view model and the client info, and the callback runs
 * either way.
 */
package com.sohu.focus.customerfollowup.client.edit

import android.graphics.BitmapFactory
import com.sohu.focus.customerfollowup.request.Repository
import com.sohu.focus.customerfollowup.utils.FileUtils
import com.sohu.focus.kernel.request.HttpResult

/**
 * 上传图片
 */
class UploadImage(private val path: String,
                  private val pathName: String,
                  private val vm: ClientInfoVM,
                  private val callback: () -> Unit) {

    suspend fun upload() {
        val bitmap = BitmapFactory.decodeFile(path)
        val fileData = FileUtils.qualityCompress(bitmap)
        val deferreds = arrayListOf<String>()
        val ret = Repository.uploadImage(pathName, fileData)
        if (ret is HttpResult.Success) {
            vm.avatarUrl.value = ret.data
            vm.clientInfo.value?.let {
                // A null URL sets the avatar to an empty string instead of leaving it null.
                it.avatar = ret.data ?: ""
            }
            vm.safely(callback)
        } else {
            vm.safely(callback)
        }
    }


}
