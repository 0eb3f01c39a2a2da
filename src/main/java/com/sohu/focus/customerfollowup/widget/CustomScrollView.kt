/*
 * Scroll container that decides, per vertical drag, whether it scrolls itself or lets the normal
 * touch dispatch handle the move. After the first layout it measures how far its single child can
 * scroll. Upward drags are handled by its own scrolling while scrollY is below that distance.
 * Downward drags are handled the same way while the supplied callback returns true. Each
 * ACTION_DOWN records the start point that the later ACTION_MOVE events measure against.
 */
package com.sohu.focus.customerfollowup.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.view.ViewTreeObserver
import androidx.core.widget.NestedScrollView
import kotlin.math.abs

/**
 * 需要滑动到一定位置时传递给父控件处理的ScrollView
 */
class CustomScrollView : NestedScrollView {
    constructor(context: Context) : super(context) {
        observeDimension()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        mSlop = ViewConfiguration.get(context).scaledTouchSlop.toFloat()
        observeDimension()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        observeDimension()
    }

    private var mDownY = 0f
    private var maxSlideDis = 0f
    private var childScrollToTop: () -> Boolean = { true }
    private var mSlop = 0f


    private fun observeDimension() {
        viewTreeObserver.addOnGlobalLayoutListener(object: ViewTreeObserver.OnGlobalLayoutListener{
            override fun onGlobalLayout() {
                // Child height plus its vertical margins, minus this view's height. For example,
                // 1500 + 20 + 30 − 1000 = 550.
                maxSlideDis = (getChildAt(0).run {
                    height + ((layoutParams as? MarginLayoutParams)?.bottomMargin ?: 0) + ((layoutParams as? MarginLayoutParams)?.topMargin ?: 0)
                } - height).toFloat()
                // The distance is measured only once, so later layout changes keep the first value
                // unless setMaxSlideDis overwrites it.
                viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
    }

    fun setMaxSlideDis(maxSlideDis: Float) {
        this.maxSlideDis = maxSlideDis
    }

    fun needScrollParent(): Boolean {
        return scrollY < maxSlideDis
    }

    fun setScrollToTopCallback(callback: () -> Boolean) {
        this.childScrollToTop = callback
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN ->
                mDownY = ev.rawY

            MotionEvent.ACTION_MOVE -> {
                // The distance is taken from the ACTION_DOWN point, not from the previous move, so
                // it grows over the whole gesture.
                val dy: Float = ev.rawY - mDownY
                // A negative dy means the finger moved up by at least the slop.
                if (dy < 0 && abs(dy) >= mSlop) {
                    if (needScrollParent()) {
                        // Moves are sent straight to this view's own scrolling and marked as
                        // consumed, so child views do not get them.
                        onTouchEvent(ev)
                        return true
                    } else {
                        return super.dispatchTouchEvent(ev)
                    }
                }

                if (dy > 0 && abs(dy) >= mSlop) {
                    if (childScrollToTop()) {
                        onTouchEvent(ev)
                        return true
                    } else {
                        return super.dispatchTouchEvent(ev)
                    }
                }
            }

            else -> Unit
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                mDownY = ev.rawY
            }
            MotionEvent.ACTION_MOVE -> {
                val dy = ev.rawY - mDownY
                // Once a move passes the slop, this view does not intercept, so child views keep
                // receiving the gesture.
                if (abs(dy) >= mSlop) {
                    return false
                }
            }
        }
        return super.onInterceptTouchEvent(ev)

    }
}
