/*
 * Adapts the picture library's ImageEngine interface to Coil. The public load methods pass through
 * the private loadImage, which picks the request data from the url's prefix and enqueues the
 * request on an ImageLoader. Callers reach the single instance through instance. The placeholder
 * and error setters store resource ids on that instance, so a value set once holds for all later
 * loads that use the default request options. The callback and folder variants replace the view
 * target with their own Target and set the result on the views themselves.
 */
package com.sohu.focus.customerfollowup.widget

import android.content.Context
import android.graphics.PointF
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.view.View
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import coil.ComponentRegistry
import coil.ImageLoader
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import coil.decode.VideoFrameDecoder
import coil.fetch.VideoFrameFileFetcher
import coil.fetch.VideoFrameUriFetcher
import coil.load
import coil.request.ImageRequest
import coil.target.Target
import com.luck.picture.lib.engine.ImageEngine
import com.luck.picture.lib.listener.OnImageCompleteCallback
import com.luck.picture.lib.tools.MediaUtils
import com.luck.picture.lib.widget.longimage.ImageSource
import com.luck.picture.lib.widget.longimage.ImageViewState
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView
import com.sohu.focus.customerfollowup.R
import java.io.File

/**
 * 基于coil库的图片加载实现
 */
class CoilImageEngine private constructor() : ImageEngine {

    companion object {
        /** Initialize the singleton instance in a thread-safe manner. */
        val instance: CoilImageEngine by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            CoilImageEngine()
        }
    }

    /**
     * Null means unset, and loadImage's default builder then falls back to
     * R.drawable.placeholder_logo. The value is shared by every caller of the singleton.
     */
    private var placeholderResId: Int? = null
    private var errorResId: Int? = null

    /**
     * Returns the same instance so calls chain, as in instance.placeholder(a).error(b). It only
     * takes effect for loads that keep loadImage's default builder, because any custom builder
     * replaces that block.
     */
    fun placeholder(@DrawableRes drawableResId: Int): CoilImageEngine {
        this.placeholderResId = drawableResId
        return this
    }

    fun error(@DrawableRes drawableResId: Int): CoilImageEngine {
        this.errorResId = drawableResId
        return this
    }

    override fun loadImage(context: Context, url: String, imageView: ImageView) {
        loadImage(imageView, url)
    }

    override fun loadImage(
        context: Context,
        url: String,
        imageView: ImageView,
        longImageView: SubsamplingScaleImageView
    ) {
    }

    override fun loadImage(
        context: Context,
        url: String,
        imageView: ImageView,
        longImageView: SubsamplingScaleImageView,
        callback: OnImageCompleteCallback?
    ) {
        // The custom Target replaces the target(view) set inside loadImage, so Coil does not put
        // the image into imageView; onSuccess decides which view shows it. No placeholder or error
        // resource is applied here, because this builder replaces the default one.
        loadImage(imageView, url, builder = {
            target(object : Target {

                override fun onStart(placeholder: Drawable?) {
                    callback?.onShowLoading()
                }

                override fun onError(error: Drawable?) {
                    callback?.onHideLoading()
                }

                override fun onSuccess(result: Drawable) {
                    callback?.onHideLoading()
                    // Exactly one of the two views is made visible, and the choice depends on the
                    // decoded image's intrinsic width and height.
                    val isLongImg = MediaUtils.isLongImg(result.intrinsicWidth, result.intrinsicHeight)
                    longImageView.setVisibility(if (isLongImg) View.VISIBLE else View.GONE)
                    imageView.visibility = if (isLongImg) View.GONE else View.VISIBLE
                    if (isLongImg) {
                        // 加载长图处理
                        // 是否支持缩放
                        longImageView.isQuickScaleEnabled = true
                        longImageView.isZoomEnabled = true
                        // 是否支持双击放大
                        longImageView.setDoubleTapZoomDuration(100)
                        longImageView.setMinimumScaleType(2)
                        longImageView.setDoubleTapZoomDpi(2)
                        // The long-image view gets the bitmap directly and a fresh view state
                        // rather than a Coil request.
                        longImageView.setImage(
                            ImageSource.bitmap((result as BitmapDrawable).bitmap),
                            ImageViewState(0f, PointF(0f, 0f), 0)
                        )
                    } else {
                        // 普通图片处理
                        imageView.load(result)
                    }
                }
            })
        })
    }

    override fun loadFolderImage(context: Context, url: String, imageView: ImageView) {
        // The scale type is set before enqueueing, so the placeholder is drawn with it as well.
        imageView.scaleType = ImageView.ScaleType.FIT_CENTER
        // The request decodes at 180×180, clears any transformations and shows the library
        // placeholder. The Target then wraps the bitmap in a RoundedBitmapDrawable instead of
        // letting Coil set it.
        loadImage(imageView, url,
            builder = {
                size(180, 180)
                transformations()
                placeholder(com.luck.picture.lib.R.drawable.picture_image_placeholder)
                target(object : Target {
                    override fun onStart(placeholder: Drawable?) {
                    }

                    override fun onError(error: Drawable?) {}

                    override fun onSuccess(result: Drawable) {
                        val drawable = RoundedBitmapDrawableFactory.create(
                            context.resources, (result as BitmapDrawable).bitmap
                        )
                        // RoundedBitmapDrawable takes its corner radius in pixels.
                        drawable.cornerRadius = 8f
                        imageView.setImageDrawable(drawable)
                    }
                })
            })

    }

    /**
     * Builds its own loader instead of using Context.imageLoader, so it has the animated-image
     * decoder but not the video-frame components. The default builder is kept, so the placeholder
     * and error settings apply.
     */
    override fun loadAsGifImage(context: Context, url: String, imageView: ImageView) {
        val imageLoaderBuilder = ImageLoader.Builder(context)
        val componentRegistryBuilder = ComponentRegistry.Builder()
        // The ImageDecoder-based decoder needs API 28 (P). Older devices use Coil's GifDecoder
        // instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            componentRegistryBuilder.add(ImageDecoderDecoder(context))
        } else {
            componentRegistryBuilder.add(GifDecoder())
        }

        loadImage(
            imageView, url, imageLoaderBuilder.componentRegistry(componentRegistryBuilder.build())
                .build()
        )
    }

    /**
     * Center-crop fills the grid cell, and size(200, 200) bounds the decoded size. Because this
     * builder is custom, no error drawable is set.
     */
    override fun loadGridImage(context: Context, url: String, imageView: ImageView) {
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        loadImage(imageView, url, builder = {
            size(200, 200)
            placeholder(com.luck.picture.lib.R.drawable.picture_image_placeholder)
        })
    }

    /**
     * The builder lambda runs after data and target(view) are set, so it can override either one.
     * Passing any builder discards the default placeholder and error block entirely.
     */
    private fun loadImage(view: ImageView, url: String,
                          imageLoader: ImageLoader = view.context.imageLoader(),
                          builder: (ImageRequest.Builder.() -> Unit) = {
                              placeholder(placeholderResId ?: R.drawable.placeholder_logo)
                              error(errorResId ?: R.drawable.placeholder_logo)
                          }) {
        when {
            url.startsWith("content://") -> {
                val realUrl = Uri.parse(url)
                val req = ImageRequest.Builder(view.context)
                    .data(realUrl)
                    .target(view).apply(builder).build()
                imageLoader.enqueue(req)
            }
            url.startsWith("http://") || url.startsWith("https://") -> {
                val req = ImageRequest.Builder(view.context)
                    .data(url)
                    .target(view).apply(builder).build()
                imageLoader.enqueue(req)
            }
            else -> {
                val realFile = File(url)
                val req = ImageRequest.Builder(view.context)
                    .data(realFile)
                    .target(view).apply(builder)
                    .build()
                imageLoader.enqueue(req)
            }
        }
    }

    /**
     * Builds a new loader on each call. Video-frame fetchers are registered for File and Uri data,
     * and VideoFrameDecoder is added as well, so a local video file or a content Uri can load as a
     * still frame.
     */
    private fun Context.imageLoader(): ImageLoader {
        return with(ImageLoader.Builder(this)) {
            val componentRegistry = ComponentRegistry.Builder()
            componentRegistry.add(VideoFrameFileFetcher(this@imageLoader), File::class.java)
            componentRegistry.add(VideoFrameUriFetcher(this@imageLoader), Uri::class.java)
            componentRegistry.add(VideoFrameDecoder(this@imageLoader))
            componentRegistry(componentRegistry.build())
        }.build()
    }
}
