/*
 * Renders a plan as a white shareable card from a binding-inflated layout and keeps a copy of
 * every value it is given. Each add call turns a map's entries, in the map's iteration order, into
 * PlanPreviewItem rows appended to one container. The optional sections become visible only when
 * their map or text is non-empty. Seven watermark views share one text and one visibility switch.
 * clone replays the stored values into another PlanShareView, then measures it and lays it out at
 * this view's width.
 */
package com.sohu.focus.customerfollowup.plan

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ImageSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb

import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.databinding.LayoutPlanShareContentBinding
import com.sohu.focus.customerfollowup.widget.span.FImageSpan
import com.sohu.focus.customerfollowup.widget.span.SpacerSpan
import com.sohu.focus.kernel.utils.ScreenUtil

import kotlin.math.min

class PlanShareView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = -1
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * These hold the last value passed to each setter. clone reads them, so every setter stores
     * its input before it updates the views.
     */
    private var planName = ""
    private var estateInfo: Map<String, String> = mapOf()
    private var payableInfo: Map<String, String> = mapOf()
    private var loadInfo: Map<String, String> = mapOf()
    private var loadInfoSecond: Map<String, String> = mapOf()
    private var loadInfoThree: Map<String, String> = mapOf()
    private var otherInfo: Map<String, String> = mapOf()
    private var suggestText = ""
    private var createInfo = ""
    private var markerText = ""

    /**
     * Filled once in init with the seven watermark views from the layout, then only iterated.
     */
    private var markerViews = mutableListOf<WatermarkView>()

    private lateinit var binding: LayoutPlanShareContentBinding

    init {
        setBackgroundColor(Color.White.toArgb())

        // Inflated with attachToParent set to true, so the layout's root becomes this frame's
        // child immediately.
        binding =
            LayoutPlanShareContentBinding.inflate(LayoutInflater.from(context), this, true)

        markerViews.add(binding.markerView1)
        markerViews.add(binding.markerView2)
        markerViews.add(binding.markerView3)
        markerViews.add(binding.markerView4)
        markerViews.add(binding.markerView5)
        markerViews.add(binding.markerView6)
        markerViews.add(binding.markerView7)
    }

    fun setPlanName(planName: String) {
        this.planName = planName

        // 规划书名字符串分割
        var count = 13
        // Cuts the name into chunks of 13 characters. A 30-character name gives chunks of 13, 13
        // and 4, joined by two line breaks. An empty name gives no chunks.
        val maxNum = planName.length
        var index = 0
        val result = mutableListOf<String>()
        while (index < maxNum) {
            val endIndex = min(index + count, maxNum)
            val middleResult = planName.substring(index, endIndex)
            result.add(middleResult)
            index = endIndex
        }

        // A fixed three-character suffix is appended to serve as an anchor for the spans set
        // below.
        val fullName = result.joinToString("\n") + "空图片"
        val seal = resources.getDrawable(R.drawable.icon_plan_name_suffix, null)
        // ImageSpan draws the drawable within its bounds, so the bounds must be set to the
        // intrinsic size first.
        seal.setBounds(0, 0, seal.intrinsicWidth, seal.intrinsicHeight)

        val ssb =
            SpannableString(fullName)
        val imageSpan = FImageSpan(seal, ImageSpan.ALIGN_CENTER)
        val wordSpan = SpacerSpan(15)
        // The first suffix character carries the spacer and the last two carry the seal image, so
        // the seal follows the name after a gap. With an empty name, the spacer sits on index 0
        // and the image on indices 1 to 3.
        ssb.setSpan(wordSpan, fullName.length - 3, fullName.length - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        ssb.setSpan(imageSpan, fullName.length - 2, fullName.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.planNameTv.text = ssb

    }

    fun addEstateInfo(map: Map<String, String>) {
        this.estateInfo = map

        // Rows are appended and the container is never cleared, so calling this twice shows every
        // entry twice.
        map.forEach {
            val item = PlanPreviewItem(context).apply {
                layoutParams = LinearLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT
                ).apply {
                    // Every row, including the first, gets a 5dp top margin and the full width.
                    setMargins(0, ScreenUtil.getDpToPx(5), 0, 0)
                }
                setLabel(it.key)
                setContent(it.value)
            }

            binding.estateLayout.addView(item)
        }
    }

    fun addPayableInfo(map: Map<String, String>) {
        this.payableInfo = map

        map.forEach {
            val item = PlanPreviewItem(context).apply {
                layoutParams = LinearLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT
                ).apply {
                    setMargins(0, ScreenUtil.getDpToPx(5), 0, 0)
                }
                setLabel(it.key)
                setContent(it.value)
            }

            binding.payableLayout.addView(item)
        }
    }

    fun addLoanInfo(map: Map<String, String>) {
        this.loadInfo = map
        // Unlike the second and third loan sections, this section's visibility is never changed
        // here. An empty map simply adds no rows.
        map.forEach {
            val item = PlanPreviewItem(context).apply {
                layoutParams = LinearLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT
                ).apply {
                    setMargins(0, ScreenUtil.getDpToPx(5), 0, 0)
                }
                setLabel(it.key)
                setContent(it.value)
            }

            binding.loanOne.addView(item)
        }
    }

    fun addLoanInfoSecond(map: Map<String, String>) {
        this.loadInfoSecond = map
        // An empty map returns before visibility is touched, so the section keeps its current
        // visibility. The third-loan and other-info methods work the same way.
        if (map.isEmpty()) return

        binding.loanSecondLayout.visibility = View.VISIBLE
        map.forEach {
            val item = PlanPreviewItem(context).apply {
                layoutParams = LinearLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT
                ).apply {
                    setMargins(0, ScreenUtil.getDpToPx(5), 0, 0)
                }
                setLabel(it.key)
                setContent(it.value)
            }

            binding.loanTwo.addView(item)
        }
    }

    fun addLoanInfoThree(map: Map<String, String>) {
        this.loadInfoThree = map
        if (map.isEmpty()) return

        binding.loanThreeLayout.visibility = View.VISIBLE
        map.forEach {
            val item = PlanPreviewItem(context).apply {
                layoutParams = LinearLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT
                ).apply {
                    setMargins(0, ScreenUtil.getDpToPx(5), 0, 0)
                }
                setLabel(it.key)
                setContent(it.value)
            }

            binding.loanThree.addView(item)
        }
    }

    fun addOtherInfo(map: Map<String, String>) {
        this.otherInfo = map
        if (map.isEmpty()) return

        binding.otherWrapper.visibility = View.VISIBLE
        map.forEach {
            val item = PlanPreviewItem(context).apply {
                layoutParams = LinearLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT
                ).apply {
                    setMargins(0, ScreenUtil.getDpToPx(5), 0, 0)
                }
                setLabel(it.key)
                setContent(it.value)
            }

            binding.otherLayout.addView(item)
        }
    }

    fun addSuggestInfo(text: String) {
        this.suggestText = text
        // Unlike the map sections, empty text hides the suggestion block, and a later non-empty
        // call shows it again.
        binding.suggestWrapper.visibility = if(text.isNotEmpty()) View.VISIBLE else View.GONE
        binding.suggestTv.text = text
    }

    fun setCreateInfo(text: String) {
        this.createInfo = text
        binding.planCreateInfo.text = text
    }

    fun setMarkerText(markerText: String) {
        this.markerText = markerText
        markerViews.forEach {
            // Every watermark view receives the same text.
            it.setText(markerText)
        }
    }

    fun showMarker(show: Boolean) {
        markerViews.forEach {
            it.visibility = if (show) View.VISIBLE else View.GONE
        }
    }

    /**
     * The add calls append rows, so passing a view that already holds rows would duplicate them.
     * The values are replayed in the same order a caller uses.
     */
    fun clone(shareView: PlanShareView): PlanShareView {
        shareView.setPlanName(planName)
        shareView.addEstateInfo(estateInfo)
        shareView.addPayableInfo(payableInfo)
        shareView.addLoanInfo(loadInfo)
        shareView.addLoanInfoSecond(loadInfoSecond)
        shareView.addLoanInfoThree(loadInfoThree)
        shareView.addOtherInfo(otherInfo)
        shareView.addSuggestInfo(suggestText)
        shareView.setCreateInfo(createInfo)
        shareView.setMarkerText(markerText)
        // Visibility is not stored, so the copy always shows its watermarks, whatever this view
        // shows.
        shareView.showMarker(true)
        shareView.layoutParams = ViewGroup.LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        )

        // The width is fixed to this view's current width, so this view must already be laid out,
        // or the copy is measured at zero width. An UNSPECIFIED height lets the copy grow to fit
        // all its rows.
        shareView.measure(
            MeasureSpec.makeMeasureSpec(this.width, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(this.height, MeasureSpec.UNSPECIFIED)
        )
        // Laying out at the origin with the measured size gives the detached copy and its children
        // their positions and bounds.
        shareView.layout(0, 0, shareView.measuredWidth, shareView.measuredHeight)
        return shareView
    }

}
