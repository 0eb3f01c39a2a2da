/*
 * Shows clients in a RecyclerView where the user picks exactly one, using one of four row layouts
 * per position: an ordinary client card, a viewable client, an unviewable client, or a "no more
 * data" footer. getItemViewType picks the layout from belongQueryStatus and the footer flag,
 * onCreateViewHolder inflates the matching binding, and onBindViewHolder fills it according to the
 * holder's class. Each client row reads and writes the shared currentSelected id. A tap stores the
 * id, redraws every row so only one check mark stays on, and passes the row index to
 * onItemSelected. setNoMoreData and setExtraPadding only change fields, so the caller must refresh
 * the list for them to take effect.
 */
package com.sohu.focus.customerfollowup.plan.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.luck.picture.lib.tools.ScreenUtils
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.data.ClientDetail
import com.sohu.focus.customerfollowup.databinding.ItemNoMoreDataBinding
import com.sohu.focus.customerfollowup.databinding.ItemPlanSelectClientBinding
import com.sohu.focus.customerfollowup.databinding.ItemUnviewableClientBinding
import com.sohu.focus.customerfollowup.databinding.ItemViewableClientBinding
import com.sohu.focus.customerfollowup.utils.EnumUtils
import com.sohu.focus.kernel.utils.CornerType
import com.sohu.focus.kernel.utils.ScreenUtil
import com.sohu.focus.kernel.utils.ViewUtil

/**
 * 选择客户adapter
 */
class PlanSelectClientAdapter(
    private val clientList: List<ClientDetail>,
    private val hasSelectedId: Int? = null,
    private val onItemSelected: (Int) -> Unit = {}
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // Assigned in onCreateViewHolder and used by onBindViewHolder and isTextLong for colors and
    // screen width; RecyclerView creates a holder before it binds one, so it is set before any
    // bind.
    private lateinit var context: Context
    // When true, the last position becomes the footer type; changing it does not notify the
    // adapter.
    private var mNoMoreData = false
    // Read only when a footer holder is inflated, so a later change reaches only footer holders
    // created after it.
    private var hasPadding = false  //是否需要底部有 padding
    // Starts from hasSelectedId and is compared with each row's id to set its check mark; every
    // tap on a client row replaces it.
    private var currentSelected: Int? = hasSelectedId

    fun setNoMoreData(noMoreData: Boolean) {
        mNoMoreData = noMoreData
    }

    fun setExtraPadding(extraPadding: Boolean) {
        hasPadding = extraPadding
    }

    // Decides whether the countdown fits on the same line as the next-follow text. It measures
    // both strings in pixels with each view's paint and gets the room left as screen width minus
    // the pixel value of 67 dp minus the follow text width. Example: a 1080 px screen, 201 px for
    // 67 dp and a 400 px follow text leave 479 px, so a 500 px countdown returns true.
    private fun isTextLong(
        recyclerTextView: TextView,
        followTextView: TextView,
        recycleStr: String
    ): Boolean {
        val lenRecyclerDate = recyclerTextView.paint.measureText(recycleStr)
        val lenFollowData = followTextView.paint.measureText(followTextView.text.toString())
        val maxLen =
            ScreenUtils.getScreenWidth(context) - ScreenUtil.getDpToPx(47 + 20) - lenFollowData
        return lenRecyclerDate > maxLen
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Captured here because binding needs a Context and receives none.
        context = parent.context
        // The numbers must match getItemViewType; an unknown type falls back to the ordinary
        // client card.
        return when (viewType) {
            // 普通客户
            0 -> {
                val dataBinding =
                    ItemPlanSelectClientBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                ClientListViewHolder(dataBinding)
            }
            // 没有更多数据
            1 -> {
                val dataBinding = ItemNoMoreDataBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                // The 240 is raw pixels, applied as bottom padding to the footer only.
                dataBinding.root.setPadding(0, 0, 0, if (hasPadding) 240 else 0)
                NoMoreDataHolder(dataBinding)
            }
            // 可查看的客户
            2 -> {
                val dataBinding = ItemViewableClientBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                ClientViewableHolder(dataBinding)
            }
            // 不可查看的客户
            3 -> {
                val dataBinding = ItemUnviewableClientBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                ClientUnviewableHolder(dataBinding)
            }
            else -> {
                val dataBinding =
                    ItemPlanSelectClientBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                ClientListViewHolder(dataBinding)
            }
        }
    }

    // Dispatches on the holder's class; the footer holder gets no binding.
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ClientListViewHolder) {
            val data = clientList[position]
            holder.binding.client = data
            //标签背景
            when (data.mark) {
                1 -> { //未标记
                    holder.binding.tagClientMarkBg.setCardBackgroundColor(
                        context.getColor(R.color.color_FFA433_14)
                    )
                    holder.binding.ivClientMark.setImageResource(R.drawable.icon_client_mark_not_mark)
                    holder.binding.tvClientMark.setTextColor(context.getColor(R.color.color_FFA433))
                }
                2 -> { //待跟进
                    holder.binding.tagClientMarkBg.setCardBackgroundColor(
                        context.getColor(R.color.color_FFA433_14)
                    )
                    holder.binding.ivClientMark.setImageResource(R.drawable.icon_client_mark_need_follow)
                    holder.binding.tvClientMark.setTextColor(context.getColor(R.color.color_FFA433))
                }
                3 -> { //活跃
                    holder.binding.tagClientMarkBg.setCardBackgroundColor(
                        context.getColor(R.color.color_44CCAA_14)
                    )
                    holder.binding.ivClientMark.setImageResource(R.drawable.icon_client_mark_active_client)
                    holder.binding.tvClientMark.setTextColor(context.getColor(R.color.color_44CCAA))
                }
                4 -> { //无效
                    holder.binding.tagClientMarkBg.setCardBackgroundColor(
                        context.getColor(R.color.color_9EA8AF_14)
                    )
                    holder.binding.ivClientMark.setImageResource(R.drawable.icon_client_mark_invalid_client)
                    holder.binding.tvClientMark.setTextColor(context.getColor(R.color.color_9EA8AF))
                }
            }
            // 手机号
            holder.binding.tvPhone.text = EnumUtils.checkString(data.telephone)
            // 最近跟进时间
            holder.binding.tvLatestFollowTime.text = "最近跟进：${
                if (data.followTime.isNotEmpty()) data.followTime.split(" ").first()
                else "-"
            }"
            //下次跟进时间
            holder.binding.tvNextFollowTime.text = "下次跟进时间：${
                if (data.nextFollowTime.isNotEmpty()) data.nextFollowTime.split(" ").first()
                else "-"
            }"
            //最新轨迹
            holder.binding.tvLatestTrack.text = "最新轨迹：${data.trace}"
            holder.binding.tvLastTrackTime.text = data.traceTime
            //归属顾问
            holder.binding.tvBelongConsultant.text = "归属顾问：${
                if (data.brokerName.isNullOrEmpty()) "-" else data.brokerName
            }"
            // The check mark is on only for the row whose id equals currentSelected.
            holder.binding.ivCheck.isSelected = currentSelected == data.id
            // The listener reports the index of the first client with the tapped id, not the
            // adapter position, so duplicate ids map to the first match. notifyDataSetChanged
            // redraws all rows so the old check mark clears before the callback runs. A null id
            // still clears currentSelected, but then nothing is redrawn or reported.
            holder.binding.root.setOnClickListener {
                val selectedId = data.id
                currentSelected = selectedId
                if (selectedId != null) {
                    val index = clientList.indexOfFirst { it.id == selectedId }
                    if (index >= 0) {
                        notifyDataSetChanged()
                        onItemSelected.invoke(index)
                    }
                }
            }
            //倒计时显示策略
            if (data.completeExpireStr.isNotEmpty()) {
                holder.binding.tvFollowRecycleCountdown.post {
                    if (isTextLong(
                            holder.binding.tvFollowRecycleCountdown, holder.binding.tvNextFollowTime,
                            data.completeExpireStr
                        )
                    ) {
                        holder.binding.llRecyclerCountdownBelow.visibility = View.VISIBLE
                        holder.binding.llRecyclerCountdownRight.visibility = View.INVISIBLE
                    } else {
                        holder.binding.llRecyclerCountdownBelow.visibility = View.GONE
                        holder.binding.llRecyclerCountdownRight.visibility = View.VISIBLE
                    }
                }
            }
            // The consultant, edit and phone controls are always hidden in this selection list.
            holder.binding.tvBelongConsultant.visibility = View.GONE
            holder.binding.ivFollowEdit.visibility = View.GONE
            holder.binding.ivFollowPhone.visibility = View.GONE
            //客户意向显示策略
            holder.binding.tvClientIntent.visibility =
                if (data.intentShortName != "C") View.VISIBLE else View.GONE
            // Exactly one of the two intent views is visible: flClientIntent when intentShortName
            // is "C", tvClientIntent otherwise.
            holder.binding.flClientIntent.visibility =
                if (data.intentShortName == "C") View.VISIBLE else View.GONE

            // Only the first row loses its top margin, so the list starts flush with its top.
            if (position == 0) {
                val layoutParams = holder.binding.bg.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.topMargin = 0
                holder.binding.bg.layoutParams = layoutParams
            }
        } else if (holder is ClientViewableHolder) {
            val data = clientList[position]
            holder.binding.client = data
            // Viewable rows hide their detail link and arrow and show a check mark instead, so a
            // tap selects rather than opens the client.
            holder.binding.viewDetail.visibility = View.GONE
            holder.binding.viewDetailArrow.visibility = View.GONE
            holder.binding.ivCheck.visibility = View.VISIBLE
            holder.binding.ivCheck.isSelected = currentSelected == data.id
            holder.binding.root.setOnClickListener {
                val selectedId = data.id
                currentSelected = selectedId
                if (selectedId != null) {
                    val index = clientList.indexOfFirst { it.id == selectedId }
                    if (index >= 0) {
                        notifyDataSetChanged()
                        onItemSelected.invoke(index)
                    }
                }
            }
        } else if (holder is ClientUnviewableHolder) {
            val data = clientList[position]
            holder.binding.client = data
            // Unviewable rows hide the no-permission hint and show a check mark, so they can be
            // selected like any other client.
            holder.binding.noRightText.visibility = View.GONE
            holder.binding.noRightIcon.visibility = View.GONE
            holder.binding.ivCheck.visibility = View.VISIBLE
            holder.binding.ivCheck.isSelected = currentSelected == data.id
            holder.binding.root.setOnClickListener {
                val selectedId = data.id
                currentSelected = selectedId
                if (selectedId != null) {
                    val index = clientList.indexOfFirst { it.id == selectedId }
                    if (index >= 0) {
                        notifyDataSetChanged()
                        onItemSelected.invoke(index)
                    }
                }
            }
        }
    }

    // The footer is counted here because it occupies a real entry of clientList rather than an
    // extra position.
    override fun getItemCount(): Int {
        return clientList.size
    }

    // The last position becomes the footer type only when mNoMoreData is set; the fragment then
    // appends a blank ClientDetail for that row, so no client is replaced. Otherwise
    // the type follows belongQueryStatus: 2 is viewable, 1 and 3 are unviewable, and any other
    // value is an ordinary client.
    override fun getItemViewType(position: Int): Int {
        // The footer test comes first, so the last row becomes the footer whatever its
        // belongQueryStatus is.
        return when {
            (mNoMoreData && position == itemCount - 1) -> 1
            clientList[position].belongQueryStatus == 2 -> 2
            clientList[position].belongQueryStatus == 3 ||
                    clientList[position].belongQueryStatus == 1 -> 3
            else -> 0
        }
    }

    // Each client holder rounds its background on all corners once, at creation, not on every
    // bind.
    class ClientListViewHolder(val binding: ItemPlanSelectClientBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            ViewUtil.setCorners(binding.bg, CornerType.ALL, 5)
        }
    }

    class ClientViewableHolder(val binding: ItemViewableClientBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            ViewUtil.setCorners(binding.bg, CornerType.ALL, 5)
        }
    }

    class ClientUnviewableHolder(val binding: ItemUnviewableClientBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            ViewUtil.setCorners(binding.bg, CornerType.ALL, 5)
        }
    }

    // Holds the footer binding only; its padding is set in onCreateViewHolder.
    class NoMoreDataHolder(val binding: ItemNoMoreDataBinding) : RecyclerView.ViewHolder(binding.root)
}
