/*
 * Draws a vertical wheel of text rows and maps touch onto a float scroll position, with item i
 * centred at i × itemHeight. Drags move that position directly through a GestureDetector. Flings
 * and settling run through a Scroller, whose value computeScroll copies back each frame, and
 * onDraw fades rows by their distance from the centre. The selection and listener are updated once
 * a target is known, at fling start or on release, not when the animation ends. Until setItems is
 * called there are no rows and no listener.
 */
package com.sohu.focus.customerfollowup.widget.pickerview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.Scroller
import com.sohu.focus.customerfollowup.R
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * A wheel of text items: the middle row is the selected one; dragging or flinging always settles
 * on an item and reports it to the listener given with [setItems].
 */
class PickerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {

    /** What a picker row shows. */
    interface PickerItem {
        val text: String
    }

    private var items: List<PickerItem> = emptyList()
    private var listener: ((PickerItem) -> Unit)? = null
    private val itemHeight: Int
    /**
     * Rows shown on each side of the centre; the preferred height is itemHeight × (2 ×
     * visibleOffset + 1), e.g. 40dp and 2 give 200dp.
     */
    private val visibleOffset: Int
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }
    /**
     * Every row uses this colour; only its alpha changes with distance.
     */
    private val selectedColor: Int
    private val scroller = Scroller(context)

    /** Scroll position in px; item i is selected at i * itemHeight. */
    private var position = 0f
    /**
     * Index of the centred item, clamped into range by select and settle.
     */
    private var selected = 0

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.PickerView)
        itemHeight = a.getDimensionPixelSize(
            R.styleable.PickerView_itemHeight,
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40f, resources.displayMetrics).toInt()
        )
        visibleOffset = a.getInt(R.styleable.PickerView_preferredMaxOffsetItemCount, 2)
        paint.textSize = a.getDimension(
            R.styleable.PickerView_textSize,
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16f, resources.displayMetrics)
        )
        selectedColor = a.getColor(R.styleable.PickerView_textColor, Color.parseColor("#222222"))
        a.recycle()
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : PickerItem> setItems(items: List<T>, listener: (T) -> Unit) {
        this.items = items
        // Wrapped so the field accepts any PickerItem; the items handed to it come from the list
        // passed together with this listener.
        this.listener = { listener(it as T) }
        scroller.forceFinished(true)
        // Starts at the first item without calling the listener.
        select(0, notify = false)
    }

    fun notifyDataSetChanged() {
        // Keeps the current selection, clamped to the new size: selected 7 in a list that shrinks
        // to 5 becomes 4, and an empty list gives 0.
        select(selected.coerceIn(0, (items.size - 1).coerceAtLeast(0)), notify = false)
    }

    fun setSelectedItemPosition(position: Int) {
        scroller.forceFinished(true)
        // Calls the listener even when the index is unchanged.
        select(position, notify = true)
    }

    val selectedItemPosition: Int get() = selected

    private fun select(index: Int, notify: Boolean) {
        selected = if (items.isEmpty()) 0 else index.coerceIn(0, items.size - 1)
        position = selected * itemHeight.toFloat()
        if (notify) items.getOrNull(selected)?.let { listener?.invoke(it) }
        invalidate()
    }

    private fun settle() {
        if (items.isEmpty()) return
        // Rounds to the nearest item: position 130 with itemHeight 40 gives 3.25, so target 3, and
        // the scroller animates −10px to 120.
        val target = (position / itemHeight).roundToInt().coerceIn(0, items.size - 1)
        val changed = target != selected
        scroller.startScroll(0, position.toInt(), 0, target * itemHeight - position.toInt())
        selected = target
        if (changed) items.getOrNull(target)?.let { listener?.invoke(it) }
        postInvalidateOnAnimation()
    }

    private val gestures = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent): Boolean {
            // Stops any running animation so a touch freezes the wheel where it is.
            scroller.forceFinished(true)
            return true
        }

        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            // The last item's position is the upper bound; a positive distanceY (finger moving up)
            // moves towards later items.
            val max = ((items.size - 1).coerceAtLeast(0) * itemHeight).toFloat()
            position = (position + distanceY).coerceIn(0f, max)
            invalidate()
            return true
        }

        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            val max = (items.size - 1).coerceAtLeast(0) * itemHeight
            // Velocity is negated because a downward finger gives a positive velocityY, which must
            // lower the position.
            scroller.fling(0, position.toInt(), 0, -velocityY.toInt(), 0, 0, 0, max)
            // Lands the fling on a whole item.
            val end = ((scroller.finalY.toFloat() / itemHeight).roundToInt() * itemHeight).coerceIn(0, max)
            // Overriding finalY makes the animation end on the item: a final y of 215 at height 40
            // gives 5.375, so 5, so 200.
            scroller.finalY = end
            val target = end / itemHeight
            if (target != selected) {
                selected = target
                items.getOrNull(target)?.let { listener?.invoke(it) }
            }
            postInvalidateOnAnimation()
            return true
        }
    })

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val handled = gestures.onTouchEvent(event)
        // Settles only when no fling is running; a fling has already aimed the scroller at an item
        // and set the selection.
        if ((event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) && scroller.isFinished) {
            settle()
        }
        return handled || super.onTouchEvent(event)
    }

    override fun computeScroll() {
        if (scroller.computeScrollOffset()) {
            position = scroller.currY.toFloat()
            postInvalidateOnAnimation()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val height = itemHeight * (visibleOffset * 2 + 1)
        setMeasuredDimension(
            getDefaultSize(suggestedMinimumWidth, widthMeasureSpec),
            resolveSize(height, heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        val centerY = height / 2f
        // One extra row is drawn beyond visibleOffset on each side so rows sliding in are already
        // present: position 100, height 40, offset 2 gives rows 0 to 5 (or the last index); an
        // empty list makes last −1 and draws nothing.
        val first = ((position / itemHeight).toInt() - visibleOffset - 1).coerceAtLeast(0)
        val last = ((position / itemHeight).toInt() + visibleOffset + 1).coerceAtMost(items.size - 1)
        for (i in first..last) {
            val offset = i * itemHeight - position
            val distance = abs(offset) / itemHeight
            paint.color = selectedColor
            // Alpha falls off linearly in rows: with visibleOffset 2, the centre row gets 255, one
            // row away 170, two rows 85, and no row goes below 40.
            paint.alpha = (255 * (1f - distance / (visibleOffset + 1))).toInt().coerceIn(40, 255)
            // Shifts the baseline by half the ascent plus descent so the text is vertically
            // centred on its row.
            val baseline = centerY + offset - (paint.descent() + paint.ascent()) / 2f
            canvas.drawText(items[i].text, width / 2f, baseline, paint)
        }
    }
}
