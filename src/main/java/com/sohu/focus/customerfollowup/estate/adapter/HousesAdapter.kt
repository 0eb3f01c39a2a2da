/*
 * Renders the unit grid of the estate view, one horizontal row per FloorStructure, with one cell
 * for each RealEstateStructure on that floor. Rows use the same top and bottom padding by position
 * as FloorAdapter. Each bind clears the row and rebuilds its cells in code. A cell's colours come
 * from StatusColor, its text and size from unitStyle, and an optional lock icon from AppData
 * settings. Tapping a cell passes the structure to onItemClick.
 */
package com.sohu.focus.customerfollowup.estate.adapter

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.text.TextPaint
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sohu.focus.customerfollowup.AppData
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.data.estate.EstateColorStyle
import com.sohu.focus.customerfollowup.data.estate.EstateUnitStyle
import com.sohu.focus.customerfollowup.data.estate.FloorStructure
import com.sohu.focus.customerfollowup.data.estate.RealEstateStructure
import com.sohu.focus.customerfollowup.data.estate.StatusColor
import com.sohu.focus.customerfollowup.databinding.ItemHousesBinding
import com.sohu.focus.customerfollowup.widget.clickWithTrigger
import com.sohu.focus.kernel.utils.ScreenUtil

/**
 * 初始化列表房屋内容adapter
 */
class HousesAdapter(
    val context: Context,
    private val floorStructureList: List<FloorStructure>?,
    private val onItemClick: (RealEstateStructure, Int) -> Unit = { _, _ -> }
) :
    RecyclerView.Adapter<HousesAdapter.HousesViewHolder>() {
    var unitStyle: EstateUnitStyle = EstateUnitStyle.SEPARATE
    val paint = TextPaint()

    init {
        paint.textSize = ScreenUtil.getSp2px(14).toFloat()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HousesViewHolder {
        val binding = ItemHousesBinding.inflate(LayoutInflater.from(context), parent, false)
        // Makes each row fill the list width and wrap its height.
        binding.root.layoutParams = RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.MATCH_PARENT,
            RecyclerView.LayoutParams.WRAP_CONTENT
        )

        return HousesViewHolder(binding)
    }

    override fun onBindViewHolder(holder: HousesViewHolder, position: Int) {
        val binding = holder.binding
        // A null list or a floor with no structures gives an empty row.
        val realEstateStructureList =
            floorStructureList?.get(position)?.realEstateStructureList ?: listOf()
        if (position == 0)
            binding.housesRow.setPadding(
                ScreenUtil.getDpToPx(0),
                0,
                ScreenUtil.getDpToPx(10),
                ScreenUtil.getDpToPx(0)
            )
        else if (position == itemCount - 1)
            binding.housesRow.setPadding(
                ScreenUtil.getDpToPx(0),
                ScreenUtil.getDpToPx(10),
                ScreenUtil.getDpToPx(10),
                ScreenUtil.getDpToPx(5)
            )
        else binding.housesRow.setPadding(
            ScreenUtil.getDpToPx(0),
            0,
            ScreenUtil.getDpToPx(10),
            ScreenUtil.getDpToPx(5)
        )
        // Holders are recycled, so cells left from an earlier floor must be removed before adding
        // new ones, or they would pile up.
        binding.housesRow.removeAllViews()
        realEstateStructureList.forEachIndexed { index, estate ->
            var color = StatusColor.getColor(estate.estateStatus)
            // An unselected structure always uses the NotSatisfied colours, whatever its status.
            if (!estate.selected) {
                color = StatusColor.NotSatisfied
            }
            val layout = RelativeLayout(context)
            layout.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            // Puts a 5dp gap to the right of every cell except the last in the row.
            layout.setPadding(
                0,
                0,
                if (index == realEstateStructureList.size - 1) 0 else ScreenUtil.getDpToPx(5),
                0
            )
            val textView = TextView(layout.context)


            // Separate style shows only the structure name on one line at 16sp, with the end cut
            // off if it is too long.
            if (unitStyle == EstateUnitStyle.SEPARATE) {
                textView.text = estate.name
                textView.maxLines = 1
                textView.ellipsize = TextUtils.TruncateAt.END
                textView.textSize = 16f
            } else {
                textView.maxLines = 2
                // The unit prefix keeps at most 4 characters. Unit "ABCDEF" with name "101" gives
                // "ABCD...-101", and unit "A" gives "A-101".
                var text = if (estate.unitName.length > 4) {
                    estate.unitName.substring(0, 4) + "..." + "-"
                } else {
                    estate.unitName + "-"
                }
                val unitAndLandLabel = text + estate.name
                // 85dp is the merged cell width set below. If the whole label is wider than that
                // but the prefix alone fits, a line break moves the name to the second line, and
                // maxLines 2 allows this. If the prefix alone is too wide, no break is added and
                // the end is cut off.
                if (textView.paint.measureText(unitAndLandLabel) > ScreenUtil.getDp2px(85) && textView.paint.measureText(text) < ScreenUtil.getDp2px(
                        85
                    )
                ) {
                    text += "\n"
                }
                textView.text = text + estate.name
                textView.ellipsize = TextUtils.TruncateAt.END
                textView.textSize = 14f
            }
            textView.setTextColor(textView.context.getColor(color.textColor))
            // Each cell gets its own rounded background with a 0.5dp border. Stroke, fill and text
            // colours all come from the chosen StatusColor.
            val drawable = GradientDrawable()

            drawable.setStroke(
                ScreenUtil.getDpToPx(0.5),
                textView.context.getColor(color.strokeColor)
            )
            drawable.setColor(textView.context.getColor(color.backgroundColor))
            drawable.cornerRadius = ScreenUtil.getDp2px(2)
            textView.background = drawable
            textView.gravity = Gravity.CENTER
            textView.clickWithTrigger {
                // Cells whose id is -1 ignore taps. Every other tap calls onItemClick with the
                // structure and the fixed value 1.
                if (estate.id == -1L) return@clickWithTrigger
                onItemClick(estate, 1)
            }


            // Cells are 67x36dp in separate style and 85x48dp in merged style, pinned to the top
            // left of their wrapper.
            val lp = if (unitStyle == EstateUnitStyle.SEPARATE) {
                RelativeLayout.LayoutParams(ScreenUtil.getDpToPx(67), ScreenUtil.getDpToPx(36)).apply {
                    addRule(RelativeLayout.ALIGN_PARENT_LEFT)
                    addRule(RelativeLayout.ALIGN_PARENT_TOP)
                }
            } else {
                RelativeLayout.LayoutParams(ScreenUtil.getDpToPx(85), ScreenUtil.getDpToPx(48)).apply {
                    addRule(RelativeLayout.ALIGN_PARENT_LEFT)
                    addRule(RelativeLayout.ALIGN_PARENT_TOP)
                }
            }
            textView.layoutParams = lp
            // This id lets the lock icon align to the text's right edge. Each cell has its own
            // RelativeLayout, so reusing the same id in every cell does not clash.
            textView.id = R.id.layout
            layout.addView(textView)
            if (AppData.estateColorStyle.value == EstateColorStyle.TWO) {
                // The lock shows only with colour style TWO, and only for status 2 when
                // saleControlShowLock is set or status 6 when preSaleControlShowLock is set. The
                // == true checks treat a null value as off.
                if ((estate.estateStatus == 2 && AppData.saleControlShowLock.value == true)
                    || (estate.estateStatus == 6 && AppData.preSaleControlShowLock.value == true)
                ) {
                    val lockImg = ImageView(layout.context)
                    val lockImgLp = RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT
                    )
                    lockImgLp.addRule(RelativeLayout.ALIGN_RIGHT, R.id.layout)
                    // Puts the lock in the bottom-right corner of the text view, drawn over it
                    // because it is added after the text.
                    lockImgLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                    lockImg.layoutParams = lockImgLp
                    lockImg.setImageResource(R.drawable.icon_estate_lock)
                    layout.addView(lockImg)
                }
            }
            binding.housesRow.addView(layout)
        }
    }

    // Uses the same list as FloorAdapter, so both show one row per floor.
    override fun getItemCount() = floorStructureList?.size ?: 0

    inner class HousesViewHolder(val binding: ItemHousesBinding) :
        RecyclerView.ViewHolder(binding.root)
}
