/*
 * Uploads one multipart image part through the repository service, passing true.
 */
package com.sohu.focus.customerfollowup.request

import okhttp3.MultipartBody

internal suspend fun repositoryUploadImage2(part: MultipartBody.Part): BaseResponse<Images> =
    Repository.service.uploadImage(part, true)
