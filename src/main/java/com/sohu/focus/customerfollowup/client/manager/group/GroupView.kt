package com.sohu.focus.customerfollowup.client.manager.group

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sohu.focus.customerfollowup.client.list.data.OptionsGroup

/**
 * The managers' group list: a preview of the groups with their client counts, or, in edit mode,
 * rows that can be deleted, renamed and dragged into a new order. Both adapters work on one list,
 * so [data] always reads the order shown.
 */
class GroupView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr) {

    private val list: MutableList<OptionsGroup> = mutableListOf()
    private val recycler: RecyclerView = RecyclerView(context)
    private var onItemClickListener: ((OptionsGroup) -> Unit)? = null
    private var status = Status.PREVIEW

    // Attached only in edit mode, where a row is dragged vertically to a new place.
    private val itemTouchHelper = ItemTouchHelper(object : ItemTouchHelper.SimpleCallback(
        ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0
    ) {
        override fun onMove(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            target: RecyclerView.ViewHolder
        ): Boolean {
            (recyclerView.adapter as? EditAdapter)?.onItemMove(
                viewHolder.bindingAdapterPosition,
                target.bindingAdapterPosition
            )
            // Reports the move as done so the drag goes on row by row.
            return true
        }

        // No swipe directions are enabled, so nothing arrives here.
        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}
    })

    /**
     * Setting copies the groups into the shown list; reading returns that list in its current
     * order, including drags made in edit mode.
     */
    var data: List<OptionsGroup>
        get() = list
        set(value) {
            list.clear()
            list.addAll(value)
            // Whichever adapter is attached is refreshed; both read this same list.
            recycler.adapter?.notifyDataSetChanged()
        }

    val isEditMode get() = status == Status.EDIT

    init {
        recycler.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        recycler.layoutManager = LinearLayoutManager(context)
        addView(recycler)
        // A new view always starts in preview mode.
        previewScreen()
    }

    fun setOnItemClickListener(onItemClickListener: (OptionsGroup) -> Unit) {
        this.onItemClickListener = onItemClickListener
    }

    fun editScreen(onDeleteGroup: (id: Int) -> Unit, onEditGroup: (group: OptionsGroup) -> Unit) {
        status = Status.EDIT
        // Attaching turns on dragging; previewScreen detaches it again.
        itemTouchHelper.attachToRecyclerView(recycler)
        // The adapter gets the list itself, so a drag reorders what data returns.
        recycler.adapter = EditAdapter(list, onDeleteGroup, onEditGroup)
    }

    fun previewScreen() {
        status = Status.PREVIEW
        itemTouchHelper.attachToRecyclerView(null)
        recycler.adapter = PreviewAdapter(list).apply {
            // The listener is read at click time, so one set after this call still takes effect.
            setOnItemClickListener { onItemClickListener?.invoke(it) }
        }
    }

    enum class Status {
        EDIT, PREVIEW
    }
}
