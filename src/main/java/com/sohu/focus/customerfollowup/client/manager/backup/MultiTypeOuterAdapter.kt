/*
 * Drives a RecyclerView in which each broker header item (view type 0) is followed by a client
 * block item (view type 1) holding a nested list of that broker's clients, with an optional
 * trailing footer. Header taps toggle expand on the header and the block below, and may request
 * data. The header checkbox pushes a select status down into the block, while checks in the nested
 * list recount selected clients and push the status back up to the header at position - 1. Each
 * ConsultantData tracks selection through selectStatus, isAllSelect, clientIds and
 * excludeClientIds. positionList keeps nested scroll positions across recycling, and a scroll
 * listener requests further pages.
 */
package com.sohu.focus.customerfollowup.client.manager.backup

import android.os.Handler
import android.os.Looper
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.text.font.FontWeight
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.client.list.data.ConsultantData
import com.sohu.focus.customerfollowup.client.list.data.SelectStatus
import com.sohu.focus.customerfollowup.client.manager.list.FooterViewHolder
import com.sohu.focus.customerfollowup.client.manager.list.InnerAdapter
import com.sohu.focus.customerfollowup.client.manager.list.VerticalSpaceItemDecoration
import com.sohu.focus.customerfollowup.databinding.ItemFooterBinding
import com.sohu.focus.customerfollowup.databinding.ItemOuterBrokerRecyclerBinding
import com.sohu.focus.customerfollowup.databinding.ItemOuterClientRecyclerBinding
import com.sohu.focus.customerfollowup.widget.setFontWeight
import com.sohu.focus.customerfollowup.widget.theme.color_134AED
import com.sohu.focus.customerfollowup.widget.theme.color_666666
import com.sohu.focus.kernel.utils.CornerType
import com.sohu.focus.kernel.utils.setCorners
import com.sohu.focus.kernel.utils.ScreenUtil.dpToPx

/**
 * The callbacks are used as follows. onLoadNextPage fires from a block's nested scroll listener
 * with the block item and its adapter position. onBrokerSelectChange fires after a header checkbox
 * change. onClientSelectChange fires after every client toggle in a nested list. onClientClick is
 * handed straight to each InnerAdapter. The list is held by reference, so later changes to it by
 * the caller show up on the next notify.
 */
class MultiTypeOuterAdapter(
    var list: MutableList<ConsultantData> = mutableListOf(),
    val onLoadNextPage: (ConsultantData, Int) -> Unit,
    val onBrokerSelectChange: (ConsultantData, Int) -> Unit = { _, _ -> },
    val onClientSelectChange: () -> Unit = {},
    val onClientClick: (Int) -> Unit = {}
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        /**
         * getItemViewType returns this for the last slot when showFooter is on. onCreateViewHolder
         * builds a footer holder for any view type other than 0 and 1, so this value only needs to
         * differ from those two.
         */
        const val TYPE_FOOTER = 1001
    }

    // Set through setOnItemClickListener. It is invoked only when a header is expanded while its
    // clientList is empty, and it receives the whole list and the header's position.
    private var onItemClickListener: ((MutableList<ConsultantData>, Int) -> Unit)? = null

    // Maps a client block's adapter position to the first visible index of its nested list.
    // onViewRecycled writes it, and onBindClientViewHolder reads it to restore that scroll
    // position.
    val positionList: SparseArray<Int> = SparseArray()

    // Passed to the nested list's setMaxHeight on every full bind of a client block. It stays 0
    // until setParentHeight is called.
    private var parentHeight = 0
    // When true, this adds one trailing slot to itemCount and turns the last position into
    // TYPE_FOOTER.
    private var showFooter = false

    // Keeps the given list itself, not a copy, and rebinds every row.
    fun setData(list: MutableList<ConsultantData>) {
        this.list = list
        notifyDataSetChanged()
    }

    fun getData(): MutableList<ConsultantData> = list

    // View type 0 builds a broker header, 1 builds a client block, and every other value builds a
    // footer.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> BrokerViewHolder(
                ItemOuterBrokerRecyclerBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )

            1 -> InnerClientViewHolder(
                ItemOuterClientRecyclerBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )

            else -> FooterViewHolder(
                ItemFooterBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }
    }

    // Example: four items with showFooter on gives 5; with it off, 4.
    override fun getItemCount(): Int {
        return list.size.plus(if (showFooter) 1 else 0)
    }

    // Example: list size 4 with the footer on gives itemCount 5, so positions 0..3 return each
    // item's own type and position 4 returns TYPE_FOOTER. With the footer off, no position maps to
    // the footer.
    override fun getItemViewType(position: Int): Int {
        return if (!showFooter) {
            list[position].type
        } else {
            if (showFooter && position < itemCount - 1) {
                list[position].type
            } else {
                TYPE_FOOTER
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Footer holders match neither branch and get no binding.
        val consultantData: ConsultantData = list[position]
        if (holder is BrokerViewHolder) {
            onBindBrokerViewHolder(holder, consultantData, position)
        } else if (holder is InnerClientViewHolder) {
            onBindClientViewHolder(holder, consultantData, position)
        }
    }

    private fun onBindBrokerViewHolder(
        holder: BrokerViewHolder,
        consultantData: ConsultantData,
        position: Int
    ) {
        // Every header visual is rebuilt from expand and selectStatus on each bind, whether the
        // bind is full or carries a payload.
        holder.binding.consultantName.text = consultantData.name
        holder.binding.clientCount.text = "${consultantData.clientCount}人"
        holder.binding.clientCount.setTextColor(
            (if (consultantData.expand) color_134AED else color_666666).toArgb()
        )
        holder.binding.clientCount.setFontWeight(
            if (consultantData.expand)
                FontWeight.Bold
            else
                FontWeight.Normal
        )
        holder.binding.root.tag = consultantData.expand
        // The layout's corners are set through its outline (5dp).
        if (consultantData.expand) {
            holder.binding.root.setCorners(CornerType.TOP, 5)
        } else {
            holder.binding.root.setCorners(CornerType.ALL, 5)
        }
        holder.binding.arrow.text = if (consultantData.expand) "\ue904" else "\ue906"
        holder.binding.arrow.setTextColor(
            (if (consultantData.expand) color_134AED else color_666666).toArgb()
        )
        // A click flips expand on this header and rebinds it. If the header is now expanded and
        // clientList is empty, it asks for data through onItemClickListener. The flag is then
        // copied into the next row when that row is a client block (type 1), so the nested list
        // shows or hides with its header. The position < itemCount - 1 check keeps position + 1 in
        // range, and a footer in that slot fails the type check. Here position is the value
        // captured at bind time.
        holder.binding.root.setOnClickListener {
            consultantData.expand = !consultantData.expand
            notifyItemChanged(position)
            if (consultantData.expand) { // 展开
                if (consultantData.clientList.isEmpty()) {
                    onItemClickListener?.invoke(list, position)
                }
            }
            if (position < itemCount - 1) {
                val innerItemPosition = position + 1
                val itemViewType = getItemViewType(innerItemPosition)
                if (itemViewType == 1) {
                    list[innerItemPosition].expand = consultantData.expand
                    notifyItemChanged(innerItemPosition)
                }
            }
        }

        // NONE and any state not listed fall through to the unselected icon.
        val icon = when (consultantData.selectStatus) {
            SelectStatus.ALL -> {
                R.drawable.icon_client_assign_all_selected
            }

            SelectStatus.PART -> {
                R.drawable.icon_client_assign_no_all_selected
            }

            SelectStatus.DISABLE -> {
                R.drawable.icon_client_assign_unselectable
            }

            else -> {
                R.drawable.icon_client_assign_all_unselected
            }
        }
        holder.binding.checkbox.setImageResource(icon)

        // Tapping the header checkbox cycles ALL to NONE and PART or NONE to ALL, leaves DISABLE
        // untouched, and applies the same state to the client block so both rows agree.
        holder.binding.checkboxLayout.setOnClickListener {
            // Every branch except DISABLE mirrors the new status into the client block at position
            // + 1. It also resets isAllSelect and empties both id sets on the header and the
            // block, so after any header toggle the include and exclude lists start empty.
            when (consultantData.selectStatus) {
                SelectStatus.DISABLE -> return@setOnClickListener

                SelectStatus.ALL -> { // it's all-selected to none
                    if (position < itemCount - 1) {
                        val innerItemPosition = position + 1
                        val itemViewType = getItemViewType(innerItemPosition)
                        if (itemViewType == 1) {
                            list[innerItemPosition].clientList.forEach { client ->
                                client.isSelected = false
                            }
                            list[innerItemPosition].selectStatus = SelectStatus.NONE
                            list[innerItemPosition].isAllSelect = false
                            list[innerItemPosition].clientIds.clear()
                            list[innerItemPosition].excludeClientIds.clear()
                        }
                    }
                    consultantData.selectStatus = SelectStatus.NONE
                    consultantData.isAllSelect = false
                    consultantData.clientIds.clear()
                    consultantData.excludeClientIds.clear()
                    // A count of 2 covers the header and its block. The non-null payload makes the
                    // block go through onClientViewHolderChange, which reuses its nested adapter
                    // instead of rebuilding it.
                    notifyItemRangeChanged(position, 2, true)
                }

                SelectStatus.PART -> { // it's part-selected to all-selected
                    if (position < itemCount - 1) {
                        val innerItemPosition = position + 1
                        val itemViewType = getItemViewType(innerItemPosition)
                        if (itemViewType == 1) {
                            list[innerItemPosition].clientList.forEach { client ->
                                client.isSelected = true
                            }
                            list[innerItemPosition].selectStatus = SelectStatus.ALL
                            list[innerItemPosition].isAllSelect = true
                            list[innerItemPosition].clientIds.clear()
                            list[innerItemPosition].excludeClientIds.clear()
                        }
                    }
                    consultantData.selectStatus = SelectStatus.ALL
                    consultantData.isAllSelect = true
                    consultantData.clientIds.clear()
                    consultantData.excludeClientIds.clear()
                    notifyItemRangeChanged(position, 2, true)
                }

                else -> { // any other state to all-selected
                    if (position < itemCount - 1) {
                        val innerItemPosition = position + 1
                        val itemViewType = getItemViewType(innerItemPosition)
                        if (itemViewType == 1) {
                            list[innerItemPosition].clientList.forEach { client ->
                                client.isSelected = true
                            }
                            list[innerItemPosition].selectStatus = SelectStatus.ALL
                            list[innerItemPosition].isAllSelect = true
                            list[innerItemPosition].clientIds.clear()
                            list[innerItemPosition].excludeClientIds.clear()
                        }
                    }
                    consultantData.selectStatus = SelectStatus.ALL
                    consultantData.isAllSelect = true
                    consultantData.clientIds.clear()
                    consultantData.excludeClientIds.clear()
                    notifyItemRangeChanged(position, 2, true)
                }
            }
            // Reached after the ALL, PART and other branches, but not for DISABLE, which returns
            // early.
            onBrokerSelectChange(consultantData, position)
        }
    }

    private fun onBindClientViewHolder(
        holder: InnerClientViewHolder,
        consultantData: ConsultantData,
        position: Int
    ) {
        // Size and visibility follow the block's own expand flag, which the header click keeps in
        // step with the header.
        holder.binding.innerRecycler.setMaxHeight(parentHeight)
        holder.binding.innerRecycler.visibility =
            if (consultantData.expand)
                View.VISIBLE
            else
                View.GONE

        // Everything in this branch runs only for expanded blocks. Collapsed blocks keep whatever
        // nested adapter and listeners they already had.
        if (holder.binding.innerRecycler.visibility == View.VISIBLE) {
            // 关闭动画
            (holder.binding.innerRecycler.itemAnimator as SimpleItemAnimator).supportsChangeAnimations =
                false
            // A new LinearLayoutManager is made on each expanded bind. It is also kept on the
            // holder so that onViewRecycled can read its first visible position.
            val linearLayoutManager = LinearLayoutManager(holder.binding.root.context)
            holder.linearLayoutManager = linearLayoutManager
            holder.binding.innerRecycler.layoutManager = linearLayoutManager
            // All blocks share one decoration instance. The count check stops repeated binds of
            // the same holder from stacking the spacing.
            if (holder.binding.innerRecycler.itemDecorationCount == 0)
                holder.binding.innerRecycler.addItemDecoration(itemDecoration)

            // Pushes the block's status into each client's isSelected before the adapter is built,
            // so ALL and NONE override any per-client flag.
            when (consultantData.selectStatus) {
                SelectStatus.ALL -> {
                    consultantData.clientList.forEach { client ->
                        client.isSelected = true
                    }
                }

                SelectStatus.NONE -> {
                    consultantData.clientList.forEach { client ->
                        client.isSelected = false
                    }
                }

                // In PART state only indexes in from..to that are not in excludeClientIds are
                // forced to selected; others keep their
                // own flag, and nothing changes while either bound is -1.
                SelectStatus.PART -> {
                    consultantData.clientList.forEachIndexed { index, clientDetail ->
                        if (consultantData.from > -1 && consultantData.to > -1)
                            if (index in consultantData.from..consultantData.to &&
                                !consultantData.excludeClientIds.contains(clientDetail.id)
                            ) {
                                clientDetail.isSelected = true
                            }
                    }
                }

                else -> {}
            }
            holder.binding.innerRecycler.setHasFixedSize(true)
            // A new InnerAdapter wraps the block's clientList on every full bind of an expanded
            // block.
            holder.binding.innerRecycler.adapter = InnerAdapter(
                consultantData.clientList,
                onClientClick,
                { clientPosition, isChecked ->
                    // 内层根据是否 all，决定，是否改变 外层
                    var selectCount = 0
                    (holder.binding.innerRecycler.adapter as? InnerAdapter)?.let {
                        // Counts only the selected entries whose itemType is -100, then compares
                        // that count with the header's clientCount, which can exceed the number of
                        // loaded clients. Example: clientCount 10 with 6 loaded and all 6 checked
                        // gives selectCount 6 and status PART. All 10 loaded and checked gives
                        // ALL, and none checked gives NONE. If the adapter cast fails, selectCount
                        // stays 0.
                        selectCount =
                            it.clientList.asSequence().filter { client -> client.itemType == -100 }.count { client -> client.isSelected }
                        // The header is taken to be the row just above the block. The new status
                        // is copied into the block, and the header is rebound with payload 2.
                        if ((position - 1) >= 0 && (position - 1) < itemCount) {
                            if (selectCount == list[position - 1].clientCount) {
                                list[position - 1].selectStatus = SelectStatus.ALL
                            } else {
                                list[position - 1].selectStatus =
                                    if (selectCount == 0) SelectStatus.NONE else SelectStatus.PART
                            }
                            consultantData.selectStatus = list[position - 1].selectStatus
                            notifyItemChanged(position - 1, 2)
                        }
                    }

                    if (consultantData.isAllSelect) {
                        // broker all selected: unchecked clients are kept in excludeClientIds
                        val id = consultantData.clientList[clientPosition].id
                        // The contains guards keep each id in the set at most once.
                        if (isChecked && consultantData.excludeClientIds.contains(id)) {
                            consultantData.excludeClientIds.remove(id)
                        } else if (!isChecked && !consultantData.excludeClientIds.contains(id)) {
                            consultantData.excludeClientIds.add(id)
                        }
                        // This runs after the id update, so reaching every client clears both sets
                        // again.
                        updateAllOrNone(selectCount, position, consultantData)
                    } else if (consultantData.from > -1 && consultantData.to > -1) {
                        // Range mode: indexes inside from..to are preselected, so unchecking one
                        // records an exclusion. Indexes outside the range were not preselected, so
                        // checking one records an inclusion in clientIds.
                        if (clientPosition in consultantData.from..consultantData.to) {
                            val id = consultantData.clientList[clientPosition].id
                            if (isChecked && consultantData.excludeClientIds.contains(id)) {
                                // remove
                                consultantData.excludeClientIds.remove(id)
                            } else if (!isChecked && !consultantData.excludeClientIds.contains(id)) {
                                // add
                                consultantData.excludeClientIds.add(id)
                            }
                        } else {
                            val id = consultantData.clientList[clientPosition].id
                            if (isChecked && !consultantData.clientIds.contains(id)) {
                                consultantData.clientIds.add(id)
                            } else if (!isChecked && consultantData.clientIds.contains(id)) {
                                consultantData.clientIds.remove(id)
                            }
                        }
                        updateAllOrNone(selectCount, position, consultantData)
                    } else {
                        // With neither all-select nor a range, clientIds lists exactly the clients
                        // checked by hand.
                        val id = consultantData.clientList[clientPosition].id
                        if (isChecked && !consultantData.clientIds.contains(id)) {
                            consultantData.clientIds.add(id)
                        } else if (!isChecked && consultantData.clientIds.contains(id)) {
                            consultantData.clientIds.remove(id)
                        }
                        updateAllOrNone(selectCount, position, consultantData)
                    }

                    // Called after every client toggle, whichever branch ran.
                    onClientSelectChange()
                }
            )

            // SparseArray.get with default 0 returns 0 for a block never recycled, so its nested
            // list starts at the top. The >= 0 check skips a stored -1, which
            // findFirstVisibleItemPosition returns when nothing was visible.
            val lastSeenFirstPosition = positionList[position, 0]
            if (lastSeenFirstPosition >= 0) {
                val manager = holder.binding.innerRecycler.layoutManager as LinearLayoutManager
                manager.scrollToPositionWithOffset(lastSeenFirstPosition, 0)
            }
            // Clearing first stops repeated binds of the same holder from stacking listeners, each
            // of which could request its own page.
            holder.binding.innerRecycler.clearOnScrollListeners()
            holder.binding.innerRecycler.addOnScrollListener(
                object : RecyclerView.OnScrollListener() {
                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        super.onScrollStateChanged(recyclerView, newState)
                        val manager = recyclerView.layoutManager as LinearLayoutManager
                        val lastVisiblePosition = manager.findLastVisibleItemPosition()
                        val itemCount = manager.itemCount
                        val viewType = recyclerView.adapter?.getItemViewType(lastVisiblePosition)
                        // 最后一个可见项是加载更多项时，延迟加载下一页
                        if (lastVisiblePosition == itemCount - 1 &&
                            viewType != null &&
                            viewType == -101 &&
                            !consultantData.isLoadingNextPage
                        ) {
                            // The flag is raised before the 200 ms delay so that further
                            // scroll-state changes in that window do not queue a second request.
                            // This adapter never sets it back to false, so no later request fires
                            // from here until it is false again.
                            consultantData.isLoadingNextPage = true
                            Handler(Looper.getMainLooper()).postDelayed({
                                // position is the block's adapter position captured at bind time.
                                onLoadNextPage(consultantData, position)
                            }, 200)
                        }
                    }

                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        super.onScrolled(recyclerView, dx, dy)
                    }
                }
            )
        }
        // This is set outside the expanded branch so that collapsing also hides the empty view. It
        // shows only for an expanded block with no clients.
        holder.binding.emptyView.visibility =
            if (consultantData.expand && consultantData.clientList.isEmpty())
                View.VISIBLE
            else
                View.GONE
    }

    // Syncs isAllSelect on the header (position - 1) and on the block from the recount. A count of
    // 0 turns it off on both. A count equal to clientCount turns it on and clears both id sets.
    // Any count in between leaves the mode as it was. Example: clientCount 5 with 3 selected
    // changes nothing.
    private fun updateAllOrNone(selectCount: Int, position: Int, consultantData: ConsultantData) {
        if (selectCount == 0) {
            list[position - 1].isAllSelect = false
            consultantData.isAllSelect = false
        } else if (selectCount == consultantData.clientCount) {
            list[position - 1].isAllSelect = true
            consultantData.isAllSelect = true
            consultantData.clientIds.clear()
            consultantData.excludeClientIds.clear()
        }
    }

    // Binds that carry a payload arrive here. Headers always get a full bind. Client blocks get a
    // full bind only when payloads is empty and take the lighter refresh otherwise.
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        if (holder is BrokerViewHolder) {
            val consultantData = list[position]
            onBindBrokerViewHolder(holder, consultantData, position)
        } else if (holder is InnerClientViewHolder) {
            val consultantData = list[position]
            if (payloads.isEmpty()) {
                onBindClientViewHolder(holder, consultantData, position)
            } else {
                onClientViewHolderChange(holder, consultantData, position)
            }
        }
    }

    // Reapplies the status to each client's isSelected, puts the block's clientList into the
    // existing InnerAdapter and redraws it. The layout manager, decoration and scroll listener are
    // kept. A hidden nested list, or one with no adapter yet, gets a full bind instead.
    private fun onClientViewHolderChange(
        holder: InnerClientViewHolder,
        consultantData: ConsultantData,
        position: Int
    ) {
        if (holder.binding.innerRecycler.visibility == View.VISIBLE) {
            if (holder.binding.innerRecycler.adapter != null) {
                when (consultantData.selectStatus) {
                    SelectStatus.ALL -> {
                        consultantData.clientList.forEach { client ->
                            client.isSelected = true
                        }
                    }

                    SelectStatus.NONE -> {
                        consultantData.clientList.forEach { client ->
                            client.isSelected = false
                        }
                    }

                    SelectStatus.PART -> {
                        consultantData.clientList.forEachIndexed { index, clientDetail ->
                            if (consultantData.from > -1 && consultantData.to > -1)
                                if (index in consultantData.from..consultantData.to) {
                                    clientDetail.isSelected = true
                                }
                        }
                    }

                    else -> {}
                }
                val clientList = consultantData.clientList
                (holder.binding.innerRecycler.adapter as InnerAdapter).clientList = clientList
                holder.binding.innerRecycler.adapter!!.notifyDataSetChanged()
            } else {
                onBindClientViewHolder(holder, consultantData, position)
            }
        } else {
            onBindClientViewHolder(holder, consultantData, position)
        }
    }

    // Saves the nested list's first visible index under the holder's adapter position before the
    // holder is reused. linearLayoutManager is set only by an expanded bind, so a holder that was
    // never bound expanded saves nothing.
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        if (holder is InnerClientViewHolder) {
            holder.linearLayoutManager?.let {
                val itemPosition = holder.bindingAdapterPosition
                val firstItemPosition = it.findFirstVisibleItemPosition()
                positionList.put(itemPosition, firstItemPosition)
            }
        }
        super.onViewRecycled(holder)
    }

    /**
     * 以下坐标，相对于屏幕左上角
     */
    var targetAreaStart = 0
    var targetAreaEnd = 0

    /**
     * 将列表高度上中下三等分，取中间一份作为作用区域
     */
    private fun calculateTouchArea(recyclerView: RecyclerView) {
        // Example: a list whose top is at screen y 300 with measured height 900 gives third 300,
        // so the area runs from 600 to 900.
        val intArray = IntArray(2)
        recyclerView.getLocationOnScreen(intArray)
        targetAreaStart = intArray[1]
        val third = recyclerView.measuredHeight / 3
        targetAreaStart += third
        targetAreaEnd = targetAreaStart + third
    }

    fun setOnItemClickListener(onItemClickListener: (MutableList<ConsultantData>, Int) -> Unit) {
        this.onItemClickListener = onItemClickListener
    }

    // One 10dp spacing decoration is shared by every client block's nested list.
    val itemDecoration = VerticalSpaceItemDecoration(10.dpToPx)

    // Only stores the value, which reaches nested lists on their next full bind.
    fun setParentHeight(parentHeight: Int) {
        this.parentHeight = parentHeight
    }

    // Only stores the flag without notifying, so the footer slot and itemCount change at the next
    // refresh of the list.
    fun setShowFooter(showFooter: Boolean = false) {
        this.showFooter = showFooter
    }
}
