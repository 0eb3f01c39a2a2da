/*
 * Renders the floor-label column of the estate grid, one row per FloorStructure, showing that
 * floor's name. The layout is picked from unitStyle when a holder is created, and each row gets
 * vertical padding that depends on its position. A null list shows no rows.
 */
package com.sohu.focus.customerfollowup.estate.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.sohu.focus.customerfollowup.data.estate.EstateUnitStyle
import com.sohu.focus.customerfollowup.data.estate.FloorStructure
import com.sohu.focus.customerfollowup.databinding.ItemFloorBinding
import com.sohu.focus.customerfollowup.databinding.ItemFloorMergeBinding
import com.sohu.focus.kernel.utils.ScreenUtil

/**
 * 初始化列表楼层内容adapter
 */
class FloorAdapter(
    val context: Context,
    private val floorStructureList: List<FloorStructure>?
) :
    RecyclerView.Adapter<FloorAdapter.FloorViewHolder>() {
    /**
     * Read only in onCreateViewHolder, so set it before the list first lays out. Holders created
     * earlier keep the layout they were inflated with.
     */
    var unitStyle: EstateUnitStyle = EstateUnitStyle.SEPARATE

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FloorViewHolder {
        // Every item uses the default view type, so one adapter instance inflates only one of the
        // two layouts at a time. The holder stores it as a plain ViewBinding, and onBindViewHolder
        // checks its concrete type.
        val binding: ViewBinding = if (unitStyle == EstateUnitStyle.SEPARATE) {
            ItemFloorBinding.inflate(LayoutInflater.from(context), parent, false)
        } else {
            ItemFloorMergeBinding.inflate(LayoutInflater.from(context), parent, false)
        }
        return FloorViewHolder(binding)
    }

    override fun onBindViewHolder(holder: FloorViewHolder, position: Int) {
        if (holder.binding is ItemFloorBinding) {
            // First row gets no padding, last row gets 10dp top and 5dp bottom, and the rest get
            // 5dp bottom. With a single floor, position 0 matches first, so it gets no padding.
            if (position == 0)
                holder.binding.root.setPadding(0, 0, 0, ScreenUtil.getDpToPx(0))
            else if (position == itemCount - 1)
                holder.binding.root.setPadding(0, ScreenUtil.getDpToPx(10), 0, ScreenUtil.getDpToPx(5))
            else
                holder.binding.root.setPadding(0, 0, 0, ScreenUtil.getDpToPx(5))
            // Shows an empty label when the list or the floor's name is null. get(position) stays
            // in range because getItemCount uses the same list's size.
            holder.binding.floor.text = floorStructureList?.get(position)?.name ?: ""

        }
        if (holder.binding is ItemFloorMergeBinding) {
            if (position == 0)
                holder.binding.root.setPadding(0, 0, 0, ScreenUtil.getDpToPx(0))
            else if (position == itemCount - 1)
                holder.binding.root.setPadding(0, ScreenUtil.getDpToPx(10), 0, ScreenUtil.getDpToPx(5))
            else
                holder.binding.root.setPadding(0, 0, 0, ScreenUtil.getDpToPx(5))
            holder.binding.floor.text = floorStructureList?.get(position)?.name ?: ""
        }
    }

    /**
     * Returns 0 for a null list, which makes the bind-time list lookups unreachable.
     */
    override fun getItemCount() = floorStructureList?.size ?: 0

    inner class FloorViewHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)
}
