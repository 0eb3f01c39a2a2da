/*
 * Drives a RecyclerView of client search results and picks one of four row layouts per position:
 * full client cards, cards the user may open, cards the user may not open, and a "no more data"
 * footer. getItemViewType reads the footer flag and each client's belongQueryStatus.
 * onCreateViewHolder inflates the matching binding and records the Context. onBindViewHolder then
 * fills that holder from clientList, shaping each card by the role flags in AppData and by
 * fromPool. The holder callbacks report taps to the constructor lambdas, so the hosting screen
 * decides what a phone, edit or row tap does.
 */
package com.sohu.focus.customerfollowup.search.consult.tab

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder

import com.luck.picture.lib.tools.ScreenUtils
import com.sohu.focus.customerfollowup.AppData
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.data.ClientDetail
import com.sohu.focus.customerfollowup.databinding.ItemClientBinding
import com.sohu.focus.customerfollowup.databinding.ItemNoMoreDataBinding
import com.sohu.focus.customerfollowup.databinding.ItemUnviewableClientBinding
import com.sohu.focus.customerfollowup.databinding.ItemViewableClientBinding
import com.sohu.focus.customerfollowup.utils.EnumUtils
import com.sohu.focus.customerfollowup.utils.ToastUtils
import com.sohu.focus.customerfollowup.widget.OnLazyClickListener
import com.sohu.focus.kernel.utils.CornerType
import com.sohu.focus.kernel.utils.dpToPx
import com.sohu.focus.kernel.utils.setCorners

/**
 * clientList is held by reference and never copied, so the caller must call the notify methods
 * after changing it. onItemClick gets the client id and whether the row came from the viewable
 * layout: false for full cards, true for viewable cards.
 */
class ConsultSearchAdapter(
    private val clientList: MutableList<ClientDetail>,
    val phoneClick: (ClientDetail) -> Unit = {},
    val editFollowClick: (ClientDetail) -> Unit = {},
    val onItemClick: (Int, Boolean) -> Unit = { id, hasViewPermission -> Unit },
    private val fromPool: Boolean = false
) : RecyclerView.Adapter<ViewHolder>() {

    // This is assigned in onCreateViewHolder and read in bind and measure code. RecyclerView
    // always creates a holder before binding it, so it is set before first use.
    private lateinit var context: Context
    // This is read only by getItemViewType. Changing it does not notify the adapter, so rows
    // already laid out keep their type until a refresh.
    private var mNoMoreData: Boolean = false
    // This is read only when a footer holder is inflated. A footer that already exists keeps the
    // padding it was given at creation.
    private var hasPadding: Boolean = false

    // These are the view-type codes returned by getItemViewType and matched in onCreateViewHolder.
    companion object {
        const val TYPE_LIST = 0
        const val TYPE_NO_MORE_DATA = 1
        const val TYPE_VIEW = 2
        const val TYPE_UN_VIEW = 3
    }

    // Each client holder rounds all corners of its bg view once, at creation. Recycled holders
    // keep that shape and do not set it again on bind.
    class ClientListViewHolder(val binding: ItemClientBinding) : ViewHolder(binding.root) {
        init {
            binding.bg.setCorners(CornerType.ALL, 5)
        }
    }

    class NoMoreDataHolder(val binding: ItemNoMoreDataBinding) : ViewHolder(binding.root)

    class ClientViewableHolder(val binding: ItemViewableClientBinding) :
        ViewHolder(binding.root) {
        init {
            binding.bg.setCorners(CornerType.ALL, 5)
        }
    }

    class ClientUnviewableHolder(val binding: ItemUnviewableClientBinding) :
        ViewHolder(binding.root) {
        init {
            binding.bg.setCorners(CornerType.ALL, 5)
        }
    }

    // Unknown view types fall to the else branch and get a full client card.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        context = parent.context

        return when (viewType) {
            TYPE_NO_MORE_DATA -> {
                val rootBinding =
                    ItemNoMoreDataBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                // The bottom padding of 240 is in raw pixels, not dp. It applies only when
                // setExtraPadding(true) was called before this holder was created.
                rootBinding.root.setPadding(0, 0, 0, if (hasPadding) 240 else 0)
                NoMoreDataHolder(rootBinding)
            }
            // Like the other types, this row is inflated with the parent, so layout params from
            // the XML root are applied. The else branch below inflates the same layout with
            // the parent.
            TYPE_LIST -> ClientListViewHolder(ItemClientBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            TYPE_UN_VIEW -> {
                ClientUnviewableHolder(
                    ItemUnviewableClientBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
            TYPE_VIEW -> {
                ClientViewableHolder(
                    ItemViewableClientBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
            else -> ClientListViewHolder(
                ItemClientBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }
    }

    // Predicts whether the countdown text would collide with the next-follow text on one line. It
    // compares the measured countdown width with the space left after the screen width, a fixed
    // 67dp reserve and the follow text width. For example, on a 1080 px screen where 67dp gives
    // 201 px and the follow text measures 300 px, the limit is 579, so a 600 px countdown returns
    // true.
    private fun isTextLong(
        recyclerTextView: TextView,
        followTextView: TextView,
        recycleStr: String
    ): Boolean {
        val recycleTextWith =
            recyclerTextView.paint.measureText(recycleStr)
        val followTextWidth = followTextView.paint.measureText(followTextView.text.toString())
        val screenWidth = ScreenUtils.getScreenWidth(context)
        val desWidth = 67.dpToPx
        return recycleTextWith > screenWidth - desWidth - followTextWidth
    }

    // Holders of other types, such as the footer, hit the empty else branch and are left as
    // inflated.
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        when (holder) {
            is ClientListViewHolder -> {
                val client = clientList[position]
                holder.binding.client = client

                // Mark values outside 1 to 4 set nothing here. A recycled holder then keeps the
                // tag colours and icon from the client it showed before.
                when (client.mark) {
                    1 -> {
                        holder.binding.tagClientMarkBg.setCardBackgroundColor(
                            context.getColor(
                                R.color.color_FFA433_14
                            )
                        )
                        holder.binding.ivClientMark.setImageResource(R.drawable.icon_client_mark_not_mark)
                        holder.binding.tvClientMark.setTextColor(context.getColor(R.color.color_FFA433))
                    }

                    2 -> {
                        holder.binding.tagClientMarkBg.setCardBackgroundColor(
                            context.getColor(
                                R.color.color_FFA433_14
                            )
                        )
                        holder.binding.ivClientMark.setImageResource(R.drawable.icon_client_mark_need_follow)
                        holder.binding.tvClientMark.setTextColor(context.getColor(R.color.color_FFA433))
                    }

                    3 -> {
                        holder.binding.tagClientMarkBg.setCardBackgroundColor(
                            context.getColor(
                                R.color.color_44CCAA_14
                            )
                        )
                        holder.binding.ivClientMark.setImageResource(R.drawable.icon_client_mark_active_client)
                        holder.binding.tvClientMark.setTextColor(context.getColor(R.color.color_44CCAA))
                    }

                    4 -> {
                        holder.binding.tagClientMarkBg.setCardBackgroundColor(
                            context.getColor(
                                R.color.color_9EA8AF_14
                            )
                        )
                        holder.binding.ivClientMark.setImageResource(R.drawable.icon_client_mark_invalid_client)
                        holder.binding.tvClientMark.setTextColor(context.getColor(R.color.color_9EA8AF))
                    }
                }

                holder.binding.tvPhone.text = EnumUtils.checkString(client.telephone)
                // Only the part before the first space is shown, so "X Y" displays "X". An empty
                // string shows "-".
                holder.binding.tvLatestFollowTime.text =
                    "最近跟进：" + if (client.followTime.isNotEmpty()) client.followTime.split(" ")
                        .first() else "-"

                // Pool lists fill the team label and other lists fill the next-follow label. The
                // label that is not written keeps whatever text the holder already had.
                if (fromPool) {
                    holder.binding.tvTeamName.text = "归属团队：" + if (client.teamName.isNotEmpty()) client.teamName.split(" ").first() else "-"
                } else {
                    holder.binding.tvNextFollowTime.text = "下次跟进时间：" + if (client.nextFollowTime.isNotEmpty()) client.nextFollowTime.split(" ").first() else "-"
                }
                holder.binding.tvLatestTrack.text = "最新轨迹：" + client.trace
                holder.binding.tvLastTrackTime.text = client.traceTime
                holder.binding.tvBelongConsultant.text = "归属顾问：" + (if (client.brokerName.isNullOrEmpty()) "-" else client.brokerName)

                // These two plain listeners are replaced by the lazy listeners set further down,
                // because setOnClickListener keeps only the last one.
                holder.binding.ivFollowPhone.setOnClickListener { phoneClick.invoke(client) }
                holder.binding.ivFollowEdit.setOnClickListener { editFollowClick.invoke(client) }

                holder.binding.bg.setOnClickListener(object : OnLazyClickListener {
                    override fun onLazyClick(v: View) {
                        onItemClick.invoke(client.id, false)
                    }
                })

                holder.binding.ivFollowPhone.setOnClickListener(object : OnLazyClickListener {
                    override fun onLazyClick(v: View) {
                        // A null or empty phone number shows a toast and stops here, so phoneClick
                        // is never called without a number.
                        if (client.telephone.isNullOrEmpty()) {
                            ToastUtils.show("未添加当前客户手机号")
                            return
                        }
                        phoneClick.invoke(client)
                    }

                })

                holder.binding.ivFollowEdit.setOnClickListener(object : OnLazyClickListener {
                    override fun onLazyClick(v: View) {
                        editFollowClick.invoke(client)
                    }

                })

                // INVISIBLE rather than GONE keeps the follow-time group's space in the layout for
                // managers and pool lists.
                if (AppData.roleIsProjectManager || AppData.roleIsSalesManager || fromPool) {
                    holder.binding.groupFollowTime.visibility = View.INVISIBLE
                } else {
                    holder.binding.groupFollowTime.visibility = View.VISIBLE
                }

                // The countdown appears only for consultants and only when the expiry text is
                // present. Pool rows always put it below the other content, while other rows
                // choose its place after measuring.
                if (AppData.roleIsConsultant && client.completeExpireStr.isNotEmpty()) {
                    if (fromPool) {
                        holder.binding.llRecyclerCountdownBelow.visibility = View.VISIBLE
                    } else {
                        // The check runs in post, after layout, because the widths it needs come
                        // from the laid-out views. It decides whether the countdown goes below, or
                        // right of, the next-follow text.
                        holder.binding.tvFollowRecycleCountdown.post { //需要等待view绘制出来 才能拿到view宽度
                            //判断文本长度
                            if (isTextLong(holder.binding.tvFollowRecycleCountdown, holder.binding.tvNextFollowTime, client.completeExpireStr)) {
                                holder.binding.llRecyclerCountdownBelow.visibility = View.VISIBLE
                                holder.binding.llRecyclerCountdownRight.visibility = View.INVISIBLE
                            } else {
                                holder.binding.llRecyclerCountdownBelow.visibility = View.GONE
                                holder.binding.llRecyclerCountdownRight.visibility = View.VISIBLE
                            }
                        }
                    }
                } else {
                    holder.binding.llRecyclerCountdownRight.visibility = View.INVISIBLE
                    holder.binding.llRecyclerCountdownBelow.visibility = View.GONE
                }

                holder.binding.tvBelongConsultant.visibility = if (AppData.roleIsProjectManager || AppData.roleIsSalesManager) View.VISIBLE else View.GONE
                // These two lines are overridden by the phone and edit lines further down, so only
                // the consultant, contact-permission and non-pool rule decides whether those
                // buttons show.
                holder.binding.ivFollowEdit.visibility = if (AppData.roleIsProjectManager || !client.canContactClient) View.GONE else View.VISIBLE
                holder.binding.ivFollowPhone.visibility = if (AppData.roleIsProjectManager || !client.canContactClient) View.GONE else View.VISIBLE
                // The two intent views swap: grade "C" shows the framed view and every other
                // value, null included, shows the plain text view.
                holder.binding.tvClientIntent.visibility = if (client.intentShortName != "C") View.VISIBLE else View.GONE
                holder.binding.flClientIntent.visibility = if (client.intentShortName == "C") View.VISIBLE else View.GONE
                holder.binding.intentHint.visibility = if (AppData.roleIsConsultant && !client.intentCopywriting.isNullOrEmpty()) View.VISIBLE else View.GONE
                // The hint icons depend on the level short name: "B" shows intentHintIcon and "A"
                // shows intentHighIcon. Both also need consultant role and non-empty copywriting.
                holder.binding.intentHintIcon.visibility = if (AppData.roleIsConsultant && !client.intentCopywriting.isNullOrEmpty() && client.intentLevelShortName == "B") View.VISIBLE else View.GONE
                holder.binding.intentHighIcon.visibility = if (AppData.roleIsConsultant && !client.intentCopywriting.isNullOrEmpty() && client.intentLevelShortName == "A") View.VISIBLE else View.GONE
                holder.binding.intentLevelLayout.visibility = if (AppData.roleIsConsultant && !client.intentLevelShortName.isNullOrEmpty() && !client.intentScoreRe.isNullOrEmpty()) View.VISIBLE else View.GONE
                holder.binding.ivFollowPhone.visibility = if (client.canContactClient && AppData.roleIsConsultant && !fromPool) View.VISIBLE else View.GONE
                holder.binding.ivFollowEdit.visibility = if (client.canContactClient && AppData.roleIsConsultant && !fromPool) View.VISIBLE else View.GONE

                // Only the first row has its top margin set to 0 here, so the list starts flush
                // with its container.
                if (position == 0) {
                    holder.binding.bg.layoutParams =
                        (holder.binding.bg.layoutParams as ViewGroup.MarginLayoutParams).apply {
                            topMargin = 0
                        }
                }
            }
            is ClientViewableHolder -> {
                val viewableClient = clientList[position]
                holder.binding.client = viewableClient

                // A viewable row reports its tap with true, which tells the host that the row came
                // from the viewable layout.
                holder.binding.root.setOnClickListener {
                    onItemClick.invoke(viewableClient.id, true)
                }
            }
            is ClientUnviewableHolder -> {
                val unViewableClient = clientList[position]
                holder.binding.client = unViewableClient

                // An unviewable row never calls onItemClick. It only shows a no-permission toast.
                holder.binding.root.setOnClickListener {
                    ToastUtils.show("暂无查看权限")
                }
            }
            else -> {}
        }
    }

    // The count is the list size alone, with no extra slot added for the footer.
    override fun getItemCount(): Int {
        return clientList.size
    }

    // The footer check runs before the status lookup. When mNoMoreData is set, the last index gets
    // the footer type instead of the client's own type. Status 1 or 3 gives the unviewable layout
    // and 2 the viewable one.
    override fun getItemViewType(position: Int): Int {
        if (mNoMoreData && position == itemCount - 1) return TYPE_NO_MORE_DATA
        return when(clientList[position].belongQueryStatus) {
            1, 3 -> TYPE_UN_VIEW
            2 -> TYPE_VIEW
            else -> TYPE_LIST
        }
    }

    // This only stores the flag. The caller must refresh the adapter for the last row to switch
    // between the footer and a client card.
    fun setNoMoreData(noMoreData: Boolean) {
        this.mNoMoreData = noMoreData
    }

    // Call this before the footer holder is created; it has no effect on a footer that already
    // exists.
    fun setExtraPadding(extraPadding: Boolean) {
        this.hasPadding = extraPadding
    }
}
