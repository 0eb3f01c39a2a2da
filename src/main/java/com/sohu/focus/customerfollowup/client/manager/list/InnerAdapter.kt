/*
 * Shows a list of ClientDetail records in a RecyclerView, picking a client row, a loading row or a
 * footer row from each record's own itemType. Client rows set their mark tag, follow dates, latest
 * trace, consultant and intent badges from the record, and some views show or hide by the AppData
 * role flags. Tapping a row sends the client id to onItemClick. Tapping its checkbox flips
 * isSelected on the record, asks for a payload rebind that redraws only the checkbox, and then
 * reports the position and new state. The context used while binding is set in onCreateViewHolder,
 * which RecyclerView calls before it binds a holder.
 */
package com.sohu.focus.customerfollowup.client.manager.list

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.luck.picture.lib.tools.ScreenUtils
import com.sohu.focus.customerfollowup.AppData
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.data.ClientDetail
import com.sohu.focus.customerfollowup.databinding.ItemFooterBinding
import com.sohu.focus.customerfollowup.databinding.ItemGroupClientBinding
import com.sohu.focus.customerfollowup.databinding.LayoutRefreshBinding
import com.sohu.focus.customerfollowup.utils.EnumUtils
import com.sohu.focus.customerfollowup.widget.OnLazyClickListener
import com.sohu.focus.kernel.utils.CornerType
import com.sohu.focus.kernel.utils.dpToPx
import com.sohu.focus.kernel.utils.setCorners

/**
 * clientList is a var, so callers can swap in a new list, but the adapter does not notify itself
 * when they do. Both callbacks default to no-ops.
 */
class InnerAdapter(
    var clientList: List<ClientDetail>,
    val onItemClick: (Int) -> Unit = { },
    val onItemSelectChange: (Int, Boolean) -> Unit = { _, _ -> },
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var mNoMoreData = false
    private var hasPadding = false


    // Holds the parent's context from the latest onCreateViewHolder call, and all bound rows share
    // it for colours and drawables.
    private lateinit var context: Context

    /**
     * 判断字符串是否超出itemView的长度
     * @param recyclerTextView RecyclerView中的TextView 用来显示内容.
     * @param followTextView 用来做对齐的TextView
     * @param recycleStr 需要显示的数据
     */
    private fun isTextLong(
        recyclerTextView: TextView,
        followTextView: TextView,
        recycleStr: String,
    ): Boolean {
        val measureText1 = recyclerTextView.paint.measureText(recycleStr)
        val measureText2 = followTextView.paint.measureText(followTextView.text.toString())
        return measureText1 > (ScreenUtils.getScreenWidth(context) - 67.dpToPx - measureText2)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Set before any binding can happen, since a holder must be created before it is bound.
        context = parent.context
        // -100: client item, -101: loading item, anything else: footer
        when (viewType) {
            -100 -> {
                val binding = ItemGroupClientBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return ClientListViewHolder(binding)
            }
            -101 -> {
                val binding = LayoutRefreshBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return LoadMoreViewHolder(binding)
            }
            else -> {
                val binding = ItemFooterBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                // The footer text gets 5dp of padding above and below, set once when the holder is
                // created.
                binding.tvNoData.setPadding(0, 5.dpToPx, 0, 5.dpToPx)
                return FooterViewHolder(binding)
            }
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables", "SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only client rows are filled in here, and the loading and footer holders have no
        // per-position data to bind.
        when (holder) {
            //普通的列表
            is ClientListViewHolder -> {
                // Sets the data-binding variable first, and the explicit view settings below are
                // applied on top of it.
                holder.binding.client = clientList[position]
                holder.binding.apply {
                    val client = clientList[position]
                    // Mark 1 and 2 share the orange colours and differ only by icon, 3 is green
                    // and 4 is grey. Any other value changes none of these three views, so they
                    // keep what the holder last showed.
                    when (client.mark) {
                        1 -> {
                            tagClientMarkBg.setCardBackgroundColor(context.getColor(R.color.color_FFA433_14))
                            ivClientMark.setImageResource(R.drawable.icon_client_mark_not_mark)
                            tvClientMark.setTextColor(context.getColor(R.color.color_FFA433))
                        }
                        2 -> {
                            tagClientMarkBg.setCardBackgroundColor(context.getColor(R.color.color_FFA433_14))
                            ivClientMark.setImageResource(R.drawable.icon_client_mark_need_follow)
                            tvClientMark.setTextColor(context.getColor(R.color.color_FFA433))
                        }
                        3 -> {
                            tagClientMarkBg.setCardBackgroundColor(context.getColor(R.color.color_44CCAA_14))
                            ivClientMark.setImageResource(R.drawable.icon_client_mark_active_client)
                            tvClientMark.setTextColor(context.getColor(R.color.color_44CCAA))
                        }
                        4 -> {
                            tagClientMarkBg.setCardBackgroundColor(context.getColor(R.color.color_9EA8AF_14))
                            ivClientMark.setImageResource(R.drawable.icon_client_mark_invalid_client)
                            tvClientMark.setTextColor(context.getColor(R.color.color_9EA8AF))
                        }
                    }
                    tvPhone.text = EnumUtils.checkString(client.telephone)
                    // Keeps only the text before the first space, so "x y" shows "x", and an empty
                    // value shows "-".
                    tvLatestFollowTime.text = "最近跟进：" + if (client.followTime.isNotEmpty()) {
                        client.followTime.split(" ")[0]
                    } else "-"
                    tvNextFollowTime.text = "下次跟进时间：" + if (client.nextFollowTime.isNotEmpty()) {
                        client.nextFollowTime.split(" ")[0]
                    } else "-"
                    val trackStr = "最新轨迹：${client.trace}"

                    tvLatestTrack.text = trackStr
                    tvLastTrackTime.text = client.traceTime
                    // A null or empty brokerName shows "-".
                    tvBelongConsultant.text = "归属顾问：${
                        if (client.brokerName.isNullOrEmpty()) "-" else client.brokerName
                    }"
                    // The row click passes the client's id, not its adapter position.
                    bg.setOnClickListener(object : OnLazyClickListener {
                        override fun onLazyClick(v: View) {
                            onItemClick(client.id)
                        }
                    })
                    checkbox.setImageResource(
                        if (client.isSelected) {
                            R.drawable.icon_filter_title_selected
                        } else {
                            R.drawable.icon_filter_title_unselected
                        }
                    )
                    // The flag is changed on the ClientDetail inside clientList, so the choice
                    // survives rebinds and callers reading the list see it. The payload true sends
                    // the rebind to the three-argument onBindViewHolder, and onItemSelectChange
                    // runs after that.
                    checkboxLayout.setOnClickListener {
                        client.isSelected = !client.isSelected
                        notifyItemChanged(position, true)
                        onItemSelectChange(position, client.isSelected)
                    }

                    // In this adapter the follow-time group and both countdown areas are always
                    // hidden, one of them with GONE so it takes up no space.
                    groupFollowTime.visibility = View.INVISIBLE
                    llRecyclerCountdownRight.visibility = View.INVISIBLE
                    llRecyclerCountdownBelow.visibility = View.GONE
                    // The tag background is used only when there is text, so an empty status draws
                    // no blank pill.
                    tvClientProcess.background = if (client.processName.isNullOrEmpty()) null else
                        context.getDrawable(R.drawable.bg_client_status_tag)
                    tvClientIntent.background = if (client.intentShortName.isNullOrEmpty()) null else
                        context.getDrawable(R.drawable.bg_client_status_tag)
                    // 如果不是超级管理员/操盘手那么就需要隐藏销售顾问，否则显示
                    tvBelongConsultant.visibility =
                        if (AppData.roleIsProjectManager || AppData.roleIsSalesManager) View.VISIBLE else View.GONE

                    // 意向等级
                    tvClientIntent.visibility = if (client.intentShortName != "C") View.VISIBLE else View.GONE
                    // When intentShortName is "C", this frame is shown and tvClientIntent is
                    // hidden, so exactly one of the two is visible.
                    flClientIntent.visibility = if (client.intentShortName == "C") View.VISIBLE else View.GONE
                    // 内容一为空则不显示
                    intentHint.visibility = if (AppData.roleIsConsultant && !client.intentCopywriting.isNullOrEmpty()) View.VISIBLE else View.GONE
                    // The icons key on intentLevelShortName, not intentShortName. "B" shows this
                    // hint icon, and "A" shows the high icon on the next line, both only for
                    // consultants who have intent copy.
                    intentHintIcon.visibility = if (AppData.roleIsConsultant && !client.intentCopywriting.isNullOrEmpty() && client.intentLevelShortName == "B") View.VISIBLE else View.GONE
                    intentHighIcon.visibility = if (AppData.roleIsConsultant && !client.intentCopywriting.isNullOrEmpty() && client.intentLevelShortName == "A") View.VISIBLE else View.GONE
                    // The level layout needs both a level short name and a score, and only
                    // consultants see it.
                    intentLevelLayout.visibility =
                        if (AppData.roleIsConsultant && !client.intentLevelShortName.isNullOrEmpty() && !client.intentScoreRe.isNullOrEmpty()) View.VISIBLE else View.GONE

                    // Only the first row has its card's top margin set to 0.
                    if (position == 0) {
                        bg.apply {
                            layoutParams = (layoutParams as ViewGroup.MarginLayoutParams).apply { topMargin = 0 }
                        }
                    }
                }
            }
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // An empty payload means a full bind. Any payload at all only redraws the checkbox from
        // isSelected, and the payload's content is not checked.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            if (holder is ClientListViewHolder) {
                holder.binding.checkbox.setImageResource(
                    if (clientList[position].isSelected) {
                        R.drawable.icon_filter_title_selected
                    } else {
                        R.drawable.icon_filter_title_unselected
                    }
                )
            }
        }
    }

    override fun getItemCount(): Int {
        // The count includes the loading and footer entries, since they are ClientDetail records
        // in the same list.
        return clientList.size
    }

    override fun getItemViewType(position: Int): Int {
        // Each record's itemType picks the layout: -100 for a client row, -101 for loading, and
        // any other value for the footer.
        return clientList[position].itemType
    }

    fun setNoMoreData(noMoreData: Boolean) {
        mNoMoreData = noMoreData
    }

    fun setExtraPadding(extraPadding: Boolean) {
        this.hasPadding = extraPadding
    }

    // Binds nothing, so the layout shows as it was inflated.
    class LoadMoreViewHolder(val binding: LayoutRefreshBinding) :
        RecyclerView.ViewHolder(binding.root)

    class ClientListViewHolder(val binding: ItemGroupClientBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            // Rounds all corners of the card once when the holder is created, so rebinding does
            // not repeat it.
            binding.bg.setCorners(CornerType.ALL, 5)
        }
    }
}
