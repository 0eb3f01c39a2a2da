/*
 * Drives an outer RecyclerView of consultant groups, each row holding a nested RecyclerView of
 * that consultant's clients, with an optional trailing footer row. Group selection lives in each
 * ConsultantData: selectStatus for the header checkbox, plus isAllSelect, the from/to index range,
 * clientIds (explicit inclusions) and excludeClientIds (explicit exclusions), from which every
 * client's isSelected flag is re-derived on bind. The header checkbox sets a whole-group state,
 * and inner toggles update the id sets and recompute the status. Partial refreshes travel as
 * integer payloads 0–4 through the payload overload of onBindViewHolder. Inner scroll positions
 * are saved in positionList when a row is recycled and restored on the next bind, and paging fires
 * once the inner list is scrolled to its load-more footer.
 */
package com.sohu.focus.customerfollowup.client.manager.list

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
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.client.list.data.ConsultantData
import com.sohu.focus.customerfollowup.client.list.data.SelectStatus
import com.sohu.focus.customerfollowup.databinding.ItemFooterBinding
import com.sohu.focus.customerfollowup.databinding.ItemOuterRecyclerBinding
import com.sohu.focus.customerfollowup.widget.setFontWeight
import com.sohu.focus.customerfollowup.widget.theme.Color_134AED
import com.sohu.focus.customerfollowup.widget.theme.Color_666666
import com.sohu.focus.customerfollowup.widget.theme.Color_999999
import com.sohu.focus.kernel.utils.ScreenUtil

/**
 * onLoadNextPage runs 200 ms after an inner list is scrolled to its footer. onBrokerSelectChange
 * runs after each header checkbox tap and whenever updateAllOrNone resets a group.
 * onClientSelectChange runs after every inner toggle, and onClientClick forwards inner row clicks.
 */
class OuterAdapter(
    var list: MutableList<ConsultantData> = mutableListOf(),
    val onLoadNextPage: (consultantData: ConsultantData, position: Int) -> Unit,
    val onBrokerSelectChange: (consultantData: ConsultantData, position: Int) -> Unit = { _, _ -> },
    val onClientSelectChange: () -> Unit = { },
    val onClientClick: (clientId: Int) -> Unit = { }
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // When true, one extra row of view type 1001 is appended. setShowFooter does not notify, so
    // the caller must refresh the adapter afterwards.
    private var showFooter = false
    // When true, every header shows its client count highlighted and bold, whether or not the
    // group is expanded.
    private var groupHasOptions = false

    // Keeps the passed list itself rather than a copy, so later changes the caller makes to it
    // show up here after the next notify.
    fun setData(data: MutableList<ConsultantData>) {
        this.list = data
        notifyDataSetChanged()
    }

    val data: MutableList<ConsultantData>
        get() = list

    // A single decoration instance is shared by every inner list. onBindClientRecycler adds it
    // only when a list has none, so rebinding never stacks spacing.
    val itemDecoration = VerticalSpaceItemDecoration(ScreenUtil.getDpToPx(10))
    // Maps outer position to the first visible inner index. A missing key reads as 0, so an inner
    // list with no record starts at its top.
    val positionList = SparseArray<Int>()
    // Stays 0 until setParentHeight is called. It is read on every full bind to cap the inner list
    // height.
    private var parentHeight: Int = 0


    // Only view type 0 gets an OuterViewHolder; any other type, including the footer's 1001, gets
    // a FooterViewHolder.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder: RecyclerView.ViewHolder = if (viewType == 0) {
            OuterViewHolder(
                ItemOuterRecyclerBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        } else {
            FooterViewHolder(
                ItemFooterBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }
        return viewHolder
    }

    override fun getItemCount(): Int {
        // Example: 5 groups with showFooter true gives 6 rows, and the last one is the footer.
        return list.size + (if (showFooter) 1 else 0)
    }

    override fun getItemViewType(position: Int): Int {
        // Example: showFooter true with 5 groups gives itemCount 6, so positions 0–4 return each
        // group's own type and position 5 returns 1001.
        return if (!showFooter) list[position].type else if (showFooter && position < itemCount - 1) list[position].type else 1001
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Footer holders get no binding.
        if (holder is OuterViewHolder) {
            val data = list[position]
            holder.binding.consultantName.text = data.name
            holder.binding.clientCount.text = data.clientCount.toString() + "人"
            holder.binding.clientCount.setTextColor((if (data.expand || groupHasOptions) Color_134AED else Color_666666).toArgb())
            holder.binding.clientCount.setFontWeight(if (data.expand || groupHasOptions) FontWeight.Bold else FontWeight.Normal)
            // The root view's tag mirrors the expand flag, so code holding only the view can read
            // whether the group is open.
            holder.binding.root.tag = data.expand
            holder.binding.arrow.text = if (data.expand) "\ue904" else "\ue906"
            holder.binding.arrow.setTextColor((if (data.expand) Color_134AED else Color_999999).toArgb())

            // The click handler captures position at bind time. It flips expand and sends payload
            // 1, which runs only the expand branch of the payload bind instead of a full rebind.
            holder.binding.root.setOnClickListener {
                data.expand = !data.expand
                notifyItemChanged(position, 1)

                // The first page of clients is requested only when the group is being opened,
                // nothing is loaded yet and the count says clients exist. The request goes through
                // onItemClickListener, which may be unset.
                if (data.expand && data.clientList.isEmpty() && data.clientCount > 0) {
                    onItemClickListener?.invoke(list, position)
                }

            }
            holder.binding.checkbox.setImageResource(
                when (data.selectStatus) {

                    SelectStatus.ALL -> R.drawable.icon_filter_title_selected
                    SelectStatus.PART -> R.drawable.icon_filter_title_selected_part
                    SelectStatus.DISABLE -> R.drawable.icon_filter_title_unselectable
                    else -> R.drawable.icon_filter_title_unselected
                }
            )
            // Tapping the header checkbox cycles the group: ALL goes to NONE, while PART and every
            // other non-DISABLE status go to ALL. Each branch clears the range and both id sets,
            // because the whole-group state now replaces per-client tracking.
            holder.binding.checkboxLayout.setOnClickListener {
                when (data.selectStatus) {
                    SelectStatus.ALL -> {
                        (holder.binding.innerRecycler.adapter as? InnerAdapter)?.apply {
                            clientList.forEach { it.isSelected = false }
                            notifyDataSetChanged()
                        }
                        data.selectStatus = SelectStatus.NONE
                        data.isAllSelect = false
                        data.from = -1
                        data.to = -1
                        data.clientIds.clear()
                        data.excludeClientIds.clear()
                        notifyItemChanged(position, 0)
                    }
                    SelectStatus.PART -> {
                        (holder.binding.innerRecycler.adapter as? InnerAdapter)?.apply {
                            clientList.forEach { it.isSelected = true }
                            notifyDataSetChanged()
                        }
                        data.selectStatus = SelectStatus.ALL
                        data.isAllSelect = true
                        data.from = -1
                        data.to = -1
                        data.clientIds.clear()
                        data.excludeClientIds.clear()
                        notifyItemChanged(position, 0)
                    }

                    SelectStatus.DISABLE -> {}

                    else -> {
                        (holder.binding.innerRecycler.adapter as? InnerAdapter)?.apply {
                            clientList.forEach { it.isSelected = true }
                            notifyDataSetChanged()
                        }
                        data.selectStatus = SelectStatus.ALL
                        data.isAllSelect = true
                        data.from = -1
                        data.to = -1
                        data.clientIds.clear()
                        data.excludeClientIds.clear()
                        notifyItemChanged(position, 0)
                    }
                }
                // This is invoked after every tap, including taps on a DISABLE group, which change
                // nothing.
                onBrokerSelectChange.invoke(data, position)
            }
            // Passes the height given to setParentHeight, which is 0 until that call.
            holder.binding.innerRecycler.setMaxHeight(parentHeight)

            onBindClientRecycler(holder, data, position)
        }
    }

    // Fully rebuilds a row's inner list: a fresh layout manager, isSelected flags derived from the
    // group state, a new InnerAdapter, restored scroll position, a single load-more scroll
    // listener and empty-view visibility.
    private fun onBindClientRecycler(
        holder: OuterViewHolder, consultantData: ConsultantData, position: Int
    ) {
        holder.binding.innerRecycler.visibility
        holder.binding.innerRecycler.visibility =
            if (consultantData.expand) View.VISIBLE else View.GONE
        holder.binding.innerRecycler.also {
            // A new manager is created on each bind and also stored on the holder, so
            // onViewRecycled can read its first visible position.
            val manager = LinearLayoutManager(holder.binding.root.context)
            holder.linearLayoutManager = manager
            it.layoutManager = manager
        }
        if (holder.binding.innerRecycler.itemDecorationCount == 0) {
            holder.binding.innerRecycler.addItemDecoration(itemDecoration)
        }

        // ALL and NONE set every flag outright. PART only ever sets flags to true, so flags
        // already true stay true. Example for PART: with from=2, to=4, the id at index 3 excluded
        // and the id at index 7 in clientIds, indices 2, 4 and 7 become selected.
        if (consultantData.selectStatus == SelectStatus.ALL) {
            consultantData.clientList.forEach {
                it.isSelected = true
            }
        } else if (consultantData.selectStatus == SelectStatus.NONE) {
            consultantData.clientList.forEach {
                it.isSelected = false
            }
        } else if (consultantData.selectStatus == SelectStatus.PART) {
            consultantData.clientList.forEachIndexed { index, clientDetail ->
                if (consultantData.isAllSelect && !consultantData.excludeClientIds.contains(
                        clientDetail.id
                    )
                ) {
                    clientDetail.isSelected = true
                } else if (consultantData.from > -1 && consultantData.to > -1) {//批量范围选择
                    if (index in consultantData.from..consultantData.to) {
                        if (!consultantData.excludeClientIds.contains(clientDetail.id)) {
                            clientDetail.isSelected = true
                        }
                    } else if (consultantData.clientIds.contains(clientDetail.id)) {
                        clientDetail.isSelected = true
                    }
                } else if (consultantData.clientIds.contains(clientDetail.id)) {
                    clientDetail.isSelected = true
                }
            }
        }

        holder.binding.innerRecycler.setHasFixedSize(true)
        // The adapter receives the group's clientList reference, so its toggles change the same
        // objects this class reads. In the trailing lambda, clientId is used as an index into
        // clientList, not as an id.
        holder.binding.innerRecycler.adapter = InnerAdapter(
            consultantData.clientList,
            onItemClick = { clientId ->
                onClientClick.invoke(clientId)
            }
        ) { clientId, isSelected ->

            var selectCount = 0
            (holder.binding.innerRecycler.adapter as? InnerAdapter)?.apply {
                // item type -100 marks a regular client row
                selectCount =
                    clientList.filter { it.itemType == -100 }
                        .count { it.isSelected }
                // Status is ALL when the selected rows match the group's total clientCount. With
                // fewer rows loaded, selecting every loaded row gives ALL only in isAllSelect mode
                // and otherwise leaves the status unchanged. Example: clientCount 50, 20 loaded
                // and 20 selected, isAllSelect false: status stays as it was.
                if (selectCount == consultantData.clientCount) {
                    consultantData.selectStatus = SelectStatus.ALL
                } else {

                    val realClientCount =
                        clientList.filter { it.itemType == -100 }.size
                    if (selectCount == realClientCount) {
                        if (consultantData.isAllSelect) {
                            consultantData.selectStatus = SelectStatus.ALL
                        }
                    } else {
                        consultantData.selectStatus =
                            if (selectCount == 0) SelectStatus.NONE else SelectStatus.PART
                    }
                }
                // Payload 0 refreshes the header checkbox only. This runs before the id
                // bookkeeping below.
                this@OuterAdapter.notifyItemChanged(position, 0)
            }


            // In all-select mode only exclusions are tracked. In range mode, rows inside from..to
            // track exclusions and rows outside track inclusions. Otherwise only inclusions in
            // clientIds are tracked.
            if (consultantData.isAllSelect) {
                val selectedClientId = consultantData.clientList[clientId].id
                if (isSelected && consultantData.excludeClientIds.contains(selectedClientId)) {
                    consultantData.excludeClientIds.remove(selectedClientId)
                } else if (!isSelected && !consultantData.excludeClientIds.contains(
                        selectedClientId
                    )
                ) {
                    consultantData.excludeClientIds.add(selectedClientId)
                }
                // updateAllOrNone clears all bookkeeping when nothing or everything counted is
                // selected.
                updateAllOrNone(selectCount, position, consultantData)
            } else {
                if (consultantData.from > -1 && consultantData.to > -1) {
                    if (clientId in consultantData.from..consultantData.to) {
                        val selectedClientId = consultantData.clientList[clientId].id
                        if (isSelected && consultantData.excludeClientIds.contains(
                                selectedClientId
                            )
                        ) {
                            consultantData.excludeClientIds.remove(selectedClientId)
                        } else if (!isSelected && !consultantData.excludeClientIds.contains(
                                selectedClientId
                            )
                        ) {
                            consultantData.excludeClientIds.add(selectedClientId)
                        }
                    } else {
                        val selectedClientId = consultantData.clientList[clientId].id
                        if (isSelected && !consultantData.clientIds.contains(selectedClientId)) {
                            consultantData.clientIds.add(selectedClientId)
                        } else if (!isSelected && consultantData.clientIds.contains(selectedClientId)) {
                            consultantData.clientIds.remove(selectedClientId)
                        }
                    }
                    updateAllOrNone(selectCount, position, consultantData)
                } else {
                    val selectedClientId = consultantData.clientList[clientId].id
                    if (isSelected && !consultantData.clientIds.contains(selectedClientId)) {
                        consultantData.clientIds.add(selectedClientId)
                    } else if (!isSelected && consultantData.clientIds.contains(
                            selectedClientId
                        )
                    ) {
                        consultantData.clientIds.remove(selectedClientId)
                    }
                    updateAllOrNone(selectCount, position, consultantData)
                }
            }
            onClientSelectChange.invoke()
        }

        // The saved index may be -1 (RecyclerView's NO_POSITION) when no inner row was visible at
        // recycle time; the check skips the scroll in that case.
        positionList.get(position, 0).let { firstVisibleItemPos ->
            if (firstVisibleItemPos >= 0) {
                val layoutManager = holder.binding.innerRecycler.layoutManager as LinearLayoutManager
                layoutManager.scrollToPositionWithOffset(firstVisibleItemPos, 0)
            }
        }
        // Each bind adds a new listener, so old ones are cleared first; otherwise one scroll would
        // trigger several page loads.
        holder.binding.innerRecycler.clearOnScrollListeners()

        holder.binding.innerRecycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Paging triggers only when the last visible inner row is also the last row
                // overall and has the footer type.
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                val lastVisibleItemPos = layoutManager.findLastVisibleItemPosition();
                val totalItemCount = layoutManager.itemCount
                val itemType = recyclerView.adapter?.getItemViewType(lastVisibleItemPos)
                // item type -101 marks the load-more footer
                if (lastVisibleItemPos == totalItemCount - 1 && itemType == -101) {
                    // This flag blocks repeated requests while a page is loading. Nothing in this
                    // adapter sets it back to false.
                    if (!consultantData.isLoadingNextPage) {
                        consultantData.isLoadingNextPage = true
                        // The request is delayed 200 ms on the main looper and reports the outer
                        // position captured when the row was bound.
                        Handler(Looper.getMainLooper()).postDelayed({
                            onLoadNextPage.invoke(consultantData, position)
                        }, 200)

                    }
                }
            }
        })

        // The empty view appears only for an expanded group that has no loaded clients.
        holder.binding.emptyView.visibility =
            if (consultantData.expand && consultantData.clientList.isEmpty()) View.VISIBLE else View.GONE
    }

    // With no payload this falls back to a full bind. Only the first payload is read, so merged
    // payloads after it are ignored.
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>
    ) {
        if (holder is OuterViewHolder) {
            val data = list[position]
            if (payloads.isEmpty()) {
                onBindViewHolder(holder, position)
            } else {
                // 0 refreshes the header; 1 applies an expand or collapse; 2 rebuilds the inner
                // list; 3 shows an appended page; 4 updates the empty view.
                when (payloads[0]) {
                    0 -> {
                        onBindViewHolderUpdate(holder, data, position)
                    }

                    1 -> {//展开与收起
                        onBindViewHolderUpdate(holder, data, position)
                        // An existing inner adapter only needs its visibility flipped. Without
                        // one, the inner list is built on first expand.
                        if (holder.binding.innerRecycler.adapter != null) {

                            holder.binding.innerRecycler.visibility =
                                if (data.expand) View.VISIBLE else View.GONE
                        } else {
                            onClientInsert(holder, data, position)
                        }
                        // For a group known to have no clients, payload 4 is posted so the empty
                        // view updates after the current bind pass has finished.
                        if (data.clientList.isEmpty() && data.clientCount == 0) {
                            holder.binding.root.post {
                                notifyItemChanged(position, 4)
                            }
                        }
                    }

                    2 -> {
                        onClientInsert(holder, data, position)
                    }

                    3 -> {
                        onClientLoadMore(holder, data, position)
                    }
                    4 -> {//空白处理
                        holder.binding.emptyView.visibility =
                            if (data.expand && data.clientList.isEmpty()) View.VISIBLE else View.GONE
                    }
                }
            }
        }
    }

    // Re-derives isSelected across the whole list, including newly loaded rows, using the same
    // rules as onBindClientRecycler, then refreshes the existing inner adapter in place. It does
    // nothing if the row has no InnerAdapter.
    private fun onClientLoadMore(
        holder: OuterViewHolder,
        consultantData: ConsultantData,
        position: Int
    ) {
        (holder.binding.innerRecycler.adapter as? InnerAdapter)?.apply {
            if (consultantData.selectStatus == SelectStatus.ALL) {
                consultantData.clientList.forEach {
                    it.isSelected = true
                }
            } else if (consultantData.selectStatus == SelectStatus.NONE) {
                consultantData.clientList.forEach {
                    it.isSelected = false
                }
            } else if (consultantData.selectStatus == SelectStatus.PART) {
                consultantData.clientList.forEachIndexed { index, clientDetail ->
                    if (consultantData.isAllSelect && !consultantData.excludeClientIds.contains(
                            clientDetail.id
                        )
                    ) {
                        clientDetail.isSelected = true
                    } else if (consultantData.from > -1 && consultantData.to > -1) {//批量范围选择
                        if (index in consultantData.from..consultantData.to) {
                            if (!consultantData.excludeClientIds.contains(clientDetail.id)) {
                                clientDetail.isSelected = true
                            }
                        } else if (consultantData.clientIds.contains(clientDetail.id)) {
                            clientDetail.isSelected = true
                        }
                    } else if (consultantData.clientIds.contains(clientDetail.id)) {
                        clientDetail.isSelected = true
                    }
                }
            }
            // The adapter is pointed at the group's current list again, covering the case where
            // the list object was replaced.
            this.clientList = consultantData.clientList
            notifyDataSetChanged()
        }
    }

    private fun onClientInsert(
        holder: OuterViewHolder, consultantData: ConsultantData, position: Int
    ) {

        onBindViewHolderUpdate(holder, consultantData, position)
        onBindClientRecycler(holder, consultantData, position)
    }

    // Refreshes only the header visuals that depend on expand, groupHasOptions and selectStatus.
    // It leaves the name, count text and click listeners as they are.
    private fun onBindViewHolderUpdate(holder: OuterViewHolder, data: ConsultantData, position: Int) {
        holder.binding.clientCount.setTextColor((if (data.expand || groupHasOptions) Color_134AED else Color_666666).toArgb())
        holder.binding.clientCount.setFontWeight(if (data.expand || groupHasOptions) FontWeight.Bold else FontWeight.Normal)
        holder.binding.root.tag = data.expand
        holder.binding.arrow.text = if (data.expand) "\ue904" else "\ue906"
        holder.binding.arrow.setTextColor((if (data.expand) Color_134AED else Color_999999).toArgb())
        holder.binding.checkbox.setImageResource(
            when (data.selectStatus) {

                SelectStatus.ALL -> R.drawable.icon_filter_title_selected
                SelectStatus.PART -> R.drawable.icon_filter_title_selected_part
                SelectStatus.DISABLE -> R.drawable.icon_filter_title_unselectable
                else -> R.drawable.icon_filter_title_unselected
            }
        )
    }

    // Acts only at the two extremes; counts in between leave the bookkeeping untouched. Example:
    // clientCount 30 and selectCount 30 sets isAllSelect and clears the range and id sets.
    // selectCount covers loaded rows only, so a fully selected partial page does not reach the
    // second branch.
    fun updateAllOrNone(
        selectCount: Int,
        position: Int,
        consultantData: ConsultantData
    ) {
        if (selectCount == 0) {
            consultantData.isAllSelect = false
            consultantData.inBatchRange = false
            consultantData.from = -1
            consultantData.to = -1
            consultantData.clientIds.clear()
            consultantData.excludeClientIds.clear()

            onBrokerSelectChange.invoke(consultantData, position)
        } else if (selectCount == consultantData.clientCount) {
            consultantData.isAllSelect = true
            consultantData.inBatchRange = false
            consultantData.from = -1
            consultantData.to = -1
            consultantData.clientIds.clear()
            consultantData.excludeClientIds.clear()
            onBrokerSelectChange.invoke(consultantData, position)
        }
    }

    // Set via setOnItemClickListener and used only to request a group's first page when it is
    // expanded.
    private var onItemClickListener: ((List<ConsultantData>, Int) -> Unit)? = null

    // Before a row is reused, its inner list's first visible index is saved under its adapter
    // position, for onBindClientRecycler to restore.
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        if (holder is OuterViewHolder) {
            if (holder.linearLayoutManager != null) {
                val currentPosition = holder.bindingAdapterPosition
                val linearLayoutManager = holder.linearLayoutManager
                val firstVisibleItemPosition = linearLayoutManager!!.findFirstVisibleItemPosition()
                positionList.put(currentPosition, firstVisibleItemPosition)
            }
        }
        super.onViewRecycled(holder)
    }

    // These bound the middle third of the outer list on screen, as computed by calculateTouchArea.
    var targetAreaStart: Int = 0
    var targetAreaEnd: Int = 0

    // Example: with the list's top at screen y 200 and a measured height of 900, the area is 300
    // tall, so start is 500 and end is 800.
    private fun calculateTouchArea(recyclerView: RecyclerView) {
        val location = IntArray(2)
        recyclerView.getLocationOnScreen(location)
        val recyclerViewTop = location[1]
        val areaHeight = recyclerView.measuredHeight / 3
        targetAreaStart = recyclerViewTop + areaHeight
        targetAreaEnd = targetAreaStart + areaHeight
    }

    fun setOnItemClickListener(onItemClickListener: (List<ConsultantData>, Int) -> Unit) {
        this.onItemClickListener = onItemClickListener
    }

    // The new height takes effect on the next full bind of each row.
    fun setParentHeight(height: Int) {
        parentHeight = height
    }

    // Calling this without an argument hides the footer. It does not notify the adapter.
    fun setShowFooter(showFooter: Boolean = false) {
        this.showFooter = showFooter
    }

    // Affects the client count styling at the next full or header bind.
    fun setHasGroupOptions(hasOptions: Boolean) {
        groupHasOptions = hasOptions
    }

}
