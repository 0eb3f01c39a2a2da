/*
 * Shows a list of client records in a RecyclerView, one row per entry of the list passed in, with
 * a different row layout for visit lists and an optional footer row at the end. onCreateViewHolder
 * picks the layout from the view type and keeps the parent's context, and onBindViewHolder fills
 * each row from its ClientDetail and the current user's role flags in AppData. Taps are passed
 * back through the constructor's callbacks. The two setters only store flags, so the caller must
 * set them before the rows they affect are created or bound.
 */
package com.sohu.focus.customerfollowup.client.list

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
import com.sohu.focus.customerfollowup.databinding.ItemVisitClientBinding
import com.sohu.focus.customerfollowup.utils.EnumUtils
import com.sohu.focus.customerfollowup.utils.ToastUtils
import com.sohu.focus.customerfollowup.widget.OnLazyClickListener
import com.sohu.focus.kernel.utils.CornerType
import com.sohu.focus.kernel.utils.ScreenUtil
import com.sohu.focus.kernel.utils.ViewUtil

/**
 * fromPool and fromVisit are fixed at construction and pick the layout and which fields a row
 * shows, while the four callbacks receive the tapped client, its id or its visit id and default to
 * doing nothing.
 */
class ClientListAdapter(
    private val clientList: MutableList<ClientDetail>,
    private val fromPool: Boolean = false,
    private val fromVisit: Boolean = false,
    val phoneClick: (clientDetail: ClientDetail) -> Unit = {},
    val editFollowClick: (clientDetail: ClientDetail) -> Unit = {},
    val visitFinishClick: (visitId: Int) -> Unit = {},
    val onItemClick: (clientId: Int) -> Unit = {},
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // Set in onCreateViewHolder and read by isTextLong and onBindViewHolder, which RecyclerView
    // only calls after a holder has been created, so it is initialised by then.
    private lateinit var context: Context
    // Read only when a footer holder is inflated, so changing it later does not pad a footer that
    // already exists.
    private var hasPadding: Boolean = false
    // When true, getItemViewType turns the last position into the footer type.
    private var mNoMoreData: Boolean = false

    // Returns true when the countdown text cannot fit beside the next follow time on one
    // screen-wide line. Both texts are measured in pixels with their own TextView's paint, and
    // 67dp is reserved for the rest of the row. For example, a 1080px screen at density 3 reserves
    // 201px; a 400px follow text leaves 479px, so a 500px countdown counts as long.
    private fun isTextLong(
        recyclerTextView: TextView,
        followTextView: TextView,
        recycleStr: String,
    ): Boolean {
        val recycleTextWidth: Float = recyclerTextView.paint.measureText(recycleStr)
        val followTextWidth: Float =
            followTextView.paint.measureText(followTextView.text.toString())
        /**
         * 不可用于显示回收文本的宽度
         */
        val hiddenWidth = ScreenUtil.getDpToPx(67)
        val validWidth = ScreenUtils.getScreenWidth(context) - hiddenWidth - followTextWidth
        return recycleTextWidth > validWidth
    }

    // Keeps the parent's context for later binding. Type 0 becomes a client or visit row depending
    // on fromVisit, and any other type becomes the footer.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        context = parent.context
        return if (viewType == 0) {
            if (fromVisit) {
                ClientVisitListViewHolder(
                    ItemVisitClientBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                )
            } else {
                ClientListViewHolder(ItemClientBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            }
        } else {
            val noMoreDataBinding =
                ItemNoMoreDataBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                    .apply {
                        // The footer's bottom padding is 240 raw pixels when extra padding was
                        // requested and 0 otherwise, fixed at inflation time.
                        root.setPadding(0, 0, 0, if (hasPadding) 240 else 0)
                    }
            NoMoreDataHolder(noMoreDataBinding)
        }
    }

    // Only the two client holder types are filled here, so the footer row shows nothing from
    // clientList at its position. Each holder gets the item at its position, its texts and
    // visibility flags, and listeners that capture that item.
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ClientListViewHolder) {
            val clientBean = clientList[position]
            holder.binding.client = clientBean
            // For mark 1 and 2 the colours are the same and only the icon differs. Any other value
            // leaves the tag exactly as the holder's previous binding left it.
            when (clientBean.mark) {
                // 1:未打标，2:待跟进，3:意向客户，4:失效客户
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
                else -> {}
            }
            holder.binding.tvPhone.text = EnumUtils.checkString(clientBean.telephone)
            // Keeps only the text before the first space of followTime; an empty value shows "-".
            // The team name and next follow time below are shortened the same way.
            holder.binding.tvLatestFollowTime.text =
                "最近跟进：${if (clientBean.followTime.isNotEmpty()) clientBean.followTime.split(" ").first() else "-"}"
            if (fromPool) {
                holder.binding.tvTeamName.text =
                    "归属团队：${if (clientBean.teamName.isNotEmpty()) clientBean.teamName.split(" ").first() else "-"}"
            } else {
                holder.binding.tvNextFollowTime.text =
                    "下次跟进时间：${if (clientBean.nextFollowTime.isNotEmpty()) clientBean.nextFollowTime.split(" ").first() else "-"}"
            }
            holder.binding.tvLatestTrack.text = "最新轨迹：" + clientBean.trace
            holder.binding.tvLastTrackTime.text = clientBean.traceTime
            holder.binding.tvBelongConsultant.text =
                "归属顾问：${clientBean.brokerName.takeIf { !it.isNullOrEmpty() } ?: "-"}"
            holder.binding.ivFollowPhone.setOnClickListener {
                phoneClick.invoke(
                    clientBean
                )
            }
            holder.binding.ivFollowEdit.setOnClickListener {
                editFollowClick.invoke(
                    clientBean
                )
            }
            holder.binding.bg.setOnClickListener(object : OnLazyClickListener {
                override fun onLazyClick(v: View) {
                    onItemClick.invoke(clientBean.id)
                }
            })
            // A tap is ignored apart from a toast when the client has no telephone, so phoneClick
            // never receives a client without a number.
            holder.binding.ivFollowPhone.setOnClickListener(object : OnLazyClickListener {
                override fun onLazyClick(v: View) {
                    if (clientBean.telephone.isNullOrEmpty()) {
                        ToastUtils.show("未添加当前客户手机号")
                        return
                    }
                    phoneClick.invoke(clientBean)
                }
            })
            holder.binding.ivFollowEdit.setOnClickListener(object : OnLazyClickListener {
                override fun onLazyClick(v: View) {
                    editFollowClick.invoke(clientBean)
                }
            })

            // INVISIBLE rather than GONE keeps the space the follow-time group takes for managers
            // and pool lists.
            holder.binding.groupFollowTime.visibility =
                if (AppData.roleIsProjectManager || AppData.roleIsSalesManager || fromPool) {
                    View.INVISIBLE
                } else {
                    View.VISIBLE
                }

            // The countdown appears only for consultants whose client has expiry text. In pool
            // lists it always goes below the other fields; elsewhere isTextLong decides between
            // the right-hand and the lower slot.
            if (AppData.roleIsConsultant && clientBean.completeExpireStr.isNotEmpty()) {
                // 回收倒计时文本过长时显示在下方，否则显示在右侧
                if (fromPool) {
                    holder.binding.llRecyclerCountdownBelow.visibility = View.VISIBLE
                } else {
                    // Deferred with post so the measurement runs after this bind returns, once the
                    // next follow time text set above is in place.
                    holder.binding.tvFollowRecycleCountdown.post {
                        val longText = isTextLong(holder.binding.tvFollowRecycleCountdown, holder.binding.tvNextFollowTime, clientBean.completeExpireStr)
                        if (longText) {
                            holder.binding.llRecyclerCountdownBelow.visibility = View.VISIBLE
                            holder.binding.llRecyclerCountdownRight.visibility = View.INVISIBLE
                        } else {
                            holder.binding.llRecyclerCountdownBelow.visibility = View.GONE
                            holder.binding.llRecyclerCountdownRight.visibility = View.VISIBLE
                        }
                    }
                }
            } else {
                // INVISIBLE on the right keeps its space while GONE below removes the lower line
                // entirely.
                holder.binding.llRecyclerCountdownRight.visibility = View.INVISIBLE
                holder.binding.llRecyclerCountdownBelow.visibility = View.GONE
            }

            // The tag background appears only when there is a process name, so an empty tag shows
            // no empty pill. The intent tag below follows the same rule.
            holder.binding.tvClientProcess.background =
                if (clientBean.processName.isNullOrEmpty()) {
                    null
                } else {
                    context.getDrawable(R.drawable.bg_client_status_tag)
                }

            holder.binding.tvClientIntent.background =
                if (clientBean.intentShortName.isNullOrEmpty()) {
                    null
                } else {
                    context.getDrawable(R.drawable.bg_client_status_tag)
                }

            holder.binding.tvBelongConsultant.visibility =
                if (AppData.roleIsProjectManager || AppData.roleIsSalesManager) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            holder.binding.ivFollowEdit.visibility =
                if (AppData.roleIsProjectManager || !clientBean.canContactClient) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            holder.binding.ivFollowPhone.visibility =
                if (AppData.roleIsProjectManager || !clientBean.canContactClient) {
                    View.GONE
                } else {
                    View.VISIBLE
                }

            // An intent of "C" hides the plain intent tag and shows flClientIntent in its place;
            // every other value, null included, does the opposite.
            holder.binding.tvClientIntent.visibility =
                if (clientBean.intentShortName == "C") {
                    View.GONE
                } else {
                    View.VISIBLE
                }

            holder.binding.flClientIntent.visibility =
                if (clientBean.intentShortName == "C") {
                    View.VISIBLE
                } else {
                    View.GONE
                }

            // The hint text needs a consultant and non-empty intentCopywriting. The icons below
            // add a level check, showing one icon for level "B" and another for level "A".
            holder.binding.intentHint.visibility = if (AppData.roleIsConsultant && !clientBean.intentCopywriting.isNullOrEmpty()) {
                View.VISIBLE
            } else {
                View.GONE
            }

            holder.binding.intentHintIcon.visibility = if (AppData.roleIsConsultant && !clientBean.intentCopywriting.isNullOrEmpty() && clientBean.intentLevelShortName == "B") {
                View.VISIBLE
            } else {
                View.GONE
            }

            holder.binding.intentHighIcon.visibility = if (AppData.roleIsConsultant && !clientBean.intentCopywriting.isNullOrEmpty() && clientBean.intentLevelShortName == "A") {
                View.VISIBLE
            } else {
                View.GONE
            }

            // The level block needs both a level name and an intentScoreRe value; if either is
            // missing it is hidden.
            holder.binding.intentLevelLayout.visibility = if (AppData.roleIsConsultant && !clientBean.intentLevelShortName.isNullOrEmpty() && !clientBean.intentScoreRe.isNullOrEmpty()) {
                View.VISIBLE
            } else {
                View.GONE
            }

            // The phone and edit buttons end up visible only when the client can be contacted, the
            // user is a consultant and the list is not the pool.
            holder.binding.ivFollowPhone.visibility =
                if (clientBean.canContactClient && AppData.roleIsConsultant && !fromPool) {
                    View.VISIBLE
                } else {
                    View.GONE
                }

            holder.binding.ivFollowEdit.visibility =
                if (clientBean.canContactClient && AppData.roleIsConsultant && !fromPool) {
                    View.VISIBLE
                } else {
                    View.GONE
                }

            // Only the first row has its top margin set to 0; other rows keep the margin from the
            // layout.
            if (position == 0) {
                val layoutParams = holder.binding.bg.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.topMargin = 0
                holder.binding.bg.layoutParams = layoutParams
            }
        }
        // Visit rows show the telephone, source, visit type and visit time through
        // EnumUtils.checkString.
        if (holder is ClientVisitListViewHolder) {
            val clientBean = clientList[position]
            holder.binding.client = clientBean
            holder.binding.tvPhone.text = EnumUtils.checkString(clientBean.telephone)
            holder.binding.tvVisitSourceContent.text = EnumUtils.checkString(clientBean.visitSourceName)
            holder.binding.tvVisitTypeName.text = "来访类型：" + EnumUtils.checkString(clientBean.visitTypeName)
            holder.binding.tvVisitTime.text = EnumUtils.checkString(clientBean.visitTime)
            holder.binding.bg.setOnClickListener(object : OnLazyClickListener {
                override fun onLazyClick(v: View) {
                    onItemClick.invoke(clientBean.id)
                }
            })
            holder.binding.tvVisitBtn.setOnClickListener(object : OnLazyClickListener {
                override fun onLazyClick(v: View) {
                    // visitId is converted with toInt before being handed to visitFinishClick.
                    visitFinishClick.invoke(clientBean.visitId.toInt())
                }
            })
        }
    }

    // The footer is not an extra item, so with mNoMoreData set the list's last entry is not shown
    // as a client.
    override fun getItemCount(): Int = clientList.size

    override fun getItemViewType(position: Int): Int {
        // With 10 entries and mNoMoreData set, position 9 returns 1 (footer) and positions 0 to 8
        // return 0.
        return if (mNoMoreData && position == itemCount - 1) 1 else 0
    }

    // Does not notify the adapter; the caller must refresh the list for the last row to change
    // type.
    fun setNoMoreData(noMoreData: Boolean) {
        mNoMoreData = noMoreData
    }

    // Only affects footer holders inflated after this call.
    fun setExtraPadding(extraPadding: Boolean) {
        hasPadding = extraPadding
    }

    // Rounds all four corners of the row background once, when the holder is created, so recycled
    // rows keep the shape.
    class ClientListViewHolder(val binding: ItemClientBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            ViewUtil.setCorners(binding.bg, CornerType.ALL, 5)
        }
    }

    // Rounds both the row background and the visit button once at creation; the button uses a
    // radius of 4 instead of 5.
    class ClientVisitListViewHolder(val binding: ItemVisitClientBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            ViewUtil.setCorners(binding.bg, CornerType.ALL, 5)
            ViewUtil.setCorners(binding.tvVisitBtn, CornerType.ALL, 4)
        }
    }

    // Holds the footer binding only; onBindViewHolder never writes to it, so its content comes
    // entirely from the layout.
    class NoMoreDataHolder(val binding: ItemNoMoreDataBinding) :
        RecyclerView.ViewHolder(binding.root)
}
