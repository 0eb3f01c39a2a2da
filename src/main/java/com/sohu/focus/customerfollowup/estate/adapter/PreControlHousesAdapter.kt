/*
 * Lays out one horizontal row per floor and builds a cell view in code for each
 * RealEstateStructure on that floor. statusFilter decides each cell's colour scheme and whether it
 * can be clicked, and preControlSelect adds a checkmark. unitStyle picks between a narrow
 * room-name cell and a wider two-line unit-and-room cell. Each bind rebuilds the row from scratch,
 * and taps on eligible cells reach onItemClick with the floor id and the house.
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
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.data.estate.EstateUnitStyle
import com.sohu.focus.customerfollowup.data.estate.FloorStructure
import com.sohu.focus.customerfollowup.data.estate.RealEstateStructure
import com.sohu.focus.customerfollowup.data.estate.StatusColor
import com.sohu.focus.customerfollowup.databinding.ItemHousesBinding
import com.sohu.focus.customerfollowup.widget.clickWithTrigger
import com.sohu.focus.kernel.utils.ScreenUtil

/**
 * 说明:户型排列
 */
class PreControlHousesAdapter(
    val context: Context,
    var floorStructureList: MutableList<FloorStructure>?,
    var statusFilter: (RealEstateStructure) -> Boolean,
    private val onItemClick: (floorId: Int, houseData: RealEstateStructure) -> Unit = { _, _ -> }
) :
    RecyclerView.Adapter<PreControlHousesAdapter.HousesViewHolder>() {

    // Read on every bind, so changing it and notifying the adapter reshapes every cell without
    // recreating holders.
    var unitStyle: EstateUnitStyle = EstateUnitStyle.SEPARATE

    // Sized to 14sp to match the merged-style text size, so measureText below predicts the
    // rendered width.
    val paint = TextPaint().apply {
        textSize = ScreenUtil.getSp2px(14)
    }

    inner class HousesViewHolder(val binding: ItemHousesBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int = floorStructureList?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HousesViewHolder {
        val binding = ItemHousesBinding.inflate(LayoutInflater.from(context), parent, false)
        // Replaces the inflated layout params so each row spans the list's width and wraps its
        // height.
        binding.root.layoutParams = RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.MATCH_PARENT,
            RecyclerView.LayoutParams.WRAP_CONTENT
        )
        return HousesViewHolder(binding)
    }

    override fun onBindViewHolder(holder: HousesViewHolder, position: Int) {
        val binding = holder.binding
        val houseFloor = floorStructureList?.get(position)
        // A floor with a null room list renders as an empty row.
        val houseData = houseFloor?.realEstateStructureList ?: mutableListOf()
        binding.run {
            // All rows get 10dp on both sides. The first row adds 10dp below, the last adds 10dp
            // above and 5dp below, and the others add 5dp below; a lone row takes the first-row
            // case.
            if (position == 0) {
                housesRow.setPadding(
                    ScreenUtil.getDpToPx(10),
                    0,
                    ScreenUtil.getDpToPx(10),
                    ScreenUtil.getDpToPx(10)
                )
            } else if (position == itemCount - 1) {
                housesRow.setPadding(
                    ScreenUtil.getDpToPx(10),
                    ScreenUtil.getDpToPx(10),
                    ScreenUtil.getDpToPx(10),
                    ScreenUtil.getDpToPx(5)
                )
            } else {
                housesRow.setPadding(
                    ScreenUtil.getDpToPx(10),
                    0,
                    ScreenUtil.getDpToPx(10),
                    ScreenUtil.getDpToPx(5)
                )
            }
            // Rows are recycled, so cells left from the floor previously bound here must be
            // cleared before new ones are added.
            housesRow.removeAllViews()
            // Cells that fail statusFilter use Blank; cells that pass use PreControlSelect when
            // preControlSelect is set, otherwise ForSale.
            houseData.forEachIndexed { index, item ->
                val res = if (statusFilter(item)) {
                    if (item.preControlSelect) {
                        StatusColor.PreControlSelect
                    } else {
                        StatusColor.ForSale
                    }
                } else {
                    StatusColor.Blank
                }
                RelativeLayout(context).apply {
                    layoutParams =
                        LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        )
                    // Leaves a 5dp gap right of every cell except the last in the row.
                    setPadding(
                        0,
                        0,
                        if (index == houseData.size - 1) 0 else ScreenUtil.getDpToPx(5),
                        0
                    )
                    addView(TextView(context).apply {
                        if (unitStyle == EstateUnitStyle.SEPARATE) {
                            //独立风格 只显示房号
                            text = item.name
                            maxLines = 1
                            ellipsize = TextUtils.TruncateAt.END
                            textSize = 16f
                        } else {
                            //合并风格  单元名+房号
                            maxLines = 2
                            // Unit names longer than four characters are cut to four plus an
                            // ellipsis. For example, unitName "ABCDEF" with name "101" gives
                            // "ABCD...-101", and "A1" gives "A1-101".
                            var top =
                                if (item.unitName.length > 4) item.unitName.substring(0, 4) + "...-" else item.unitName + "-"
                            // 85dp is the merged cell width. If the whole text is wider but top
                            // fits, top gets a line break so the room name starts on line two; if
                            // top alone is wider, no break is added.
                            val fullText = top + item.name
                            // 整行放不下而单元名部分放得下时，房号换到第二行
                            if (paint.measureText(fullText) > ScreenUtil.getDp2px(85) &&
                                paint.measureText(top) < ScreenUtil.getDp2px(85)
                            ) {
                                top += "\n"
                            }
                            text = top + item.name
                            ellipsize = TextUtils.TruncateAt.END
                            textSize = 14f
                        }
                        // res supplies the text, stroke and fill colours; the border is 0.5dp with
                        // 2dp rounded corners.
                        setTextColor(context.getColor(res.textColor))
                        val gd = GradientDrawable().apply {
                            setStroke(
                                ScreenUtil.getDpToPx(0.5),
                                context.getColor(res.strokeColor)
                            )
                            setColor(context.getColor(res.backgroundColor))
                            cornerRadius = ScreenUtil.getDp2px(2)
                        }
                        background = gd
                        gravity = Gravity.CENTER
                        clickWithTrigger(0L) {
                            // Cells with id -1, or that fail statusFilter, ignore taps; the filter
                            // is checked again at tap time, so a replaced statusFilter applies
                            // without rebinding.
                            if (item.id != -1L && statusFilter(item)) {
                                onItemClick(houseFloor?.id!!, item)
                            }
                        }
                        // Separate-style cells are 67x36dp and merged ones 85x48dp to fit two
                        // lines; both sit at the parent's top left.
                        layoutParams = if (unitStyle == EstateUnitStyle.SEPARATE) {
                            RelativeLayout.LayoutParams(
                                ScreenUtil.getDpToPx(67),
                                ScreenUtil.getDpToPx(36)
                            ).apply {
                                addRule(RelativeLayout.ALIGN_PARENT_LEFT)
                                addRule(RelativeLayout.ALIGN_PARENT_TOP)
                            }
                        } else {
                            RelativeLayout.LayoutParams(
                                ScreenUtil.getDpToPx(85),
                                ScreenUtil.getDpToPx(48)
                            ).apply {
                                addRule(RelativeLayout.ALIGN_PARENT_LEFT)
                                addRule(RelativeLayout.ALIGN_PARENT_TOP)
                            }
                        }
                        // Gives the text view an id for the checkmark to align against; every cell
                        // reuses this id, and each lookup resolves only within its own
                        // RelativeLayout.
                        id = R.id.layout
                    })
                    // The checkmark sits on the cell's bottom-right corner: its right edge aligns
                    // with the text view's and its bottom with the parent's.
                    if (item.preControlSelect) {
                        addView(ImageView(context).apply {
                            layoutParams =
                                RelativeLayout.LayoutParams(
                                    LinearLayout.LayoutParams.WRAP_CONTENT,
                                    RelativeLayout.LayoutParams.WRAP_CONTENT
                                ).apply {
                                    addRule(RelativeLayout.ALIGN_RIGHT, R.id.layout)
                                    addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)

                                }
                            setImageResource(R.drawable.icon_pre_control_estate_select)
                        })
                    }
                    housesRow.addView(this)
                }
            }
        }
    }
}
