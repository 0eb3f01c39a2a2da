/*
 * A grid adapter for edit mode: it binds each OptionsGroup to a chip and forwards taps to the
 * delete and rename callbacks it is given. It hides delete and editing for five fixed group names.
 * It keeps the MutableList it receives as is, so drag reorders made on that same list show here
 * once notifyItemMoved is called.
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
import com.sohu.focus.customerfollowup.widget.theme.color_666666
import com.sohu.focus.customerfollowup.widget.theme.color_7788BB

class EditGroupGridAdapter(
    val list: MutableList<OptionsGroup>,
    private val onDeleteGroup: (id: Int) -> Unit,
    private val onEditGroupName: (position: Int) -> Unit
) : RecyclerView.Adapter<GroupViewHolder>() {

    /**
     * A read-only view of the same list object, not a snapshot of it.
     */
    val data: List<OptionsGroup> get() = list

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GroupViewHolder {
        return GroupViewHolder(
            binding = ItemGroupContentBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: GroupViewHolder, position: Int) {
        val group = list[position]
        holder.binding.groupName.text = group.name
        // These names must match the fixed list in GroupGridView's drag callback, so that rows
        // which cannot be edited also cannot be dragged.
        if (!listOf("全部", "未标记", "需再跟进", "有效客户", "无效客户").contains(group.name)) {
            holder.binding.delete.visibility = View.VISIBLE
            holder.binding.groupName.setTextColor(color_7788BB.toArgb())
            holder.binding.groupName.setBackgroundResource(R.drawable.shape_group_edit)
            holder.binding.delete.setOnClickListener {
                // The id is captured at bind time; unlike a position, it does not change when the
                // row is dragged.
                deleteGroup(group.id)
            }
            holder.binding.groupName.setOnClickListener {
                // The position is read when tapped, so it stays current after a move.
                val current = holder.bindingAdapterPosition
                if (current != RecyclerView.NO_POSITION) onEditGroupName(current)
            }
        } else {
            holder.binding.delete.visibility = View.GONE
            holder.binding.groupName.setTextColor(color_666666.toArgb())
            holder.binding.groupName.setBackgroundResource(R.drawable.shape_group_normal)
            // Rows are recycled, so a listener left from an editable group must be cleared here;
            // any old delete listener stays, but its view is GONE.
            holder.binding.groupName.setOnClickListener(null)
        }
    }

    private fun deleteGroup(id: Int) {
        onDeleteGroup(id)
    }
}
