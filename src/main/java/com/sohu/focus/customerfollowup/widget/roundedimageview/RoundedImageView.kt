/*
 * Clips the image to a path built in onSizeChanged: an oval filling the view when riv_oval is set,
 * otherwise a rectangle with riv_corner_radius on all four corners. onDraw skips the clip when
 * neither applies.
 */
package com.sohu.focus.customerfollowup.widget.roundedimageview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.sohu.focus.customerfollowup.R

/** ImageView clipped to rounded corners (riv_corner_radius) or to an oval (riv_oval). */
class RoundedImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private val radius: Float
    private val oval: Boolean
    private val path = Path()
    private val rect = RectF()

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.RoundedImageView)
        radius = a.getDimension(R.styleable.RoundedImageView_riv_corner_radius, 0f)
        oval = a.getBoolean(R.styleable.RoundedImageView_riv_oval, false)
        a.recycle()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        rect.set(0f, 0f, w.toFloat(), h.toFloat())
        path.reset()
        // When oval is set it wins, and the radius is ignored.
        if (oval) path.addOval(rect, Path.Direction.CW) else path.addRoundRect(rect, radius, radius, Path.Direction.CW)
    }

    override fun onDraw(canvas: Canvas) {
        // With no oval and no radius, it draws as a plain ImageView.
        if (!oval && radius <= 0f) return super.onDraw(canvas)
        val save = canvas.save()
        // Only the image content is clipped; the view's background is drawn before onDraw and
        // keeps square corners.
        canvas.clipPath(path)
        super.onDraw(canvas)
        canvas.restoreToCount(save)
    }
}
