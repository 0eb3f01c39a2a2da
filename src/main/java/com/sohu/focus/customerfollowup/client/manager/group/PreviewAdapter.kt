/*
 * Feeds a RecyclerView with one row per OptionsGroup, showing its name, its count and an icon
 * picked from its name, followed by one blank view of fixed height as trailing spacing. setData
 * replaces the backing list and redraws everything. Clicks on a group row go to the listener
 * registered through setOnItemClickListener.
 */
package com.sohu.focus.customerfollowup.client.manager.group

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.client.list.data.OptionsGroup
import com.sohu.focus.customerfollowup.databinding.ItemManagerGroupPreviewBinding
import com.sohu.focus.kernel.utils.ScreenUtil

class PreviewAdapter(val list: MutableList<OptionsGroup> = mutableListOf()) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Stays null until setOnItemClickListener is called, so clicks before then do nothing.
     */
    private var onItemClickListener: ((OptionsGroup) -> Unit)? = null

    /**
     * Empties and refills the same list instance rather than swapping it, so the public list field
     * keeps its identity. notifyDataSetChanged rebinds every row, since no diff is computed.
     */
    fun setData(data: MutableList<OptionsGroup>) {
        list.clear()
        list.addAll(data)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            CLIENT -> {
                val binding = ItemManagerGroupPreviewBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                return PreviewViewHolder(binding)
            }
            TOP_PADDING -> {
                return PaddingViewHolder(View(parent.context).apply {
                    layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.getDpToPx(60))
                })
            }
        }
        // Any view type other than the two known constants also falls back to a 60dp blank spacer.
        return PaddingViewHolder(View(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.getDpToPx(60))
        })
    }

    // One extra trailing item acts as spacing below the list
    override fun getItemCount(): Int {
        return list.size + 1
    }

    /**
     * The last position is always the spacer: with three groups itemCount is 4, so position 3
     * returns TOP_PADDING and positions 0 to 2 return CLIENT.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == itemCount - 1) {
            TOP_PADDING
        } else {
            CLIENT
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is PreviewViewHolder) {
            // Indexing is in range because the spacer position never yields a PreviewViewHolder,
            // so position here is below list.size.
            val group = list[position]
            holder.binding.groupName.text = group.name
            holder.binding.clientCount.text = group.count.toString()
            // A few fixed group names get their own icons, and every other name falls to the
            // custom-group icon.
            holder.binding.groupIcon.setImageResource(
                when (group.name) {
                    "全部" -> R.drawable.icon_group_all
                    "未标记" -> R.drawable.icon_group_unmarked
                    "无效客户" -> R.drawable.icon_group_invalid
                    "有效客户" -> R.drawable.icon_group_valid
                    "需再跟进" -> R.drawable.icon_group_need_follow
                    else -> R.drawable.icon_group_custom
                }
            )
            holder.binding.root.setOnClickListener {
                // The listener is looked up on each click, so one set after binding still takes
                // effect.
                onItemClickListener?.invoke(group)
            }
            if (position == itemCount - 1) {
                holder.binding.root.setPaddingRelative(
                    /* paddingStart = */ ScreenUtil.getDpToPx(15),
                    /* paddingTop = */ ScreenUtil.getDpToPx(10),
                    /* paddingEnd = */ ScreenUtil.getDpToPx(15),
                    /* paddingBottom = */ ScreenUtil.getDpToPx(75)
                )
            }
        }
    }

    fun setOnItemClickListener(onItemClickListener: (OptionsGroup) -> Unit) {
        this.onItemClickListener = onItemClickListener
    }
}

/**
 * These values are used only to tell the two row kinds apart in getItemViewType and
 * onCreateViewHolder.
 */
private const val CLIENT = 1
private const val TOP_PADDING = 0
