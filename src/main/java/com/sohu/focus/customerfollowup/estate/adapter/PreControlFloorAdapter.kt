/*
 * Binds a nullable list of FloorStructure items to one row per floor, showing the floor name and
 * an icon picked from selectType, and reports taps through onItemClick with the floor id.
 * unitStyle picks which of two row layouts is inflated when a holder is created. Binding then
 * checks the holder's actual binding type, so both layouts get the same padding, text, icon and
 * click handling.
 */
package com.sohu.focus.customerfollowup.estate.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.data.estate.EstateUnitStyle
import com.sohu.focus.customerfollowup.data.estate.FloorStructure
import com.sohu.focus.customerfollowup.databinding.ItemPreControlFloorBinding
import com.sohu.focus.customerfollowup.databinding.ItemPreControlFloorMergeBinding
import com.sohu.focus.kernel.utils.ScreenUtil

/**
 * 说明:楼层排列
 */
class PreControlFloorAdapter(
    val context: Context,
    var floorStructureList: MutableList<FloorStructure>?,
    val onItemClick: (structureId: Int) -> Unit = {}
) : RecyclerView.Adapter<PreControlFloorAdapter.FloorViewHolder>() {
    // Read only in onCreateViewHolder, so set it before holders are created; holders created
    // earlier keep the layout chosen when they were made.
    var unitStyle: EstateUnitStyle = EstateUnitStyle.SEPARATE

    inner class FloorViewHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)

    // A null list shows no rows.
    override fun getItemCount(): Int = floorStructureList?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FloorViewHolder {
        val binding: ViewBinding = if (unitStyle == EstateUnitStyle.SEPARATE) {
            ItemPreControlFloorBinding.inflate(LayoutInflater.from(context), parent, false)
        } else {
            ItemPreControlFloorMergeBinding.inflate(LayoutInflater.from(context), parent, false)
        }
        return FloorViewHolder(binding)
    }

    override fun onBindViewHolder(holder: FloorViewHolder, position: Int) {
        val floorStructure = floorStructureList?.get(position)
        // selectType 1 shows the part-select icon and 2 the all-select icon; any other value, or a
        // null floor, shows the unselect icon.
        val resId = when (floorStructure?.selectType) {
            1 -> R.drawable.icon_pre_control_part_select
            2 -> R.drawable.icon_pre_control_all_select
            else -> R.drawable.icon_pre_control_unselect
        }
        if (holder.binding is ItemPreControlFloorBinding) {
            holder.binding.run {
                // The first row gets 10dp below, the last gets 10dp above and 5dp below, and the
                // others 5dp below; with a single row the position 0 case wins, so it gets only
                // the 10dp bottom padding.
                if (position == 0) {
                    root.setPadding(0, 0, 0, ScreenUtil.getDpToPx(10))
                } else if (position == itemCount - 1) {
                    root.setPadding(0, ScreenUtil.getDpToPx(10), 0, ScreenUtil.getDpToPx(5))
                } else {
                    root.setPadding(0, 0, 0, ScreenUtil.getDpToPx(5))
                }
                floor.text = floorStructure?.name ?: ""
                imageSelect.setImageResource(resId)
                // A floor missing from the list reports id 0.
                root.setOnClickListener {
                    onItemClick(floorStructure?.id ?: 0)
                }
            }
        }
        // Repeats the steps above for the merged layout; the is-checks smart-cast the binding so
        // each branch can reach floor and imageSelect.
        if (holder.binding is ItemPreControlFloorMergeBinding) {
            holder.binding.run {
                if (position == 0) {
                    root.setPadding(0, 0, 0, ScreenUtil.getDpToPx(10))
                } else if (position == itemCount - 1) {
                    root.setPadding(0, ScreenUtil.getDpToPx(10), 0, ScreenUtil.getDpToPx(5))
                } else {
                    root.setPadding(0, 0, 0, ScreenUtil.getDpToPx(5))
                }
                floor.text = floorStructure?.name ?: ""
                imageSelect.setImageResource(resId)
                root.setOnClickListener {
                    onItemClick(floorStructure?.id ?: 0)
                }
            }
        }
    }
}
