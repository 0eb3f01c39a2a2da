/*
 * Shows each OptionsGroup as a RecyclerView grid cell and highlights the one whose id equals
 * currentGroupId with blue text, a selected background and a visible check image. The selection is
 * held as a group id, not a position, and is set from outside through setCurrentGroupIndex. A
 * click on another cell calls notifyDataSetChanged and reports the clicked id through
 * onItemSelectChange, but the adapter never changes currentGroupId itself, so the highlight moves
 * only once the new id is passed back.
 */
package com.sohu.focus.customerfollowup.client.list.group

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.graphics.toArgb
import androidx.recyclerview.widget.RecyclerView
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.client.list.data.OptionsGroup
import com.sohu.focus.customerfollowup.databinding.ItemGroupContentBinding
import com.sohu.focus.customerfollowup.widget.theme.color_1F40FF
import com.sohu.focus.customerfollowup.widget.theme.color_666666

class PreviewGroupGridAdapter(
    val list: List<OptionsGroup>,
    val onItemSelectChange: (OptionId: Int) -> Unit
) :
    RecyclerView.Adapter<GroupViewHolder>() {
    /**
     * Starts at 0, so until it is set no cell is highlighted unless some group has id 0.
     */
    private var currentGroupId = 0

    fun setCurrentGroupIndex(id: Int) {
        currentGroupId = id
    }

    fun getData() = list

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GroupViewHolder {
        val binding =
            ItemGroupContentBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return GroupViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: GroupViewHolder, position: Int) {
        val item = list[position]
        holder.binding.groupName.text = item.name
        // Both branches set all three properties because holders are recycled and would otherwise
        // keep another cell's selected look.
        if (item.id == currentGroupId) {
            holder.binding.groupName.setTextColor(color_1F40FF.toArgb())
            holder.binding.groupName.setBackgroundResource(R.drawable.shape_group_selected)
            holder.binding.selectedIv.visibility = View.VISIBLE
        } else {
            holder.binding.groupName.setTextColor(color_666666.toArgb())
            holder.binding.groupName.setBackgroundResource(R.drawable.shape_group_normal)
            holder.binding.selectedIv.visibility = View.GONE
        }
        // A click on the cell that is already selected does nothing.
        holder.binding.root.setOnClickListener {
            if (item.id != currentGroupId) {
                notifyDataSetChanged()
                onItemSelectChange(item.id)
            }
        }
    }
}
