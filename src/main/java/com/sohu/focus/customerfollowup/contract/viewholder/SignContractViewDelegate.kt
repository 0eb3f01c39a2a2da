/*
 * Binds signed-contract list rows from InitialContractItem using the same row layout as
 * ContractViewDelegate, except that the time line shows signTime under its own label.
 * onCreateViewHolder inflates the binding, and the holder rounds its background once.
 * onBindViewHolder resets every field each time a holder is reused. The delegate's single Paint
 * and fixed content width size the consultant label across all binds. Taps call onItemClick with
 * the position read at bind time and the item.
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
 * onItemClick gets the position read at bind time together with the bound item.
 */
class SignContractViewDelegate(val onItemClick: (Int, InitialContractItem) -> Unit) :
    ItemViewDelegate<InitialContractItem,SignContractViewDelegate.InitialViewHolder>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): InitialViewHolder {
        // parent supplies the layout params, and false leaves attaching the view to RecyclerView.
        val binding = ItemInitialContractListBinding.inflate(LayoutInflater.from(parent.context),parent,false)
        return InitialViewHolder(binding)
    }

    /**
     * Context.getColor(Int), used for the badge colours, requires API 23.
     */
    @RequiresApi(Build.VERSION_CODES.M)
    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(
        holder: InitialViewHolder,
        contract: InitialContractItem
    ) {
        val context = holder.binding.root.context

        holder.binding.apply {
            val position = holder.absoluteAdapterPosition

            tvName.text = EnumUtils.checkString(contract.estateName)

            // Default badge text, which only status 2 may extend.
            status.text = contract.statusDesc
            //草签状态
            when (contract.status) {
                1 -> { //有效
                    status.visibility = View.VISIBLE
                    status.setTextColor(context.getColor(R.color.color_44CCAA))
                    status.setBackgroundResource(R.drawable.bg_deposit_status_valid)
                }
                2 -> {  //关闭
                    status.visibility = View.VISIBLE
                    status.setBackgroundResource(R.drawable.bg_deposit_status_close)
                    status.setTextColor(context.getColor(R.color.color_999999))
                    // Joins description and reason with a full-width bar, e.g. "A｜B", and omits
                    // the bar when the reason is empty.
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
            // With the 7-character prefix, names of up to 6 characters stay whole. A 10-character
            // name makes 17 characters, which is cut to 13 plus "...".
            val goneBelongName = if (belongBrokerName.length > 13) belongBrokerName.substring(0, 13)+ "..."
            else belongBrokerName
            val remarks = contract.comment

            tvBelongConsultant.text = belongBrokerName

            // Copies the label's text size into the shared paint before measuring, overriding the
            // value set in init.
            paint.textSize = tvBelongConsultant.textSize
            val goneWidth = paint.measureText(belongBrokerName)
            val textViewLayout = tvBelongConsultant.layoutParams
            val remarkWidth = paint.measureText(goneBelongName)

            // With an empty remark the width is the full text width capped at itemContentWidth.
            // Otherwise it is the smaller of the full and shortened widths, so a name over 13
            // characters is limited to the width of its shortened form. The +1 keeps fractional
            // widths from being truncated below the measured text.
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

            // Setting the params back triggers a new layout pass with the computed width.
            tvBelongConsultant.layoutParams = textViewLayout
            remark.text = StringUtils.replaceWithBlank(contract.comment)
            tvBelongConsultant.invalidate()

            subscriptionTime.text = "网签时间：" + contract.signTime

            // Replaced on every bind, so the listener always belongs to the latest item bound to
            // this holder.
            root.setOnClickListener {
                onItemClick.invoke(position, contract)
            }
        }
    }

    /**
     * Content width is the screen width minus 2×10dp minus 2×15dp, computed once when the delegate
     * is constructed.
     */
    private var itemContentWidth = ScreenUtil.getScreenWidth() - ScreenUtil.getDpToPx(10) * 2 - ScreenUtil.getDpToPx(
        15
    ) * 2 // item内容宽度

    /**
     * Shared by all binds and used only for measuring, never for drawing.
     */
    private val paint: Paint = Paint()

    init {
        paint.textSize = ScreenUtil.getSp2px(14).toFloat()
    }

    class InitialViewHolder(val binding: ItemInitialContractListBinding):
        RecyclerView.ViewHolder(binding.root) {
        init {
            // Rounds every corner of bg once per holder, with corner argument 5.
            ViewUtil.setCorners(binding.bg,CornerType.ALL,5)
        }
    }
}
