/*
 * Text view that sets each line's height close to the glyphs' real extent. Font padding is turned
 * off in every constructor. Each non-empty text passed to setText gets a line-height span that
 * trims the font's ascent and descent toward the measured bounds of that text.
 */
package com.sohu.focus.customerfollowup.widget

import android.content.Context
import android.graphics.Paint
import android.graphics.Rect
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.LineHeightSpan
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import kotlin.math.abs

class ExcludeFontPaddingTextView : AppCompatTextView {

    constructor(context: Context) : super(context) {
        includeFontPadding = false
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        includeFontPadding = false
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
    ) : super(context, attrs, defStyleAttr) {
        includeFontPadding = false
    }

    override fun setText(text: CharSequence?, type: BufferType?) {
        super.setText(getCustomText(text), type)
    }

    private fun getCustomText(text: CharSequence?): SpannableStringBuilder? {
        if (text != null) {
            val rect = Rect()
            // Bounds are taken once per setText, over the whole text, with the paint as it is at
            // that moment.
            paint.getTextBounds(text.toString(), 0, text.length, rect)
            return SpannableStringBuilder(text).apply {
                if (text.isNotEmpty()) setSpan(object : LineHeightSpan {
                    override fun chooseHeight(
                        text: CharSequence,
                        start: Int,
                        end: Int,
                        spanstartv: Int,
                        lineHeight: Int,
                        fm: Paint.FontMetricsInt,
                    ) {
                        val originHeight = fm.descent - fm.ascent
                        val minHeight = maxOf(textSize.toInt(), rect.bottom - rect.top)
                        val topSpace = abs(fm.ascent - rect.top)
                        val bottomSpace = fm.descent - rect.bottom
                        val minSpace = minOf(topSpace, bottomSpace)
                        // Example: ascent -40, descent 12, bounds -30 to 2 and size 44 give height
                        // 52, minimum 44 and both spaces 10, so 4 is taken from each side.
                        val shouldReduceHeight = originHeight - minHeight
                        val shouldReduceSpace = shouldReduceHeight / 2

                        if (shouldReduceSpace < minSpace) {
                            fm.ascent += shouldReduceSpace
                            fm.descent -= shouldReduceSpace
                        } else if (topSpace < bottomSpace) {
                            fm.ascent = rect.top
                            fm.descent = fm.ascent + minHeight
                        } else {
                            fm.descent = rect.bottom
                            fm.ascent = fm.descent - minHeight
                        }
                    }
                }, 0, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        // Null text stays null for the superclass.
        return null
    }
}
