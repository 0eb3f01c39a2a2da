/*
 * Hosts a three-column RecyclerView of groups and switches it between two adapters. The preview
 * adapter records a tapped group's id and notifies a listener. The edit adapter has delete and
 * rename callbacks and supports drag reordering. Both adapters are built over the one list field,
 * so setData and drag moves change what either adapter shows. editScreen attaches the
 * ItemTouchHelper and previewScreen detaches it, so dragging works only in edit mode.
 */
package com.sohu.focus.customerfollowup.client.list.group

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import com.sohu.focus.customerfollowup.client.list.data.OptionsGroup
import com.sohu.focus.kernel.utils.ScreenUtil

class GroupGridView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr) {
    /**
     * Three spans with 7dp gaps converted to pixels; the span count must match the
     * GridLayoutManager below.
     */
    private val itemDecoration = GridSpacingItemDecoration(3, ScreenUtil.getDpToPx(7), false)

    private var onItemSelectChange: ((Int) -> Unit)? = null
    private val list: MutableList<OptionsGroup> = mutableListOf()
    private val recycler: RecyclerView = RecyclerView(context)

    private var status: Status
    val itemTouchHelper: ItemTouchHelper

    val data: List<OptionsGroup> get() = list
    /**
     * Holds the selected group's id, not its position; it is 0 until a tap or a caller sets it.
     */
    var currentGroupId: Int = 0

    init {
        recycler.layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT
        )
        recycler.layoutManager = GridLayoutManager(context, 3)
        recycler.addItemDecoration(itemDecoration)
        recycler.adapter = PreviewGroupGridAdapter(list) { groupId ->
            currentGroupId = groupId
            onItemSelectChange?.invoke(currentGroupId)
        }
        addView(recycler)
        status = Status.PREVIEW
        itemTouchHelper = ItemTouchHelper(MyItemTouchHelperCallBack())
    }

    fun editScreen(
        onDeleteGroup: (id: Int) -> Unit,
        onEditGroupName: (position: Int) -> Unit
    ) {
        status = Status.EDIT
        itemTouchHelper.attachToRecyclerView(recycler)
        recycler.adapter = EditGroupGridAdapter(list, {
            onDeleteGroup(it)
        }, {
            onEditGroupName(it)
        })
    }

    fun previewScreen() {
        status = Status.PREVIEW
        itemTouchHelper.attachToRecyclerView(null)
        recycler.adapter = PreviewGroupGridAdapter(list) { groupId ->
            currentGroupId = groupId
            onItemSelectChange?.invoke(currentGroupId)
        }.also {
            // The saved id is handed to the new adapter so the earlier selection carries over from
            // edit mode.
            it.setCurrentGroupIndex(currentGroupId)
        }
    }

    val isEditMode get() = status == Status.EDIT

    fun setOnItemSelectChange(onItemSelectChange: (groupId: Int) -> Unit) {
        this.onItemSelectChange = onItemSelectChange
    }

    fun setData(data: List<OptionsGroup>) {
        // Only the preview adapter has a selection to restore; the edit adapter is left as it is.
        if (recycler.adapter != null && recycler.adapter is PreviewGroupGridAdapter) {
            (recycler.adapter as PreviewGroupGridAdapter).setCurrentGroupIndex(currentGroupId)
        }
        list.clear()
        list.addAll(data)
        // The list is refilled in place rather than reassigned, because the adapter holds this
        // same object; a full refresh follows, since any position may have changed.
        recycler.adapter?.notifyDataSetChanged()
    }

    enum class Status {
        EDIT, PREVIEW
    }

    /**
     * Drags a group to another place of the grid in edit mode; the fixed groups (全部 and the
     * four marks) keep their places.
     */
    inner class MyItemTouchHelperCallBack : ItemTouchHelper.Callback() {
        private val fixed = listOf("全部", "未标记", "需再跟进", "有效客户", "无效客户")

        override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
            val position = viewHolder.bindingAdapterPosition
            // Returning 0 blocks dragging for a fixed group and for a holder that has no adapter
            // position, such as one being removed.
            if (position < 0 || list[position].name in fixed) return 0
            val dragFlags = ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
            return makeMovementFlags(dragFlags, 0)
        }

        override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
            val from = viewHolder.bindingAdapterPosition
            val to = target.bindingAdapterPosition
            // Any move whose target row is a fixed group is refused.
            if (from < 0 || to < 0 || list[to].name in fixed) return false
            // Example with F fixed: in [F, A, B, C], dragging A from 1 to 3 removes it to give [F,
            // B, C], then inserts it at 3 to give [F, B, C, A].
            list.add(to, list.removeAt(from))
            recyclerView.adapter?.notifyItemMoved(from, to)
            return true
        }

        /**
         * Swipe flags are 0 in getMovementFlags, so no swipe gesture starts.
         */
        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) = Unit
    }
}
