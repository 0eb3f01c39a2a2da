/*
 * Adapts PictureSelector's ImageEngine calls to Glide requests, one method per kind of picture.
 * Each load first checks the context with ActivityCompatHelper.assertValidRequest and does nothing
 * if that check fails. The placeholder flag is fixed at creation through createGlideEngine and
 * affects only album covers and grid thumbnails.
 */
package com.sohu.focus.customerfollowup.picture

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.luck.picture.lib.engine.ImageEngine
import com.luck.picture.lib.utils.ActivityCompatHelper
import com.luck.picture.lib.R

/**
 * PictureSelector's image loading, through Glide. With placeholder false the album thumbnails load
 * without the placeholder picture.
 */
class GlideEngine private constructor(private val placeholder: Boolean) : ImageEngine {

    companion object {
        fun createGlideEngine(placeholder: Boolean = true): GlideEngine = GlideEngine(placeholder)
    }

    override fun loadImage(context: Context, url: String, imageView: ImageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) return
        Glide.with(context).load(url).into(imageView)
    }

    override fun loadImage(context: Context, imageView: ImageView, url: String, maxWidth: Int, maxHeight: Int) {
        if (!ActivityCompatHelper.assertValidRequest(context)) return
        // The picture is decoded at maxWidth by maxHeight pixels rather than at its full size.
        Glide.with(context).load(url).override(maxWidth, maxHeight).into(imageView)
    }

    override fun loadAlbumCover(context: Context, url: String, imageView: ImageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) return
        // Covers load as bitmaps at half the target size, are cropped to fill, and then get
        // 8-pixel rounded corners.
        val request = Glide.with(context).asBitmap().load(url).sizeMultiplier(0.5f)
            .transform(CenterCrop(), RoundedCorners(8))
        (if (placeholder) request.placeholder(R.drawable.ps_image_placeholder) else request).into(imageView)
    }

    override fun loadGridImage(context: Context, url: String, imageView: ImageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) return
        // Grid cells always decode at 200 by 200 pixels, centre-cropped.
        val request = Glide.with(context).load(url).override(200, 200).centerCrop()
        (if (placeholder) request.placeholder(R.drawable.ps_image_placeholder) else request).into(imageView)
    }

    /**
     * Pauses every request of the Glide request manager for this context until resumeRequests is
     * called.
     */
    override fun pauseRequests(context: Context) {
        Glide.with(context).pauseRequests()
    }

    override fun resumeRequests(context: Context) {
        Glide.with(context).resumeRequests()
    }
}
