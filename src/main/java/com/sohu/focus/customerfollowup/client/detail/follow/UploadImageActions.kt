package com.sohu.focus.customerfollowup.client.detail.follow

import androidx.compose.runtime.MutableState
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.sohu.focus.customerfollowup.picture.GlideEngine
import com.sohu.focus.customerfollowup.picture.PicturePreviewFragment

/**
 * A tap on an uploaded follow photo: all of them open in the picture preview.
 */
class UploadImageClick(
    private val uploadUrls: MutableState<ArrayList<String>?>,
    private val activity: AddClientFollowActivity,
) : () -> Unit {
    override fun invoke() {
        // Without an uploaded list the tap does nothing.
        val urls = uploadUrls.value ?: return
        // The preview always opens at the first photo, whichever one was tapped, and shows every
        // uploaded URL wrapped as http media.
        PictureSelector.create(activity)
            .openPreview()
            .isHidePreviewDownload(true)
            .setImageEngine(GlideEngine.createGlideEngine())
            .setInjectActivityPreviewFragment { PicturePreviewFragment.newInstance() }
            .startActivityPreview(0, false, ArrayList(urls.map { LocalMedia.generateHttpAsLocalMedia(it) }))
    }
}

/**
 * Removes an uploaded follow photo; when photos are required, flag 4 then says whether any is
 * left.
 */
class UploadImageDelete(
    private val activity: AddClientFollowActivity,
    private val url: String,
    private val requireUploadImage: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // A copy is edited and assigned back, so the LiveData gets a new list and notifies
        // observers. remove drops only the first entry equal to url.
        val urls = ArrayList(activity.viewModel.uploadUrlsLiveData.value ?: arrayListOf()).apply { remove(url) }
        activity.viewModel.uploadUrlsLiveData.value = urls
        // Flag 4 changes only when photos are required. Otherwise it keeps its value even after
        // the last photo is removed.
        if (requireUploadImage.value) {
            activity.viewModel.followCheckFlag[4] = urls.isNotEmpty()
        }
    }
}
