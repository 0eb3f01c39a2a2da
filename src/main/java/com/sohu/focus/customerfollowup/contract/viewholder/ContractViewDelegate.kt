/*
 * Binds one initial-contract list row per InitialContractItem for a multitype RecyclerView
 * adapter. It fills the estate name, a status badge, area and product type, client, price, the
 * owning consultant, the remark and the initial-signing time. onCreateViewHolder inflates the row
 * binding, and the holder rounds its background once. onBindViewHolder then rewrites every field
 * each time a holder is reused, sizing the consultant label with a Paint and a content width
 * shared by all binds of this delegate. Row taps reach the caller through onItemClick with the
 * bound position and item.
 */
package com.sohu.focus.customerfollowup.contract.viewholder

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Paint
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.RequiresApi
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.ItemViewDelegate
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.contract.data.InitialContractItem
import com.sohu.focus.customerfollowup.databinding.ItemInitialContractListBinding
import com.sohu.focus.customerfollowup.utils.EnumUtils
import com.sohu.focus.customerfollowup.utils.StringUtils
import com.sohu.focus.kernel.utils.CornerType
import com.sohu.focus.kernel.utils.ScreenUtil
import com.sohu.focus.kernel.utils.ViewUtil

/**
 * onItemClick receives the adapter position captured when the row was bound, plus the bound item.
 */
class ContractViewDelegate(val onItemClick: (Int, InitialContractItem) -> Unit) :
    ItemViewDelegate<InitialContractItem,ContractViewDelegate.InitialViewHolder>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): InitialViewHolder {
        // attachToRoot is false because RecyclerView adds the row view itself, while inflating
        // against parent still applies its layout params.
        val binding = ItemInitialContractListBinding.inflate(LayoutInflater.from(parent.context),parent,false)
        return InitialViewHolder(binding)
    }

    /**
     * Context.getColor(Int), used for the status colours, needs API 23, hence the annotation.
     */
    @RequiresApi(Build.VERSION_CODES.M)
    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(
        holder: InitialViewHolder,
        contract: InitialContractItem
    ) {
        val context = holder.binding.root.context

        holder.binding.apply {
            // Read once at bind time, so a click reports this value even if items later move
            // without a rebind.
            val position = holder.absoluteAdapterPosition

            tvName.text = EnumUtils.checkString(contract.estateName)

            // Set before the branch so status 1 shows statusDesc unchanged, while status 2 may
            // replace it below.
            status.text = contract.statusDesc
            //草签状态
            when (contract.status) {
                1 -> {
                    status.visibility = View.VISIBLE
                    status.setTextColor(context.getColor(R.color.color_44CCAA))
                    status.setBackgroundResource(R.drawable.bg_deposit_status_valid)
                }
                2 -> {
                    status.visibility = View.VISIBLE
                    status.setBackgroundResource(R.drawable.bg_deposit_status_close)
                    status.setTextColor(context.getColor(R.color.color_999999))
                    // For example, statusDesc "A" with closeReasonName "B" shows "A｜B", and an
                    // empty reason shows just "A".
                    status.text = if (contract.closeReasonName.isNotEmpty())
                        contract.statusDesc + "｜" + contract.closeReasonName
                    else contract.statusDesc
                }
                else -> {
                    status.visibility = View.GONE
                }
            }

            //合同处理状态
            contractStatus.text = contract.processDesc

            tvArea.text = "建筑面积：" + EnumUtils.checkNumber(contract.estateBuildupArea,"㎡") +
                    "｜" + "产品类型：" + contract.typeDesc
            clientInfo.text = "客户信息：" + contract.clientName
            money.text = "成交总价：" + contract.totalPriceDesc

            val belongBrokerName = "合同归属顾问：" + EnumUtils.checkString(contract.brokerName)
            // The prefix is 7 characters, so any broker name longer than 6 characters is cut. A
            // name of 8 characters gives 15 > 13, keeping 6 of them followed by "...".
            val goneBelongName = if (belongBrokerName.length > 13) belongBrokerName.substring(0, 13)+ "..."
                                    else belongBrokerName
            val remarks = contract.comment

            tvBelongConsultant.text = belongBrokerName

            // The shared paint takes the label's current text size so its measurements match what
            // the TextView draws, replacing the size set in init.
            paint.textSize = tvBelongConsultant.textSize
            val goneWidth = paint.measureText(belongBrokerName)
            val textViewLayout = tvBelongConsultant.layoutParams
            val remarkWidth = paint.measureText(goneBelongName)

            // Without a remark the label takes its full measured width, capped at the row content
            // width. With a remark it is held to the narrower of the full and shortened text
            // widths. Adding 1 before toInt keeps a width such as 120.4 from rounding down to 120.
            if (remarks.isEmpty()) {
                //不带备注
                textViewLayout.width = if (goneWidth > itemContentWidth)
                    itemContentWidth
                else (goneWidth + 1).toInt()
            } else {
                //有备注
                textViewLayout.width = if (goneWidth > remarkWidth) (remarkWidth + 1).toInt()
                                        else (goneWidth + 1).toInt()
            }

            // Assigning the layout params back makes the view lay out again with the new width.
            tvBelongConsultant.layoutParams = textViewLayout
            remark.text = StringUtils.replaceWithBlank(contract.comment)
            tvBelongConsultant.invalidate()

            subscriptionTime.text = "草签时间：" + contract.initialTime

            // A new listener replaces the previous one on each bind, so a recycled row never
            // reports an earlier item.
            root.setOnClickListener {
                onItemClick.invoke(position, contract)
            }
        }
    }

    private val nameMaxWidth = ScreenUtil.getDpToPx(182) //名称最大宽度
    /**
     * Screen width less two 10dp and two 15dp insets, computed once. For instance, if those
     * convert to 30 and 45 pixels on a 1080-pixel screen, the width is 1080 - 60 - 90 = 930.
     */
    private var itemContentWidth = ScreenUtil.getScreenWidth() - ScreenUtil.getDpToPx(10) * 2 - ScreenUtil.getDpToPx(
        15
    ) * 2 // item内容宽度

    /**
     * One Paint per delegate, reused by every bind only for measuring text, since RecyclerView
     * binds rows on the UI thread one at a time.
     */
    private val paint: Paint = Paint()

    init {
        paint.textSize = ScreenUtil.getSp2px(14).toFloat()
    }

    class InitialViewHolder(val binding: ItemInitialContractListBinding):
        RecyclerView.ViewHolder(binding.root) {
            init {
                // Rounds all corners of the bg view once per holder, at creation rather than on
                // every bind.
                ViewUtil.setCorners(binding.bg,CornerType.ALL,5)
            }
    }
}
