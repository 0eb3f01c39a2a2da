/*
 * Click action that opens a full-screen preview of the client's avatar through the picture
 * selector library, with download hidden and Glide loading the image.
 */
package com.sohu.focus.customerfollowup.client.detail

import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.sohu.focus.customerfollowup.data.ClientDetail
import com.sohu.focus.customerfollowup.picture.GlideEngine
import com.sohu.focus.customerfollowup.picture.PicturePreviewFragment

private class AvatarPreviewClick(private val clientDetailInfo: ClientDetail?, private val activity: ClientDetailActivity) :
        () -> Unit by {
            val avatar = clientDetailInfo?.avatar
            /**
             * With no avatar the click does nothing.
             */
            if (avatar != null) {
                // The remote URL is wrapped as one media item, so the preview starts at index 0 of
                // a one-item list; the injected fragment supplies the preview page.
                PictureSelector.create(activity)
                        .openPreview()
                        .isHidePreviewDownload(true)
                        .setImageEngine(GlideEngine.createGlideEngine())
                        .setInjectActivityPreviewFragment { PicturePreviewFragment.newInstance() }
                        .startActivityPreview(0, false, arrayListOf(LocalMedia.generateHttpAsLocalMedia(avatar)))
            }
        }
