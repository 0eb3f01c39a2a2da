/*
 * Uploads every path in parallel as async jobs in the given scope, waits for all of them, then
 * appends the collected URLs to the view model's URL list and runs the callback.
 */
package com.sohu.focus.customerfollowup.client.edit

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

/**
 * 上传图片
 */
class UploadAllImages(private val pathList: List<String>,
                      private val vm: ClientInfoVM,
                      private val callback: () -> Unit,
                      private val pathNameMap: HashMap<String, String>) {

    suspend fun upload(scope: CoroutineScope) {
        val deferreds = mutableListOf<Deferred<*>>()
        val uploadedUrls = arrayListOf<String>()
        pathList.forEach {
            deferreds.add(scope.async { uploadImagesDeferred(it, pathNameMap, uploadedUrls) })
        }
        // Merging starts only after every job has finished; if any job throws, awaitAll rethrows,
        // and the list update and callback are skipped.
        deferreds.awaitAll()
        vm.uploadUrlsLiveData.value = arrayListOf<String>().apply {
            vm.uploadUrlsLiveData.value?.let {
                addAll(it)
            }
            addAll(uploadedUrls)
        }
        vm.safely(callback)
    }
}
