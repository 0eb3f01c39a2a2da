/*
 * Compresses the image at path and uploads the bytes under the name mapped to that path, then
 * appends the returned URL to uploadUrls.
 */
package com.sohu.focus.customerfollowup.client.edit

import android.graphics.BitmapFactory

import com.sohu.focus.customerfollowup.request.Repository
import com.sohu.focus.customerfollowup.utils.FileUtils
import com.sohu.focus.kernel.request.HttpResult

suspend fun uploadImagesDeferred(
    path: String,
    pathNameMap: HashMap<String, String>,
    uploadUrls: ArrayList<String>
): String? {
    val bitmap = BitmapFactory.decodeFile(path)
    val bytes = FileUtils.qualityCompress(bitmap)
    val response = Repository.uploadImage(pathNameMap[path] ?: "", bytes)
    if (response is HttpResult.Success) {
        uploadUrls.add(response.data ?: "")
        return response.data
    }
    // A failed upload adds nothing to uploadUrls and returns an empty string.
    return ""
}
