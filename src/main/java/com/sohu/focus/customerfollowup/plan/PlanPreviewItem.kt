/*
 * Builds one row of a plan preview in code, with no XML layout: an icon, a grey label and a dark
 * content text placed side by side in a ConstraintLayout. The init block first creates and
 * attaches the three children, each with a generated id, and then clones, edits and applies one
 * constraint set. Callers fill the row afterwards through setLabel and setContent. setContent
 * gives the text after the first hyphen the "normal" font family.
 */
package com.sohu.focus.customerfollowup.plan

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.TypefaceSpan
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.compose.ui.graphics.toArgb
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.widget.CustomTextView
import com.sohu.focus.customerfollowup.widget.theme.color_222222
import com.sohu.focus.customerfollowup.widget.theme.color_999999
import com.sohu.focus.kernel.utils.ScreenUtil

class PlanPreviewItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = -1
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val constraintSet = ConstraintSet()
    private lateinit var iconLayout: FrameLayout
    private lateinit var labelView: TextView
    private lateinit var contentView: TextView

    init {
        addIcon()
        addLabel()
        addContent()

        // Cloning reads the children that are attached at this point, so it must come after the
        // three add calls.
        constraintSet.clone(this)

        // iconLayout
        constraintSet.connect(iconLayout.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
        // Tying both the top and the bottom to the label centres the 19dp icon box on the label,
        // even when the label is taller than its 19dp minimum.
        constraintSet.connect(iconLayout.id, ConstraintSet.TOP, labelView.id, ConstraintSet.TOP)
        constraintSet.connect(iconLayout.id, ConstraintSet.BOTTOM, labelView.id, ConstraintSet.BOTTOM)

        // labelView
        constraintSet.connect(labelView.id, ConstraintSet.START, iconLayout.id, ConstraintSet.END, ScreenUtil.getDpToPx(5))
        // Only the label is tied to the parent's top. The icon and the content hang off the label,
        // so the label sets the row's vertical position.
        constraintSet.connect(labelView.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)

        // contentView
        constraintSet.connect(contentView.id, ConstraintSet.START, labelView.id, ConstraintSet.END, ScreenUtil.getDpToPx(10))
        // Aligning baselines keeps the first content line level with the label text, even though
        // the two views use different gravity and line heights.
        constraintSet.connect(contentView.id, ConstraintSet.BASELINE, labelView.id, ConstraintSet.BASELINE)
        // With its end tied to the parent and a MATCH_CONSTRAINT width, the content gets the width
        // left after the icon, the label and the 5dp and 10dp gaps, and wraps inside it.
        constraintSet.connect(contentView.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)


        constraintSet.applyTo(this)
    }

    /**
     * 左侧图标
     */
    private fun addIcon() {
        // The container's fixed 19dp height matches the minimum height of the label and the
        // content, so the icon lines up with a single text line.
        iconLayout = FrameLayout(context).apply {
            id = View.generateViewId()
            layoutParams = LayoutParams(
                LayoutParams.WRAP_CONTENT,
                ScreenUtil.getDpToPx(19)
            )
        }

        val iconView = ImageView(context).apply {
            val params = FrameLayout.LayoutParams(
                ScreenUtil.getDpToPx(11),
                ScreenUtil.getDpToPx(11)
            )
            // Centring the 11dp icon vertically in the 19dp box leaves 4dp above and 4dp below it.
            params.gravity = Gravity.CENTER_VERTICAL
            layoutParams = params
            setImageResource(R.drawable.icon_plan_preview_item)
        }
        iconLayout.addView(iconView)
        addView(iconLayout)
    }

    /**
     * 标签
     */
    private fun addLabel() {
        labelView = TextView(context).apply {
            id = View.generateViewId()
            val params = MarginLayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
            )
            // The 19dp minimum with centred gravity keeps a short one-line label as tall as the
            // icon box.
            minHeight = ScreenUtil.getDpToPx(19)
            layoutParams = params
            gravity = Gravity.CENTER
            setTextColor(color_999999.toArgb())
            textSize = 13f
        }
        addView(labelView)
    }

    /**
     * 内容文本
     */
    private fun addContent() {
        contentView = CustomTextView(context).apply {
            id = View.generateViewId()
            // The width comes from the start and end connections set in init, not from the text.
            val params = LayoutParams(
                LayoutParams.MATCH_CONSTRAINT,
                LayoutParams.WRAP_CONTENT
            )
            minHeight = ScreenUtil.getDpToPx(19)
            // A line height equal to the 19dp minimum height makes each wrapped line advance by
            // one icon-row height.
            setLineHeight(ScreenUtil.getDpToPx(19))
            layoutParams = params
            gravity = Gravity.CENTER_VERTICAL
            setTextColor(color_222222.toArgb())
            textSize = 13f
        }
        addView(contentView)
    }

    fun setLabel(label: String) {
        labelView.text = label
    }

    fun setContent(content: String) {
        // 包含“-”时，为第一个“-”之后的文字设置 normal 字体
        if(content.contains("-")) {
            // Points just past the first hyphen. For "100-200" the index is 4, so the span covers
            // "200" and the hyphen keeps the default face. A trailing hyphen gives an empty span,
            // because start equals the length.
            val index = content.indexOf("-") + 1
            val spannableString = SpannableString(content.subSequence(0, content.length))
            spannableString.setSpan(
                TypefaceSpan("normal"),
                index,
                content.length, // 查询文本的长度
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            contentView.text = spannableString
        } else {
            contentView.text = content
        }
    }
}
