/*
 * Binds SubscriptionDetail records into RecyclerView rows, and adds one footer row after them when
 * the no-more-data flag is set. setData replaces the list and redraws it. getItemCount and
 * getItemViewType decide whether the last position is the footer. onBindViewHolder fills each
 * row's text, styles the status badge by status, and sizes the consultant label by measuring text
 * with a Paint shared by every bind. Row taps go to the listener registered through
 * setOnItemClickListener.
 */
package com.sohu.focus.customerfollowup.statistics.subscription

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.databinding.ItemNoMoreDataBinding
import com.sohu.focus.customerfollowup.databinding.ItemSubscriptionListBinding
import com.sohu.focus.customerfollowup.statistics.deposit.DepositAdapter
import com.sohu.focus.customerfollowup.statistics.subscription.data.ClientVo
import com.sohu.focus.customerfollowup.statistics.subscription.data.SubscriptionDetail
import com.sohu.focus.customerfollowup.utils.EnumUtils
import com.sohu.focus.customerfollowup.utils.StringUtils
import com.sohu.focus.kernel.utils.ScreenUtil

class SubscriptionAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Replaced as a whole by setData; positions below its size index into it directly.
     */
    private var dataSource: List<SubscriptionDetail> = emptyList()
    /**
     * When true, getItemCount counts one extra footer row after the data rows.
     */
    private var mNoMore: Boolean = false
    private var mOnItemClickListener: SubscriptionListView.OnItemClickListener? = null
    /**
     * Reused on every bind to measure the consultant label, so no new Paint is made per row.
     */
    private val paint = Paint()
    /**
     * Example: on a 1080px-wide screen where getDpToPx(10) is 30 and getDpToPx(15) is 45, this is
     * 1080 - 60 - 90 = 930.
     */
    private var itemContentWidth: Int =
        ScreenUtil.getScreenWidth() - ScreenUtil.getDpToPx(10) * 2 - ScreenUtil.getDpToPx(
            15
        ) * 2


    init {
        // Only a starting size, because each bind sets it from the label's own text size before
        // measuring.
        paint.textSize = ScreenUtil.getSp2px(14).toFloat()
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_ITEM -> {
                val binding = ItemSubscriptionListBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                SubscriptionViewHolder(binding)
            }

            else -> {
                // Any view type other than VIEW_TYPE_ITEM gets the footer holder, which is never
                // bound.
                val binding =
                    ItemNoMoreDataBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                DepositAdapter.NoMoreDataHolder(binding)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is SubscriptionViewHolder) {
            val binding = holder.binding
            val context = binding.root.context
            // Safe to index, because only data positions get a SubscriptionViewHolder.
            val data = dataSource[position]
            binding.tvName.text = EnumUtils.checkString(data.estateName)
            // Default badge text, which status 2 replaces below when a close reason name exists.
            binding.status.text = data.statusDesc
            when (data.status) {
                // 有效
                1 -> {
                    // Recycled holders keep the previous row's state, so every branch sets
                    // visibility, colour and background itself.
                    binding.status.visibility = View.VISIBLE
                    binding.status.setTextColor(context.getColor(R.color.color_44CCAA))
                    binding.status.setBackgroundResource(R.drawable.bg_deposit_status_valid)
                }
                // 关闭
                2 -> {
                    binding.status.visibility = View.VISIBLE
                    binding.status.setBackgroundResource(R.drawable.bg_deposit_status_close)
                    binding.status.setTextColor(context.getColor(R.color.color_999999))
                    binding.status.text = if (data.closeReasonName.isNotEmpty()) {
                        data.statusDesc + "｜" + data.closeReasonName
                    } else {
                        data.statusDesc
                    }
                    // A closeReason of 1 hides the badge, overriding the text just built.
                    if (data.closeReason == 1) {
                        binding.status.text = ""
                        binding.status.visibility = View.GONE
                    }
                }

                else -> {
                    binding.status.visibility = View.GONE
                }
            }

            binding.tvArea.text = "建筑面积：${
                EnumUtils.checkNumber(
                    data.estateBuildupArea,
                    "㎡"
                )
            }｜产品类型：${data.typeDesc}"
            // Lists every client name. An empty client list shows "-".
            binding.clientInfo.text = "客户信息：${clientInfoDivision(data.clientVoList)}"
            binding.money.text = "成交总价：${EnumUtils.checkString(StringUtils.formatTransform(data.totalPriceStr),"元")}"

            val tvBelongConsultant = "认购归属顾问：${EnumUtils.checkString(data.brokerName)}"

            val tvRemark = data.comment
            // The label is cut to 13 characters plus "...". The 7-character prefix leaves room for
            // 6 name characters, so an 8-character broker name keeps only its first 6.
            var remarkResult = if (tvBelongConsultant.length > 13) {
                tvBelongConsultant.substring(0, 13) + "..."
            } else {
                tvBelongConsultant
            }
            binding.tvBelongConsultant.text = tvBelongConsultant
            // Measuring with the view's real text size makes the widths match what the label
            // draws.
            paint.textSize = binding.tvBelongConsultant.textSize
            val tvBelongConsultantWidth = paint.measureText(tvBelongConsultant)
            val layoutParams = binding.tvBelongConsultant.layoutParams
            val rr =
                paint.measureText(remarkResult)
            System.out.println("$tvBelongConsultant $tvRemark $remarkResult $tvBelongConsultantWidth  $rr  ")
            // With no remark, the full label width is used, capped at the content width. With a
            // remark, the smaller of the full and truncated widths is used, which caps the label
            // at about 13 characters. Example: full 400px and truncated 250px give 251.
            if (tvRemark.isEmpty()) {
                layoutParams.width = if (tvBelongConsultantWidth > itemContentWidth) {
                    itemContentWidth
                } else {
                    // toInt drops the fraction, so adding 1 keeps the width from falling short of
                    // the measured text.
                    tvBelongConsultantWidth.toInt() + 1
                }

            } else {
                if (tvBelongConsultantWidth > rr) {
                    layoutParams.width = rr.toInt() + 1
                } else {
                    layoutParams.width = tvBelongConsultantWidth.toInt() + 1
                }
            }
            System.out.println("width ${layoutParams.width}")
            // Reassigning the params makes the view lay out again with the new width.
            binding.tvBelongConsultant.layoutParams = layoutParams
            binding.remark.text = StringUtils.replaceWithBlank(data.comment)

            binding.tvBelongConsultant.invalidate()
            binding.subscriptionTime.text = "认购时间：${data.subscriptionTime}"

            binding.subscriptionWay.text = data.sourceDesc
            // position is captured at bind time and passed to the listener with its record.
            binding.root.setOnClickListener {
                mOnItemClickListener?.onItemClick(position, data)
            }
        }
    }

    override fun getItemCount(): Int {
        // Example: 10 records with mNoMore set give 11 rows, and the footer is at position 10.
        return dataSource.size + if (mNoMore) {
            1
        } else {
            0
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Only the last position can be the footer, and only when mNoMore is set.
        return if (mNoMore && position == itemCount - 1) {
            VIEW_TYPE_FOOTER
        } else {
            VIEW_TYPE_ITEM
        }
    }

    fun setData(subscriptionDetails: List<SubscriptionDetail>) {
        dataSource = subscriptionDetails
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(onItemClickListener: SubscriptionListView.OnItemClickListener) {
        mOnItemClickListener = onItemClickListener
    }

    class NoMoreDataHolder(val binding: ItemNoMoreDataBinding) :
        RecyclerView.ViewHolder(binding.root)

    companion object {
        private const val VIEW_TYPE_ITEM = 0
        private const val VIEW_TYPE_FOOTER = 1
    }

    /**
     * Example: clients A and B build "A，B，", and the trailing separator is then dropped to give
     * "A，B".
     */
    private fun clientInfoDivision(clientVoList: List<ClientVo>): String {
        if (clientVoList.isNotEmpty()) {
            var str = ""
            for (i in clientVoList) {
                str += i.name + "，"
            }
            str = str.substring(0, str.length - 1)
            return str
        } else {
            return "-"
        }
    }

    /**
     * Does not notify the adapter, so the footer change shows up on the next redraw, such as the
     * one setData triggers.
     */
    fun setNoMoreData(hasMore: Boolean) {
        mNoMore = hasMore
    }
}
