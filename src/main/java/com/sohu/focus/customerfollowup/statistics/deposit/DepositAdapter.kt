/*
 * Adapter that shows DepositDetail rows plus an optional trailing footer row. setData replaces the
 * list and rebinds every row, and setNoMoreData sets the flag that getItemCount and
 * getItemViewType both read, so the last position becomes the footer. onBindViewHolder fills each
 * data row and sizes the adviser label by measuring its text with a shared Paint. Row clicks go to
 * the listener stored by setOnItemClickListener.
 */
package com.sohu.focus.customerfollowup.statistics.deposit

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.databinding.ItemDepositListBinding
import com.sohu.focus.customerfollowup.databinding.ItemNoMoreDataBinding
import com.sohu.focus.customerfollowup.statistics.deposit.data.DepositDetail
import com.sohu.focus.customerfollowup.utils.EnumUtils
import com.sohu.focus.customerfollowup.utils.StringUtils
import com.sohu.focus.kernel.utils.ScreenUtil

class DepositAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * TYPE_NO_MORE_DATA is returned only for the last position, and only while mNoMore is true;
     * every other position is TYPE_DATA.
     */
    companion object{
        const val TYPE_DATA = 0
        const val TYPE_NO_MORE_DATA = 1
    }

    private var dataSource: List<DepositDetail> = emptyList()
    /**
     * Read by getItemCount and getItemViewType; when true, the count grows by one for the footer.
     */
    private var mNoMore = false
    private var mOnItemClickListener: DepositListView.OnItemClickListener? = null

    /**
     * Widest the adviser label may be: screen width minus two 10dp and two 15dp insets in pixels.
     * For example, a 1080px screen at density 3 gives 1080 − 60 − 90 = 930px. It is computed once,
     * when the adapter is created.
     */
    private var itemContentWidth = ScreenUtil.getScreenWidth() - 2 * ScreenUtil.getDpToPx(10) - 2 * ScreenUtil.getDpToPx(15)

    /**
     * Used only for measureText, so its 14sp size is the basis of every label width worked out in
     * onBindViewHolder.
     */
    private val paint = Paint().also {
        it.textSize = ScreenUtil.getSp2px(14).toFloat()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any view type other than TYPE_DATA gets the footer holder.
        return if (viewType == TYPE_DATA) {
            val binding = ItemDepositListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            DepositViewHolder(binding)
        } else {
            val binding = ItemNoMoreDataBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            NoMoreDataHolder(binding)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Footer holders need no binding. Data positions are always below dataSource.size, because
        // the footer only takes the last slot.
        if (holder is DepositViewHolder) {
            holder.binding.let { binding ->
                val depositDetail = dataSource[position]

                binding.tvName.text = depositDetail.clientName //姓名
                binding.status.text = depositDetail.statusDesc
                // Status 0 and 1 each pick a badge background. Any other value hides the badge,
                // although its text was still set above.
                when(depositDetail.status) {
                    0 -> {
                        binding.status.visibility = View.VISIBLE
                        binding.status.setBackgroundResource(R.drawable.bg_deposit_status_close)
                    }
                    1 -> {
                        binding.status.visibility = View.VISIBLE
                        binding.status.setBackgroundResource(R.drawable.bg_deposit_status_valid)
                    }
                    else -> {
                        binding.status.visibility = View.GONE
                    }
                }
                binding.tvPhone.text = EnumUtils.checkString(depositDetail.clientTelephone) //电话
                binding.projectNo.text = "项目排号：${depositDetail.rank}" //排号
                // An empty amount string shows "-". A null one gives false for `?.isEmpty() ==
                // true`, so it goes on to formatting.
                binding.money.text = "应收认筹金：${if (depositDetail.totalAmountStr?.isEmpty() == true) "-" else EnumUtils.checkString(StringUtils.formatTransform(depositDetail.totalAmountStr), "元")}"
                val belongText = "认筹归属顾问：${EnumUtils.checkString(depositDetail.brokerName)}" //认筹归属顾问
                // Keeps the first 13 characters plus "...". For example, 20 characters become 13 +
                // 3 = 16.
                val belongShortText = if (belongText.length > 13) belongText.substring(0, 13) + "..." else belongText
                val remarkText = depositDetail.comment


                // The label always shows the full text; the shortened text is only measured to
                // choose a width.
                binding.tvBelongConsultant.text = belongText

                val oneMeasureText = paint.measureText(belongText)
                // 计算文字的宽度
                val textWidth = oneMeasureText //需要控制宽度的那一行为 oneMeasureText

                val layoutParams = binding.tvBelongConsultant.layoutParams
                // 根据文字的宽度和容器的最大宽度动态设置宽度
                if (remarkText.isEmpty())  {
                    layoutParams.width = if (textWidth > itemContentWidth) {
                        itemContentWidth // 设置控件的宽度为容器的最大宽度
                    } else {
                        (textWidth+1).toInt() // 设置控件的宽度为文字的宽度
                    }
                } else  {
                    // With a remark, the width follows the shortened text whenever that is
                    // narrower. For example, full 600px and short 450px give 451px, so the view
                    // clips the full text. Text of 13 characters or fewer measures the same both
                    // ways and takes the else branch.
                    val twoMeasureText = paint.measureText(belongShortText)
                    if (oneMeasureText > twoMeasureText) {
                        layoutParams.width = (twoMeasureText+1).toInt()
                    } else  {
                        layoutParams.width = (textWidth +1).toInt()
                    }
                }
                // Assigning the params back makes the view apply the new width.
                binding.tvBelongConsultant.layoutParams = layoutParams
                binding.remark.text = StringUtils.replaceWithBlank(depositDetail.comment)
                binding.depositTime.text = "认筹时间：${depositDetail.depositTime}"
                binding.depositWay.text = depositDetail.sourceName

                // The listener is read at click time, so one set after binding still fires; the
                // position is the one captured at bind time.
                binding.root.setOnClickListener {
                    mOnItemClickListener?.onItemClick(position, depositDetail)
                }
            }
        }
    }

    override fun getItemCount(): Int {
        // The footer adds one slot after the data rows.
        return dataSource.size + (if (mNoMore) 1 else 0)
    }

    override fun getItemViewType(position: Int): Int {
        return if (mNoMore && position == itemCount - 1) {
            TYPE_NO_MORE_DATA
        } else TYPE_DATA
    }

    /**
     * Keeps the given list reference and redraws every row.
     */
    fun setData(depositDetails: List<DepositDetail>) {
        dataSource = depositDetails
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(onItemClickListener: DepositListView.OnItemClickListener) {
        mOnItemClickListener = onItemClickListener
    }

    /**
     * Stored as given: true turns the footer on.
     */
    fun setNoMoreData(hasMore: Boolean) {
        mNoMore = hasMore
    }

    /**
     * Footer holder; onBindViewHolder does no work for it.
     */
    class NoMoreDataHolder(val binding: ItemNoMoreDataBinding) : RecyclerView.ViewHolder(binding.root)
}
