/*
 * Drives vertical drag-to-reorder for a dimension list: only ValidViewHolder rows can be picked up
 * or dropped onto, swipe is off, and a long press starts the drag. Each move goes to
 * DimensionAdapter.onItemMove, and when the drag ends clearView resets the row and then notifies
 * the adapter. onChildDraw restyles the row's card with a shadow and four rounded corners while it
 * is dragged, and sets its corners by list position once it is released. It also holds vertical
 * motion at zero when the neighbouring row in the drag direction cannot be dropped onto.
 */
package com.sohu.focus.customerfollowup.statistics.dimensionmanagement

import android.graphics.Canvas
import android.graphics.Color
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.sohu.focus.customerfollowup.statistics.dimensionmanagement.adapter.DimensionAdapter
import com.sohu.focus.kernel.utils.ScreenUtil

class DimensionItemTouchHelper(
    private var validAdapter: DimensionAdapter
) : ItemTouchHelper.Callback() {
    //是否是滚动事件
    private var isScroll = false

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        // The row is reset first; the adapter's onItemClear then runs for every cleared holder,
        // whether it is valid or not.
        if (viewHolder is ValidViewHolder) {
            viewHolder.onItemClear()
        }
        validAdapter.onItemClear()
    }

    //滑动的方向
    override fun getMovementFlags(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ): Int {
        //上下拖动
        val dragFlags = when (viewHolder) {
            is ValidViewHolder -> {
                ItemTouchHelper.UP or ItemTouchHelper.DOWN
            }
            else -> {
                // Rows that are not ValidViewHolder get no drag flags, so they can never be picked
                // up.
                0
            }
        }
        //不支持滑动
        val swipeFlags = 0
        return makeMovementFlags(dragFlags, swipeFlags)
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        // Both positions are read at move time relative to DimensionAdapter; returning true
        // reports the move as done to ItemTouchHelper.
        validAdapter.onItemMove(
            viewHolder.bindingAdapterPosition,
            target.bindingAdapterPosition, //要交换的位置
        )
        return true
    }

    /**
     * Left empty because the swipe flags are 0, so no swipe can reach it.
     */
    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
    }

    /**
     * 被用户选中时，改变 item 的布局或背景等。
     */
    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        // Only active states restyle the row here; the change back to idle is handled in
        // clearView.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            // 改变背景颜色等（所选的项目）
            if (viewHolder is ValidViewHolder) {
                viewHolder.onItemSelected()
            }
        }
        super.onSelectedChanged(viewHolder, actionState)
    }

    override fun isLongPressDragEnabled(): Boolean {
        // The value from super is discarded, so a long press always starts a drag.
        super.isLongPressDragEnabled()
        return true

    }

    /**
     * 拖动出边界时调用，打印日志后使用默认的滚动距离
     * @param recyclerView
     * @param msSinceStartScroll 从越界到现在的时间
     */
    override fun interpolateOutOfBoundsScroll(
        recyclerView: RecyclerView,
        viewSize: Int,
        viewSizeOutOfBounds: Int,
        totalSize: Int,
        msSinceStartScroll: Long
    ): Int {
        println("滚动出边界了")
        return super.interpolateOutOfBoundsScroll(
            recyclerView, viewSize, viewSizeOutOfBounds, totalSize, msSinceStartScroll
        )
    }

    /**
     * 设置当拖动ITEM到另一个ITEM上的时候ITEM是否能够被取代（即是下面的ITEM是否能被拖动上来取代）
     */
    override fun canDropOver(
        recyclerView: RecyclerView,
        current: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        // Both rows must be ValidViewHolder; onChildDraw also calls this check to stop motion
        // toward rows that cannot take a drop.
        if (target is ValidViewHolder && current is ValidViewHolder) {
            return true
        }
        return false
    }

    /**
     * ItemTouchHelper在手指按下并滑动时（仅長按時）会不停地调用它
     */
    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        // False means the finger has been lifted and the row is settling back into place.
        if (!isCurrentlyActive) {
            //释放时的动画
            if (viewHolder is ValidViewHolder) {
                val dragList = validAdapter.getValidDimensionList()
                val cardView = viewHolder.binding.cardView
                cardView.setShadowLimit(0)
                cardView.setShadowColor(Color.TRANSPARENT)
                // Position 1 is treated as the first row and dragList.size as the last; with 3
                // items, position 1 gets the top corners, position 3 the bottom ones and position
                // 2 none.
                val adapterPosition = viewHolder.absoluteAdapterPosition
                if (adapterPosition == 1 && adapterPosition == dragList.size) {//只有一个元素
                    cardView.setSpecialCorner(
                        ScreenUtil.getDpToPx(5),
                        ScreenUtil.getDpToPx(5),
                        ScreenUtil.getDpToPx(5),
                        ScreenUtil.getDpToPx(5)
                    )
                } else if (adapterPosition == 1) {//是第一个
                    cardView.setSpecialCorner(
                        ScreenUtil.getDpToPx(5),
                        ScreenUtil.getDpToPx(5),
                        0,
                        0
                    )
                } else if (adapterPosition == dragList.size) {//是最后一个
                    cardView.setSpecialCorner(
                        0,
                        0,
                        ScreenUtil.getDpToPx(5),
                        ScreenUtil.getDpToPx(5)
                    )
                } else {
                    cardView.setSpecialCorner(0, 0, 0, 0)
                }
            }
        } else {
            when (viewHolder){
                //长按时的动画
                is ValidViewHolder -> {
                    // During a drag only, the card looks raised: shadow on the top and bottom
                    // edges only, with all four corners rounded by 5dp.
                    if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
                        val cardView = viewHolder.binding.cardView
                        cardView.setShadowHidden(false)
                        cardView.setShadowHiddenLeft(true)
                        cardView.setShadowHiddenRight(true)
                        cardView.setShadowHiddenTop(false)
                        cardView.setShadowHiddenBottom(false)
                        cardView.setShadowLimit(12)
                        cardView.setShadowColor(Color.parseColor("#1A000000"))
                        cardView.setSpecialCorner(
                            ScreenUtil.getDpToPx(5),
                            ScreenUtil.getDpToPx(5),
                            ScreenUtil.getDpToPx(5),
                            ScreenUtil.getDpToPx(5)
                        )
                    }
                }
            }
        }
        /**
         * 不让拖动到不能放置的相邻条目上。
         */
        val lastItemView: RecyclerView.ViewHolder? =
            recyclerView.findViewHolderForAdapterPosition(viewHolder.bindingAdapterPosition - 1)
        // A neighbour is null when no holder is found at that position, such as at the list ends,
        // and then movement that way is allowed.
        val nextItemView: RecyclerView.ViewHolder? =
            recyclerView.findViewHolderForAdapterPosition(viewHolder.bindingAdapterPosition + 1)
        //判断当前Item能否移动到下个position
        val isCurrentViewCanMoveNext =
            dY <= 0 || nextItemView == null || canDropOver(
                recyclerView,
                viewHolder,
                nextItemView
            )
        //判断当前Item能否移动到上个position
        val isCurrentViewCanMoveLast =
            dY >= 0 || lastItemView == null || canDropOver(
                recyclerView,
                viewHolder,
                lastItemView
            )
        // dY becomes 0 when the drag heads toward a neighbour that canDropOver rejects; for
        // example, dY = 40 with a non-valid next row draws the row with no vertical offset, while
        // dX passes through unchanged.
        super.onChildDraw(
            c,
            recyclerView,
            viewHolder,
            dX,
            if (isCurrentViewCanMoveNext && isCurrentViewCanMoveLast) dY else 0F,
            actionState,
            isCurrentlyActive
        )
    }

}
