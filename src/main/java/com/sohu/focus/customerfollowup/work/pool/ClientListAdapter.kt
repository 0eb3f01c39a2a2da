/*
 * Shows a list of ClientDetail records as client cards in a RecyclerView, and can swap the last
 * row for a "no more data" footer. onCreateViewHolder picks the layout from the view type and
 * stores the parent context, which onBindViewHolder and isTextLong then use. onBindViewHolder
 * styles each card from the record's fields, the fromPool flag and the AppData role flags, and
 * hands the record or its id to the caller's lambdas on click. The setNoMoreData and
 * setExtraPadding flags are only read when view types are asked for or footers are created, so
 * callers must refresh the adapter after changing them.
 */
package com.sohu.focus.customerfollowup.work.pool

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
import com.sohu.focus.customerfollowup.databinding.ItemClientBinding
import com.sohu.focus.customerfollowup.databinding.ItemNoMoreDataBinding
import com.sohu.focus.customerfollowup.utils.EnumUtils
import com.sohu.focus.customerfollowup.utils.ToastUtils
import com.sohu.focus.customerfollowup.widget.OnLazyClickListener
import com.sohu.focus.kernel.utils.CornerType
import com.sohu.focus.kernel.utils.ScreenUtil
import com.sohu.focus.kernel.utils.ViewUtil

/**
 * The three click lambdas default to no-ops, so callers pass only the ones they need; onItemClick
 * receives just the client id, while the other two receive the whole record.
 */
class ClientListAdapter(
    private val clientList: List<ClientDetail>,
    val phoneClick: (clientDetail: ClientDetail) -> Unit = {},
    val editFollowClick: (clientDetail: ClientDetail) -> Unit = {},
    val onItemClick: (profileId: Int) -> Unit = {},
    //是否来自公客池
    private val fromPool: Boolean = false,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * 是否有尾布局
     */
    private var mNoMoreData: Boolean = false

    // Read only when a footer holder is created, so a change affects footers inflated afterwards,
    // not ones already on screen.
    private var hasPadding: Boolean = false

    // Set in onCreateViewHolder; onBindViewHolder and isTextLong read it, so they must not run
    // before the first holder has been created.
    private lateinit var context: Context
    fun setNoMoreData(noMoreData: Boolean) {
        mNoMoreData = noMoreData
    }

    fun setExtraPadding(extraPadding: Boolean) {
        hasPadding = extraPadding
    }

    // Returns true when the countdown text would not fit beside the next-follow text: its width
    // must stay under the screen width minus 67dp minus the width of the right-hand text. For
    // example, on a 1080px screen where 67dp is 201px and the right-hand text is 300px, 579px is
    // left, so a 600px countdown returns true.
    private fun isTextLong(
        tvFollowRecycleCountdown: TextView,
        followTextView: TextView,
        recycleStr: String,
    ): Boolean {
        val textLength = tvFollowRecycleCountdown.paint.measureText(recycleStr)
        val textLengthRight = followTextView.paint.measureText(followTextView.text.toString())
        return textLength > ScreenUtils.getScreenWidth(context) - ScreenUtil.getDpToPx(67) - textLengthRight
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        context = parent.context
        return if (viewType == 0) {
            val binding: ItemClientBinding =
                ItemClientBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            ClientListViewHolder(binding)
        } else {
            val binding: ItemNoMoreDataBinding =
                ItemNoMoreDataBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            // The bottom padding of 240 is in raw pixels, not dp.
            binding.root.setPadding(0, 0, 0, if (hasPadding) 240 else 0)
            NoMoreDataHolder(binding)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ClientListViewHolder) {
            val clientDetail = clientList[position]
            holder.binding.client = clientDetail
            holder.binding.run {
                // Any mark value other than 1 to 4 leaves the colors and icon the recycled view
                // already had.
                when (clientDetail.mark) {
                    //未标记
                    1 -> {
                        tagClientMarkBg.setCardBackgroundColor(context.getColor(R.color.color_FFA433_14))
                        ivClientMark.setImageResource(R.drawable.icon_client_mark_not_mark)
                        tvClientMark.setTextColor(context.getColor(R.color.color_FFA433))
                    }
                    //需要跟进
                    2 -> {
                        tagClientMarkBg.setCardBackgroundColor(context.getColor(R.color.color_FFA433_14))
                        ivClientMark.setImageResource(R.drawable.icon_client_mark_need_follow)
                        tvClientMark.setTextColor(context.getColor(R.color.color_FFA433))
                    }
                    //活跃客户
                    3 -> {
                        tagClientMarkBg.setCardBackgroundColor(context.getColor(R.color.color_44CCAA_14))
                        ivClientMark.setImageResource(R.drawable.icon_client_mark_active_client)
                        tvClientMark.setTextColor(context.getColor(R.color.color_44CCAA))
                    }
                    //无效客户
                    4 -> {
                        tagClientMarkBg.setCardBackgroundColor(context.getColor(R.color.color_9EA8AF_14))
                        ivClientMark.setImageResource(R.drawable.icon_client_mark_invalid_client)
                        tvClientMark.setTextColor(context.getColor(R.color.color_9EA8AF))
                    }
                }
                tvPhone.text = EnumUtils.checkString(clientDetail.telephone)
                // Only the part before the first space is shown, and the whole string if it has
                // none; an empty value shows "-".
                tvLatestFollowTime.text =
                    "最近跟进：${if(clientDetail.followTime.isNotEmpty()) clientDetail.followTime.split(" ")[0] else "-"}"
                // Pool rows show the owning team and leave tvNextFollowTime untouched; other rows
                // show the next follow time instead.
                if(fromPool){
                    val teamName = clientDetail.teamName
                    tvTeamName.text = "归属团队：${if (teamName.isNotEmpty())teamName.split(" ")[0] else "-"}"
                }
                else {
                    val nextTime = clientDetail.nextFollowTime
                    if(nextTime.isEmpty()){
                        tvNextFollowTime.text = "下次跟进时间：-"
                    }
                    else {
                        tvNextFollowTime.text =
                            "下次跟进时间：${nextTime.split(" ")[0]}"
                    }
                }
                tvLatestTrack.text = "最新轨迹：${clientDetail.trace}"
                tvLastTrackTime.text = clientDetail.traceTime
                tvBelongConsultant.text = "归属顾问：${clientDetail.brokerName.let {
                    if(it.isNullOrEmpty()) {
                        "-"
                    } else {
                        it
                    }
                }}"

                //电话跟进、点击事件,底部操作栏直接透传客户数据，不要使用全局变量
                ivFollowPhone.setOnClickListener {
                    phoneClick(clientDetail)
                }
                ivFollowEdit.setOnClickListener {
                    editFollowClick(clientDetail)
                }
                // Tapping the card passes only the client id on to onItemClick.
                bg.setOnClickListener(object : OnLazyClickListener {
                    override fun onLazyClick(v: View) {
                        onItemClick(clientDetail.id)
                    }
                })
                // This listener replaces the one set just above, and adds a toast instead of the
                // callback when the client has no phone number.
                ivFollowPhone.setOnClickListener(object : OnLazyClickListener {
                    override fun onLazyClick(v: View) {
                        if (clientDetail.telephone.isNullOrEmpty()) {
                            ToastUtils.show("未添加当前客户手机号")
                            return
                        }
                        phoneClick(clientDetail)
                    }
                })
                ivFollowEdit.setOnClickListener(object : OnLazyClickListener {
                    override fun onLazyClick(v: View) {
                        editFollowClick(clientDetail)
                    }
                })
                // INVISIBLE rather than GONE, so the group keeps its space for managers and for
                // pool rows.
                groupFollowTime.visibility =
                    if (AppData.roleIsProjectManager || AppData.roleIsSalesManager || fromPool) {
                        View.INVISIBLE
                    } else {
                        View.VISIBLE
                    }

                // The countdown shows only for consultants when an expiry string exists; in the
                // pool it always goes on its own line below.
                if (!AppData.roleIsConsultant || clientDetail.completeExpireStr.isEmpty()) {
                    llRecyclerCountdownRight.visibility = View.INVISIBLE
                    llRecyclerCountdownBelow.visibility = View.GONE
                } else {
                    if (fromPool) {
                        llRecyclerCountdownBelow.visibility = View.VISIBLE
                    } else {
                        // Posted so that the measuring happens after the view is attached, and
                        // after tvNextFollowTime's text has been set above in this bind. The
                        // result picks one of two places: below the row when the text is too long,
                        // otherwise to the right.
                        tvFollowRecycleCountdown.post {
                            val isTextLong = isTextLong(
                                tvFollowRecycleCountdown,
                                tvNextFollowTime,
                                clientDetail.completeExpireStr
                            )
                            if (isTextLong) {
                                llRecyclerCountdownBelow.visibility = View.VISIBLE
                                llRecyclerCountdownRight.visibility = View.INVISIBLE
                            } else {
                                llRecyclerCountdownBelow.visibility = View.GONE
                                llRecyclerCountdownRight.visibility = View.VISIBLE
                            }
                        }
                    }
                }
                // The tag background is shown only when there is text, so an empty tag leaves no
                // empty chip.
                tvClientProcess.background = if (clientDetail.processName.isNullOrEmpty()) {
                    null
                } else {
                    context.getDrawable(
                        R.drawable.bg_client_status_tag
                    )
                }
                tvClientIntent.background = if (clientDetail.intentShortName.isNullOrEmpty()) {
                    null
                } else {
                    context.getDrawable(
                        R.drawable.bg_client_status_tag
                    )
                }
                // The owning consultant is shown only to project or sales managers.
                tvBelongConsultant.visibility = if (!AppData.roleIsProjectManager && !AppData.roleIsSalesManager) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
                //是否能联系当前客户
                ivFollowEdit.visibility = if (!AppData.roleIsProjectManager && clientDetail.canContactClient) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                ivFollowPhone.visibility = if (!AppData.roleIsProjectManager && clientDetail.canContactClient) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                //意向标签显隐
                tvClientIntent.visibility = if (clientDetail.intentShortName != "C"){
                    View.VISIBLE
                } else {
                    View.GONE
                }

                flClientIntent.visibility = if (clientDetail.intentShortName == "C"){
                    View.VISIBLE
                } else {
                    View.GONE
                }

                // The hint and its icons are for consultants with intent copy only; level "B"
                // shows one icon, level "A" the other, and any other level shows neither.
                intentHint.visibility = if (AppData.roleIsConsultant &&
                    !clientDetail.intentCopywriting.isNullOrEmpty()
                ) View.VISIBLE else View.GONE
                intentHintIcon.visibility = if (AppData.roleIsConsultant &&
                    !clientDetail.intentCopywriting.isNullOrEmpty() &&
                    clientDetail.intentLevelShortName == "B"
                ) View.VISIBLE else View.GONE
                intentHighIcon.visibility = if (AppData.roleIsConsultant &&
                    !clientDetail.intentCopywriting.isNullOrEmpty() &&
                    clientDetail.intentLevelShortName == "A"
                ) View.VISIBLE else View.GONE
                intentLevelLayout.visibility = if (AppData.roleIsConsultant &&
                    !clientDetail.intentLevelShortName.isNullOrEmpty() &&
                    !clientDetail.intentScoreRe.isNullOrEmpty()
                ) View.VISIBLE else View.GONE
                //是否是顾问，是否能联系当前客户，是否是公客池
                ivFollowPhone.visibility = if (!(clientDetail.canContactClient && AppData.roleIsConsultant && !fromPool)) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
                ivFollowEdit.visibility =
                    if (!clientDetail.canContactClient || !AppData.roleIsConsultant || fromPool) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
                // Only the first card has its top margin set to zero; no other position sets the
                // margin here.
                if(position==0){
                    val params = bg.layoutParams as ViewGroup.MarginLayoutParams
                    params.topMargin = 0
                    bg.layoutParams = params
                }
            }
        }
    }

    override fun getItemCount(): Int = clientList.size

    override fun getItemViewType(position: Int): Int {
        // itemCount equals clientList.size, so with mNoMoreData set the last position gets the
        // footer type and a footer holder instead of a client card.
        return if (mNoMoreData && position == itemCount - 1) {
            1 //展示item_no_more_data尾布局
        } else {
            0 //展示正常item
        }
    }

    class ClientListViewHolder(binding: ItemClientBinding) : RecyclerView.ViewHolder(binding.root) {
        val binding: ItemClientBinding = binding

        init {
            // Rounds the card corners once per holder, not on every bind.
            ViewUtil.setCorners(binding.bg, CornerType.ALL, 5)
        }
    }

    class NoMoreDataHolder(binding: ItemNoMoreDataBinding) : RecyclerView.ViewHolder(binding.root) {
        val binding: ItemNoMoreDataBinding = binding
    }
}
