/*
 * Shows option groups as editable rows, each with an icon, a name and delete and rename buttons,
 * and reports those button taps through the two constructor callbacks. The list given to the
 * constructor is the backing store and is changed in place by setData and onItemMove. data returns
 * that same object, so it always reflects the current on-screen order.
 */
package com.sohu.focus.customerfollowup.client.manager.group

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.client.list.data.OptionsGroup
import com.sohu.focus.customerfollowup.databinding.ItemManagerGroupEditBinding
import java.util.Collections

class EditAdapter(
    val list: MutableList<OptionsGroup> = mutableListOf(),
    private val onDeleteGroup: (id: Int) -> Unit,
    private val onEditGroupName: (group: OptionsGroup) -> Unit
) :
    RecyclerView.Adapter<EditViewHolder>() {

    /**
     * Returns the backing list itself, not a copy, so reorders made later show up through it.
     */
    val data: List<OptionsGroup>
        get() = list

    fun setData(data: List<OptionsGroup>) {
        list.clear()
        list.addAll(data)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): EditViewHolder {
        return EditViewHolder(
            ItemManagerGroupEditBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: EditViewHolder, position: Int) {
        val item = list[position]
        holder.binding.groupName.text = item.name
        // Built-in groups can be neither deleted nor renamed
        val hideDeleteArr = listOf("全部", "未标记", "需再跟进", "有效客户", "无效客户")
        // Any name other than the five built-in ones gets the custom-group icon.
        holder.binding.groupIcon.setImageResource(
            when (item.name) {
                "全部" -> R.drawable.icon_group_all
                "未标记" -> R.drawable.icon_group_unmarked
                "无效客户" -> R.drawable.icon_group_invalid
                "有效客户" -> R.drawable.icon_group_valid
                "需再跟进" -> R.drawable.icon_group_need_follow
                else -> R.drawable.icon_group_custom
            }
        )
        holder.binding.ivDelete.visibility =
            if (hideDeleteArr.contains(item.name)) View.GONE else View.VISIBLE
        holder.binding.ivEdit.visibility =
            if (hideDeleteArr.contains(item.name)) View.GONE else View.VISIBLE

        // Listeners are set again on every bind so that a recycled holder acts on the item it now
        // shows, not the one it showed before.
        holder.binding.ivDelete.setOnClickListener {
            onDeleteGroup(item.id)
        }

        holder.binding.ivEdit.setOnClickListener {
            onEditGroupName(item)
        }
    }

    /**
     * Moves one item by swapping neighbours step by step. For example, moving 1 to 3 swaps (1,2)
     * and then (2,3), so the items at 2 and 3 each shift up by one. Moving 3 to 1 swaps (3,2) and
     * then (2,1).
     */
    fun onItemMove(fromPosition: Int, toPosition: Int) {
        if (fromPosition < toPosition) {
            for (i in fromPosition until toPosition) {
                Collections.swap(list, i, i + 1)
            }
        } else {
            for (i in fromPosition downTo toPosition + 1) {
                Collections.swap(list, i, i - 1)
            }
        }
        // A single move notification lets the RecyclerView animate that one row instead of
        // rebinding the whole list.
        notifyItemMoved(fromPosition, toPosition)
    }
}
