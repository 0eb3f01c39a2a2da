/*
 * Data-binding adapters that let layout XML set margins, size and visibility from bound values and
 * load image URLs into an ImageView through Coil's shared loader. Each size adapter edits the
 * view's existing layout params in place and assigns them back so the change is applied.
 */
package com.sohu.focus.customerfollowup.utils

import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.databinding.BindingAdapter
import coil.Coil
import coil.request.ImageRequest

@BindingAdapter("android:layout_marginStart")
fun View.setLayoutMarginStart(marginStart: Float) {
    // The parent must supply MarginLayoutParams, or the cast throws ClassCastException. The float
    // is truncated, so 12.9 becomes 12 pixels.
    val layoutParams = layoutParams as ViewGroup.MarginLayoutParams
    layoutParams.marginStart = marginStart.toInt()
    this.layoutParams = layoutParams
}

@BindingAdapter("android:layout_marginEnd")
fun View.setLayoutMarginEnd(marginEnd: Float) {
    val layoutParams = layoutParams as ViewGroup.MarginLayoutParams
    layoutParams.marginEnd = marginEnd.toInt()
    this.layoutParams = layoutParams
}

@BindingAdapter("android:layout_width")
fun View.setLayoutWidth(width: Number) {
    val layoutParams = layoutParams
    // Any Number is truncated with toInt, so a bound -1 or -2 sets MATCH_PARENT or WRAP_CONTENT.
    layoutParams.width = width.toInt()
    this.layoutParams = layoutParams
}

@BindingAdapter("android:layout_height")
fun View.setLayoutHeight(height: Number) {
    val layoutParams = layoutParams
    layoutParams.height = height.toInt()
    this.layoutParams = layoutParams
}

@BindingAdapter("android:visibility")
fun View.setVisibility(visible: Boolean) {
    // False hides the view with GONE, so it also gives up its layout space.
    visibility = if (visible) View.VISIBLE else View.GONE
}

@BindingAdapter("android:src")
fun ImageView.setImageResource(resource: Int) {
    setImageResource(resource)
}

/**
 * Data binding picks among these overloads by which of src, placeholder and error the XML sets;
 * the request loads asynchronously into this view.
 */
@BindingAdapter("android:src", "android:placeholder")
fun ImageView.setImageUrl(imageUrl: String?, placeholder: Drawable?) {
    val imageLoader = Coil.imageLoader(context)
    val request = ImageRequest.Builder(context)
            .data(imageUrl)
            .target(this)
            .apply {
                crossfade(true)
                placeholder(placeholder)
            }
            .build()
    imageLoader.enqueue(request)
}

@BindingAdapter("android:src", "android:placeholder", "android:error")
fun ImageView.setImageUrl(imageUrl: String?, placeholder: Drawable?, error: Drawable?) {
    val imageLoader = Coil.imageLoader(context)
    val request = ImageRequest.Builder(context)
            .data(imageUrl)
            .target(this)
            .apply {
                crossfade(true)
                placeholder(placeholder)
                error(error)
            }
            .build()
    imageLoader.enqueue(request)
}

/**
 * Plain variant, with no crossfade or placeholder.
 */
@BindingAdapter("android:src")
fun ImageView.setImageUrl(imageUrl: String?) {
    val imageLoader = Coil.imageLoader(context)
    val request = ImageRequest.Builder(context)
            .data(imageUrl)
            .target(this)
            .build()
    imageLoader.enqueue(request)
}
