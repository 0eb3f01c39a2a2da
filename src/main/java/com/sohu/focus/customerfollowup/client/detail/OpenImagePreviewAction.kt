/*
 * Opens a full-screen preview of a trace's images through PictureSelector. TraceItemImage hands an
 * instance to onFastClick, and each call turns the image URLs into preview items and starts the
 * preview activity.
 */
package com.sohu.focus.customerfollowup.client.detail

import android.content.Context

import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.sohu.focus.customerfollowup.data.TraceListData
import com.sohu.focus.customerfollowup.picture.GlideEngine
import com.sohu.focus.customerfollowup.picture.PicturePreviewFragment

internal class OpenImagePreviewAction(
    private val data: TraceListData,
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        // Requires traceExtInfo and its imageList to be non-null; otherwise this throws
        // NullPointerException and no preview opens.
        val images = data.traceExtInfo?.imageList!!
        val localMedias = images.map { url ->
            LocalMedia.generateHttpAsLocalMedia(url)
        }
        // The preview opens at position 0, the first image, whichever thumbnail was tapped, with
        // download hidden and images loaded through Glide.
        PictureSelector.create(context)
            .openPreview()
            .isHidePreviewDownload(true)
            .setImageEngine(GlideEngine.createGlideEngine())
            .setInjectActivityPreviewFragment {
                // Supplies the app's own preview fragment in place of the library's default.
                PicturePreviewFragment.newInstance()
            }
            .startActivityPreview(
                0,
                false,
                ArrayList(localMedias))
    }

}
