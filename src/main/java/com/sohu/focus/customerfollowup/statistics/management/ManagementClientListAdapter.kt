/*
 * Shows a list of client records as cards, with a footer row that says no more data follows.
 * getItemViewType picks one of two view types and onCreateViewHolder inflates the matching
 * binding. onBindViewHolder fills only client cards, choosing colours, labels and visibility from
 * the record, the AppData role flags and the fromPool flag. The Context is kept from the first
 * onCreateViewHolder call and used later by binding and text measuring. setNoMoreData and
 * setExtraPadding only change flags; they do not notify the RecyclerView, so their effect appears
 * on the next rebind or holder creation.
 */
package com.sohu.focus.customerfollowup.statistics.management

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import com.luck.picture.lib.tools.ScreenUtils
import com.sohu.focus.customerfollowup.AppData
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.data.ClientDetail
import com.sohu.focus.customerfollowup.databinding.ItemClientBinding
import com.sohu.focus.customerfollowup.databinding.ItemNoMoreDataBinding
import com.sohu.focus.customerfollowup.utils.EnumUtils
import com.sohu.focus.customerfollowup.widget.OnLazyClickListener
import com.sohu.focus.kernel.utils.CornerType
import com.sohu.focus.kernel.utils.dpToPx
import com.sohu.focus.kernel.utils.setCorners
import android.widget.TextView

/**
 * fromPool swaps the next-follow-time line for the team name, always places the recycle countdown
 * below, and hides the follow-time group.
 */
class ManagementClientListAdapter(
    private val clientList: MutableList<ClientDetail>,
    val phoneClick: (client: ClientDetail) -> Unit = {},
    val editFollowClick: (client: ClientDetail) -> Unit = {},
    val onItemClick: (id: Int) -> Unit = {},
    private val fromPool: Boolean = false
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // Set in onCreateViewHolder; RecyclerView creates a holder before binding one, so it is ready
    // when onBindViewHolder and isTextLong read it.
    private lateinit var context: Context
    // Read only when a footer holder is created, so a footer that already exists keeps its old
    // padding after this changes.
    private var hasPadding = false

    // When true, the last position becomes the footer, and the client entry at that index is not
    // bound as a card.
    private var mNoMoreData = false

    class ClientListViewHolder(val binding: ItemClientBinding) : RecyclerView.ViewHolder(binding.root) {

        init {
            // Runs once per holder, so recycled holders are not rounded again on each bind.
            binding.bg.setCorners(CornerType.ALL, 5)
        }
    }

    class NoMoreDataHolder(val binding: ItemNoMoreDataBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * 判断跟进回收和跟进时间是否重叠
     */
    private fun isTextLong(tvFollowRecycleCountdown: TextView, tvNextFollowTime: TextView, recycle: String): Boolean {
        /**
         * Returns true when the countdown text, measured with its own paint, is wider than the
         * screen width minus 67dp minus the next-follow text width. For example, on a 1080 px
         * screen at density 3, 67dp is 201 px; with a 400 px follow text only 479 px remain, so a
         * 500 px countdown gives true.
         */
        val mPaint = tvFollowRecycleCountdown.paint
        val measureText = mPaint.measureText(recycle)

        val mPaint2 = tvNextFollowTime.paint
        val measureText2 = mPaint2.measureText(tvNextFollowTime.text.toString())

        val screenWidth = ScreenUtils.getScreenWidth(context)
        return measureText > screenWidth - 67.dpToPx - measureText2
    }

    fun setNoMoreData(noMoreData: Boolean) {
        mNoMoreData = noMoreData
    }

    fun setExtraPadding(value: Boolean) {
        hasPadding = value
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        context = parent.context
        // Type 0 is a client card and any other type is the footer (getItemViewType only returns 0
        // or 1).
        return if (viewType == 0) {
            val binding = ItemClientBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            ClientListViewHolder(binding)
        } else {
            val binding = ItemNoMoreDataBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            // The 240 is raw pixels, because setPadding takes pixel values.
            binding.root.setPadding(0, 0, 0, if (hasPadding) 240 else 0)
            NoMoreDataHolder(binding)
        }

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ClientListViewHolder) {
            val item = clientList[position]
            holder.binding.client = item

            // Marks 1 and 2 share the orange palette and differ only in the icon, 3 uses green and
            // 4 uses grey.
            when (item.mark){
                1 ->{
                    holder.binding.tagClientMarkBg.setCardBackgroundColor(context.getColor(R.color.color_FFA433_14))
                    holder.binding.ivClientMark.setImageResource(R.drawable.icon_client_mark_not_mark)
                    holder.binding.tvClientMark.setTextColor(context.getColor(R.color.color_FFA433))
                }

                2 ->{
                    holder.binding.tagClientMarkBg.setCardBackgroundColor(context.getColor(R.color.color_FFA433_14))
                    holder.binding.ivClientMark.setImageResource(R.drawable.icon_client_mark_need_follow)
                    holder.binding.tvClientMark.setTextColor(context.getColor(R.color.color_FFA433))
                }
                3 ->{
                    holder.binding.tagClientMarkBg.setCardBackgroundColor(context.getColor(R.color.color_44CCAA_14))
                    holder.binding.ivClientMark.setImageResource(R.drawable.icon_client_mark_active_client)
                    holder.binding.tvClientMark.setTextColor(context.getColor(R.color.color_44CCAA))
                }

                4 ->{
                    holder.binding.tagClientMarkBg.setCardBackgroundColor(context.getColor(R.color.color_9EA8AF_14))
                    holder.binding.ivClientMark.setImageResource(R.drawable.icon_client_mark_invalid_client)
                    holder.binding.tvClientMark.setTextColor(context.getColor(R.color.color_9EA8AF))
                }
            }



            holder.binding.tvPhone.text = EnumUtils.checkString(item.telephone) // 手机号
            // Keeps only the text before the first space, so a "date time" value shows just the
            // date; an empty value shows "-".
            holder.binding.tvLatestFollowTime.text =
                "最近跟进：${if (item.followTime.isNotEmpty()) item.followTime.split(" ").first() else "-"}" // 最近跟进时间

            if (fromPool) {
                holder.binding.tvTeamName.text =
                    "归属团队：${if (item.teamName.isNotEmpty()) item.teamName.split(" ").first() else "-"}"
            } else {
                holder.binding.tvNextFollowTime.text =
                    "下次跟进时间：${if (item.nextFollowTime.isNotEmpty()) item.nextFollowTime.split(" ").first() else "-"}" // 下次跟进时间
            }
            holder.binding.tvLatestTrack.text = "最新轨迹：${item.trace}" // 最新轨迹
            holder.binding.tvLastTrackTime.text = item.traceTime // 轨迹时间
            holder.binding.tvBelongConsultant.text =
                "归属顾问：${if (!item.brokerName.isNullOrEmpty()) item.brokerName else "-"}" // 归属顾问


            holder.binding.ivFollowPhone.setOnClickListener {
                phoneClick(item)
            }

            holder.binding.ivFollowEdit.setOnClickListener {
                editFollowClick(item)
            }

            holder.binding.bg.setOnClickListener(object : OnLazyClickListener {
                override fun onLazyClick(v: View) {
                    onItemClick(item.id)
                }
            })

             // INVISIBLE rather than GONE keeps the group's space in the layout for managers and
             // pool lists.
             holder.binding.groupFollowTime.visibility = if (AppData.roleIsProjectManager || AppData.roleIsSalesManager || fromPool) View.INVISIBLE else View.VISIBLE

        // 跟进回收倒计时
            if (AppData.roleIsConsultant && item.completeExpireStr.isNotEmpty()) {
                if (fromPool){
                    holder.binding.llRecyclerCountdownBelow.visibility = View.VISIBLE
                }else{
                    // 判断跟进倒计时是否和跟进时间重叠
                    holder.binding.tvFollowRecycleCountdown.post{
                        if (isTextLong(holder.binding.tvFollowRecycleCountdown, holder.binding.tvNextFollowTime, item.completeExpireStr)) {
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



            // A missing process or intent name clears the tag background, so an empty tag shows no
            // chip.
            holder.binding.tvClientProcess.background = if (item.processName.isNullOrEmpty()) null else context.getDrawable(R.drawable.bg_client_status_tag)
            holder.binding.tvClientIntent.background = if (item.intentShortName.isNullOrEmpty()) null else context.getDrawable(R.drawable.bg_client_status_tag)
            // Only project and sales managers see the owning consultant line.
            holder.binding.tvBelongConsultant.visibility =  if (AppData.roleIsProjectManager||AppData.roleIsSalesManager) View.VISIBLE else  View.GONE

            holder.binding.ivFollowEdit.visibility = View.GONE
            holder.binding.ivFollowPhone.visibility = View.GONE
            // 非C级别显示意向标签，C级别显示flClientIntent
            holder.binding.tvClientIntent.visibility = if (item.intentShortName!="C") View.VISIBLE else  View.GONE
            holder.binding.flClientIntent.visibility = if (item.intentShortName=="C") View.VISIBLE else  View.GONE
             holder.binding.intentHint.visibility = if (AppData.roleIsConsultant && !item.intentCopywriting.isNullOrEmpty() ) View.VISIBLE else  View.GONE
            // Hint icons need the consultant role and copywriting text; level "B" shows
            // intentHintIcon and "A" shows intentHighIcon.
            holder.binding.intentHintIcon.visibility = if (AppData.roleIsConsultant && !item.intentCopywriting.isNullOrEmpty() && item.intentLevelShortName =="B" ) View.VISIBLE else  View.GONE
            holder.binding.intentHighIcon.visibility = if (AppData.roleIsConsultant && !item.intentCopywriting.isNullOrEmpty() && item.intentLevelShortName=="A") View.VISIBLE else  View.GONE
            holder.binding.intentLevelLayout.visibility = if (AppData.roleIsConsultant && !item.intentLevelShortName.isNullOrEmpty() && !item.intentScoreRe.isNullOrEmpty() ) View.VISIBLE else  View.GONE

            // The first card has its top margin set to zero so the list starts flush; other
            // positions keep the layout's margin.
            if (position == 0) {
                holder.binding.bg.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    topMargin = 0
                }
            }
        }
    }

    override fun getItemCount() = clientList.size

    override fun getItemViewType(position: Int): Int {
        // For example, with 10 entries and mNoMoreData set, position 9 returns 1 (footer) and
        // positions 0 to 8 return 0.
        return if (mNoMoreData && position == itemCount - 1) 1 else 0
    }
}
