/*
 * When the content width is narrower than the current layout, this re-wraps the text with a
 * StaticLayout at that width and replaces it with those lines joined by newlines. It then runs the
 * normal measure. With no layout yet, or enough width, the text is left alone.
 */
package com.sohu.focus.customerfollowup.widget

import android.content.Context
import android.text.StaticLayout
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class CustomTextView@JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * 中文
     */
    private val CHINESE_PATTERN: Regex = "[\\u4E00-\\u9FA5]+".toRegex()

    /**
     * 标点符号
     */
    private val PUNCTUATION_PATTERN: Regex = "[\\p{P}]+".toRegex()

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val layout = this.layout
        // Before the first layout pass there is nothing to compare against, so the text stays as
        // set.
        if (layout == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }

        val measuredWidth = MeasureSpec.getSize(widthMeasureSpec)
        // Content width for the re-wrap, e.g. a 300px spec with 16px padding on each side gives
        // 268px.
        val width = measuredWidth - paddingLeft - paddingRight

        // 该层少于该布局的最大长度就不需要管了
        if (width.toFloat() >= layout.width) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }

        val lines: ArrayList<String> = arrayListOf()
        val string = this.text.toString()
        // Only the re-wrapped lines are collected; they already cover the whole original text.

        val textPaint = this.paint

        val staticLayout = StaticLayout.Builder
            .obtain(string, 0, string.length, textPaint, width)
            .build()

        // 按可用宽度重新排版后的行数
        val lineCount = staticLayout.lineCount

        var lastWord = ""


        for (line in 0 until lineCount) {
            val lineStartIndex = staticLayout.getLineStart(line)
            val lineEndIndex = staticLayout.getLineEnd(line)

            val item = string.substring(lineStartIndex, lineEndIndex)
            // An empty wrapped line has no final character.
            val char = item.lastOrNull()?.toString() ?: ""

            lastWord = if (char.matches(CHINESE_PATTERN) || char.matches(PUNCTUATION_PATTERN)) {
                lastWord + char
            } else {
                ""
            }

            // 按行切分字符串
            lines.add(item.removeSuffix("\n"))
        }

        this.text = lines.joinToString("\n")
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}
