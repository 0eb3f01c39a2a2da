package com.sohu.focus.customerfollowup.widget.span

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.style.DynamicDrawableSpan
import android.util.Log
import java.lang.ref.WeakReference

/**
 * 图片span，可使用图片/bitmap/drawable创建
 */
class FImageSpan : DynamicDrawableSpan {
    /**
     * Set by the drawable and bitmap constructors; when non-null it wins over the Uri and the
     * resource id in getDrawable.
     */
    private var mDrawable: Drawable? = null
    private var mResourceId: Int = 0
    private var mContentUri: Uri? = null
    private var mContext: Context? = null
    /**
     * Weak cache of the last drawable built by getDrawable, so a Uri or resource is not decoded
     * again on every draw while the drawable is still reachable.
     */
    private var mDrawableRef: WeakReference<Drawable>? = null

    /**
     * Only set by the constructors that take a source string or a Uri; null for bitmap, resource
     * and plain drawable spans.
     */
    var source: String? = null
        private set

    /**
     * A constructor for the ImageSpan.
     *
     * @param drawable    The drawable to be used as the span.
     * @param verticalAlignment Alignment for the span.
     * @see .ALIGN_BOTTOM
     * @see .ALIGN_BASELINE
     */
    constructor(drawable: Drawable, verticalAlignment: Int = ALIGN_BOTTOM) : super(verticalAlignment) {
        mDrawable = drawable
    }

    /**
     * A constructor for the ImageSpan.
     *
     * @param drawable    The drawable to be used as the span.
     * @param verticalAlignment Alignment for the span.
     * @param source      the Uri/url string
     * @see .ALIGN_BOTTOM
     * @see .ALIGN_BASELINE
     */
    constructor(drawable: Drawable, source: String, verticalAlignment: Int = ALIGN_BOTTOM) : super(verticalAlignment) {
        mDrawable = drawable
        this.source = source
    }

    /**
     * A constructor for the ImageSpan.
     *
     * @param bitmap      The bitmap to be used as the span.
     * @param verticalAlignment Alignment for the span.
     * @see .ALIGN_BOTTOM
     * @see .ALIGN_BASELINE
     */
    constructor(context: Context, bitmap: Bitmap, verticalAlignment: Int = ALIGN_BOTTOM) : super(verticalAlignment) {
        // Negative intrinsic sizes are clamped to 0 so the bounds are never inverted.
        mContext = context
        mDrawable = BitmapDrawable(context.resources, bitmap)
        val width = mDrawable!!.intrinsicWidth
        val height = mDrawable!!.intrinsicHeight
        mDrawable!!.setBounds(0, 0, if (width > 0) width else 0,
                if (height > 0) height else 0)
    }

    /**
     * A constructor for the ImageSpan.
     *
     * @param context  the Context used to load the drawable.
     * @param uri      the Uri used to load the drawable.
     * @param verticalAlignment Alignment for the span.
     * @see .ALIGN_BOTTOM
     * @see .ALIGN_BASELINE
     */
    constructor(context: Context, uri: Uri, verticalAlignment: Int = ALIGN_BOTTOM) : super(verticalAlignment) {
        mContext = context
        mContentUri = uri
        source = uri.toString()
    }

    /**
     * A constructor for the ImageSpan.
     *
     * @param context     The context for the drawable resource.
     * @param resourceId  The resource identifier of the drawable.
     * @param verticalAlignment Alignment for the span.
     * @see .ALIGN_BOTTOM
     * @see .ALIGN_BASELINE
     */
    constructor(context: Context, resourceId: Int, verticalAlignment: Int = ALIGN_BOTTOM) : super(verticalAlignment) {
        mContext = context
        mResourceId = resourceId
    }

    /**
     * Resolution order is drawable, then content Uri, then resource id. A failed load is only
     * logged, and an empty drawable with zero bounds is returned in its place.
     */
    override fun getDrawable(): Drawable {
        var d: Drawable? = null
        if (mDrawable != null) {
            d = mDrawable
        } else if (mContentUri != null) {
            try {
                val `is` = mContext!!.contentResolver.openInputStream(mContentUri!!)
                val bitmap = BitmapFactory.decodeStream(`is`)
                d = BitmapDrawable(mContext!!.resources, bitmap)
                // Bounds are needed before drawing; a drawable with empty bounds draws nothing and
                // sizes the span as zero.
                d.setBounds(0, 0, d.intrinsicWidth, d.intrinsicHeight)
                // The stream is only closed on the success path; an exception while decoding skips
                // this close.
                `is`!!.close()
            } catch (e: Exception) {
                Log.e("ImageSpan", "Failed to loaded content " + mContentUri, e)
            }

        } else {
            try {
                d = mContext!!.getDrawable(mResourceId)!!
                d.setBounds(0, 0, d.intrinsicWidth, d.intrinsicHeight)
            } catch (e: Exception) {
                Log.e("ImageSpan", "Unable to find resource: " + mResourceId)
            }

        }

        return d ?: ColorDrawable()
    }

    override fun draw(canvas: Canvas, text: CharSequence, start: Int, end: Int,
                      x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        val b = getCachedDrawable()
        canvas.save()

        // By default the drawable's bottom sits on the line bottom; with bounds bottom 40 and line
        // bottom 100 it is shifted down by 60.
        var transY = bottom - b.bounds.bottom
        if (mVerticalAlignment == DynamicDrawableSpan.ALIGN_BASELINE) {
            // Baseline alignment lifts the image by the font descent so its bottom rests on the
            // text baseline.
            transY -= paint.fontMetricsInt.descent
        } else if (mVerticalAlignment == DynamicDrawableSpan.ALIGN_CENTER) {
            // Center alignment centres the bounds in the line: top 0, bottom 100, height 40 gives
            // a shift of 30.
            transY = (top + (bottom - top) / 2
                    - b.bounds.height() / 2)
        }

        canvas.translate(x, transY.toFloat())
        b.draw(canvas)
        // Restore undoes the translate so text drawn after the span is not offset.
        canvas.restore()

    }

    /**
     * Returns the cached drawable, refreshing it as necessary.
     */
    private fun getCachedDrawable(): Drawable {
        var d: Drawable? = null

        if (mDrawableRef != null) {
            d = mDrawableRef!!.get()
        }

        if (d == null) {
            // Rebuilds through getDrawable when nothing is cached or the weak reference has been
            // cleared.
            d = drawable
            mDrawableRef = WeakReference(d)
        }

        return d
    }
}
