/*
 * Shows client cards in a RecyclerView and lets the user pick one. Binding fills each card from a
 * RelatedSelectClientDetail, styles the mark tag by its mark value, and measures the countdown
 * text to choose which of two rows shows it. The adapter keeps one selected id, seeded from
 * selectedClient on the first bind. A tap changes that id, redraws the old and new rows, and
 * passes the new position to onItemSelected. Clients whose id is in existList, or that are flagged
 * overRelated, cannot be picked. setNoMoreData and setExtraPadding control how the last row is
 * typed and padded.
 */
package com.sohu.focus.customerfollowup.search.consult.relation

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import com.luck.picture.lib.tools.ScreenUtils
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.data.RelatedSelectClientDetail
import com.sohu.focus.customerfollowup.databinding.ItemNoMoreDataBinding
import com.sohu.focus.customerfollowup.databinding.ItemSelectClientBinding
import com.sohu.focus.customerfollowup.utils.EnumUtils
import com.sohu.focus.customerfollowup.utils.ToastUtils
import com.sohu.focus.kernel.utils.CornerType
import com.sohu.focus.kernel.utils.ScreenUtil
import com.sohu.focus.kernel.utils.ViewUtil

class SelectClientAdapter(
    private val clientList: List<RelatedSelectClientDetail>,
    private val existList: List<Int>,
    private val selectedClient: RelatedSelectClientDetail?,
    private val onItemSelected: (Int) -> Unit = {}
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // Set in onCreateViewHolder, so it is ready before any bind or isTextLong call reads it.
    private lateinit var context: Context
    // Read only in getItemViewType, and setting it does not notify the list, so the caller must
    // refresh the list for a change to show.
    private var mNoMoreData = false
    // Read only when a type 1 holder is created, so it must be set before that holder is inflated.
    private var hasPadding = false
    // Id of the picked client, or null until it is seeded from selectedClient or set by a tap.
    private var currentSelected: Int? = null
    // Id picked before the current one, used only to find the row that must be redrawn.
    private var lastSelected: Int? = null

    /**
     * 根据文字内容和屏幕宽度来判断文字是否放不下，需要调整布局
     * */
    private fun isTextLong(recyclerTextView: TextView, followTextView: TextView, recycleStr: String): Boolean {
        // Pixel width the countdown string would take when drawn with the countdown view's paint.
        val recycleTextLen = recyclerTextView.paint.measureText(recycleStr)
        val recycleTextLen2 = followTextView.paint.measureText(followTextView.text.toString())
        // True when the countdown does not fit beside the next-follow text. For a 1080 px screen
        // at density 3, 67 dp is 201 px; with 500 px of next-follow text the room left is 379 px,
        // so a 400 px countdown returns true.
        return recycleTextLen > ScreenUtils.getScreenWidth(context) - ScreenUtil.getDpToPx(
            67
        ) - recycleTextLen2
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        context = parent.context
        when (viewType) {
            // Type 0 is inflated against its parent, so its root layout params come from
            // the item layout rather than RecyclerView defaults.
            0 -> return ClientListViewHolder(
                ItemSelectClientBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
            1 -> {
                val binding = ItemNoMoreDataBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                // Bottom padding in pixels: 240 if setExtraPadding(true) was called before this
                // holder was created, otherwise none.
                binding.root.setPadding(0, 0, 0, if (hasPadding) 240 else 0)
                return NoMoreDataHolder(binding)
            }
            else -> return ClientListViewHolder(
                ItemSelectClientBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Type 1 rows have no client data to bind.
        if (holder !is ClientListViewHolder) {
            return
        }

        val detail = clientList[position]

        holder.binding.client = detail

        when (detail.mark) {
            1 -> {
                holder.binding.tagClientMarkBg.setCardBackgroundColor(context.getColor(R.color.color_FFA433_14))
                holder.binding.ivClientMark.setImageResource(R.drawable.icon_client_mark_not_mark)
                holder.binding.tvClientMark.setTextColor(context.getColor(R.color.color_FFA433))
            }
            2 -> {
                holder.binding.tagClientMarkBg.setCardBackgroundColor(context.getColor(R.color.color_FFA433_14))
                holder.binding.ivClientMark.setImageResource(R.drawable.icon_client_mark_need_follow)
                holder.binding.tvClientMark.setTextColor(context.getColor(R.color.color_FFA433))
            }
            3 -> {
                holder.binding.tagClientMarkBg.setCardBackgroundColor(context.getColor(R.color.color_44CCAA_14))
                holder.binding.ivClientMark.setImageResource(R.drawable.icon_client_mark_active_client)
                holder.binding.tvClientMark.setTextColor(context.getColor(R.color.color_44CCAA))
            }
            4 -> {
                holder.binding.tagClientMarkBg.setCardBackgroundColor(context.getColor(R.color.color_9EA8AF_14))
                holder.binding.ivClientMark.setImageResource(R.drawable.icon_client_mark_invalid_client)
                holder.binding.tvClientMark.setTextColor(context.getColor(R.color.color_9EA8AF))
            }
        }

        holder.binding.tvPhone.text = EnumUtils.checkString(detail.telephone)
        // Only the text before the first space is kept, and an empty value shows "-".
        holder.binding.tvLatestFollowTime.text = "最近跟进：${detail.followTime.let { if (it.isNotEmpty()) it.split(" ").first() else "-" }}"
        holder.binding.tvNextFollowTime.text = "下次跟进时间：${detail.nextFollowTime.let { if (it.isNotEmpty()) it.split(" ").first() else "-" }}"
        holder.binding.tvLatestTrack.text = "最新轨迹：${detail.trace}"
        holder.binding.tvLastTrackTime.text = detail.traceTime

        holder.binding.tvBelongConsultant.text = "归属顾问：${if (detail.brokerName.isNullOrEmpty()) "-" else detail.brokerName}"

        // Seeds the selection once from selectedClient; after that, only taps change it.
        if (currentSelected == null && selectedClient != null) {
            currentSelected = selectedClient.id
        }

        holder.binding.ivCheck.isSelected = currentSelected != null && currentSelected == detail.id
        // A client whose id is in existList shows a disabled check box.
        holder.binding.ivCheck.isEnabled = !existList.contains(detail.id)

        holder.binding.root.setOnClickListener {
            if (detail.overRelated) {
                ToastUtils.show("关联客户数目已达上限")
                return@setOnClickListener
            }
            // Tapping the row that is already selected does nothing, so a pick cannot be cleared
            // by tapping it again.
            if (currentSelected == null || currentSelected != detail.id) {
                if (existList.contains(detail.id)) {
                    ToastUtils.show("客户已存在")
                    return@setOnClickListener
                }
                // The previous pick is remembered so that its row can be redrawn unchecked.
                currentSelected?.let { lastSelected = it }
                currentSelected = detail.id
                lastSelected?.let { id ->
                    val index = clientList.indexOfFirst { id == it.id }
                    if (index >= 0) {
                        // A null payload makes the row rebind in full, which recomputes its check
                        // state from currentSelected.
                        notifyItemChanged(index, null)
                    }
                }
                currentSelected?.let { id ->
                    val index = clientList.indexOfFirst { id == it.id }
                    if (index >= 0) {
                        notifyItemChanged(index, null)
                        // Reports the list position, not the client id.
                        onItemSelected(index)
                    }
                }
            }
        }

        if (detail.completeExpireStr.isNotEmpty()) {
            // Posted so it runs after the current binding, once the next-follow text has been set.
            // If the countdown is too long it moves to the row below, and the right-hand row stays
            // INVISIBLE so it still keeps its space.
            holder.binding.tvFollowRecycleCountdown.post {
                if (isTextLong(holder.binding.tvFollowRecycleCountdown, holder.binding.tvNextFollowTime, detail.completeExpireStr)) {
                    holder.binding.llRecyclerCountdownBelow.visibility = View.VISIBLE
                    holder.binding.llRecyclerCountdownRight.visibility = View.INVISIBLE
                } else {
                    holder.binding.llRecyclerCountdownBelow.visibility = View.GONE
                    holder.binding.llRecyclerCountdownRight.visibility = View.VISIBLE
                }
            }
        }

        holder.binding.tvBelongConsultant.visibility = View.GONE
        holder.binding.ivFollowEdit.visibility = View.GONE
        holder.binding.ivFollowPhone.visibility = View.GONE

        // An intent short name of "C" shows flClientIntent instead of this text view; any other
        // value shows the text view.
        holder.binding.tvClientIntent.visibility = if (detail.intentShortName != "C") View.VISIBLE else View.GONE
        holder.binding.flClientIntent.visibility = if (detail.intentShortName == "C") View.VISIBLE else View.GONE

        if (position == 0) {
            holder.binding.bg.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                topMargin = 0
            }
        }
    }

    override fun getItemCount(): Int {
        return clientList.size
    }

    override fun getItemViewType(position: Int): Int {
        // With the flag set, the final position becomes a type 1 row that onBindViewHolder leaves
        // unbound, while itemCount still equals clientList.size.
        if (mNoMoreData && position == itemCount - 1) {
            return 1
        }

        return 0
    }

    class ClientListViewHolder(val binding: ItemSelectClientBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            // Rounds all corners of the card background with radius 5, once per holder.
            ViewUtil.setCorners(binding.bg, CornerType.ALL, 5)
        }
    }

    fun setNoMoreData(noMoreData: Boolean) {
        mNoMoreData = noMoreData
    }

    fun setExtraPadding(extraPadding: Boolean) {
        hasPadding = extraPadding
    }

    class NoMoreDataHolder(val binding: ItemNoMoreDataBinding) :
        RecyclerView.ViewHolder(binding.root)
}
