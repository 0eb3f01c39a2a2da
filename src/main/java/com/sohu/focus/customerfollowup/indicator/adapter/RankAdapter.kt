/*
 * Binds a ranking list into RecyclerView rows that show a medal icon or a rank text, then a name
 * and a count, using personal or team fields according to the current RankStyle. setData is the
 * only way data enters: it stores the style and the list together and refreshes every row, and
 * onBindViewHolder reads both on each bind. A row whose person or team id is missing or -1 shows
 * no arrow and ignores taps. Other rows pass their data to onItemClick.
 */
package com.sohu.focus.customerfollowup.indicator.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.luck.picture.lib.utils.DoubleUtils
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.data.IndicatorRankListData
import com.sohu.focus.customerfollowup.databinding.ItemRankListBinding
import com.sohu.focus.customerfollowup.indicator.IndicatorAnalysisVM

class RankAdapter(
    private var onItemClick: (IndicatorRankListData) -> Unit = {}
) : RecyclerView.Adapter<RankAdapter.RankHolder>() {

    // 数据源
    private var sourceData: List<IndicatorRankListData>? = null
    // 排行榜样式(个人/团队)
    private var currentRankStyle: IndicatorAnalysisVM.RankStyle = IndicatorAnalysisVM.RankStyle.PERSONAL

    class RankHolder(val binding: ItemRankListBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RankHolder {
        val binding =
            ItemRankListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return RankHolder(binding)
    }

    override fun getItemCount(): Int = sourceData?.size ?: 0

    override fun onBindViewHolder(holder: RankHolder, position: Int) {
        holder.binding.apply {
            // The !! holds because getItemCount is 0 until setData sets a list, so no row is bound
            // before then.
            val data = sourceData!![position]
            // Ranks of 3 or less get an icon: 2 and 3 their own, and any other such value (1, or 0
            // and below) the first-place icon. A null rank or one above 3 shows the rankRe text
            // instead.
            if (data.rank != null && data.rank!! <= 3) {

                imageLayout.visibility = View.VISIBLE
                rank.visibility = View.GONE
                rankImage.setImageResource(
                    when (data.rank) {
                        2 -> R.drawable.icon_rank_2
                        3 -> R.drawable.icon_rank_3
                        else -> R.drawable.icon_rank_1
                    }
                )

            } else {

                imageLayout.visibility = View.GONE
                rank.visibility = View.VISIBLE
                rank.text = data.rankRe

            }

            name.text =
                if (currentRankStyle == IndicatorAnalysisVM.RankStyle.PERSONAL) data.name else data.teamName
            rankNum.text = data.countRe

            // Personal rows need a brokerId, and team rows a teamId, that is neither null nor -1;
            // a team row with teamId -1L, for example, cannot be opened.
            val isNonJumpable =
                if (currentRankStyle == IndicatorAnalysisVM.RankStyle.PERSONAL) data.brokerId == null || data.brokerId == -1 else data.teamId == null || data.teamId == -1L

            root.setOnClickListener {
                // Taps that DoubleUtils reports as fast repeats are dropped before the id check.
                if (DoubleUtils.isFastDoubleClick()) return@setOnClickListener

                if (!isNonJumpable) {
                    onItemClick(data)
                }
            }

            // INVISIBLE rather than GONE keeps the arrow's space in the row layout.
            rankArrow.visibility = if (isNonJumpable) View.INVISIBLE else View.VISIBLE
        }
    }

    fun setData(style: IndicatorAnalysisVM.RankStyle, rankListData: List<IndicatorRankListData>) {
        this.currentRankStyle = style
        this.sourceData = rankListData

        // A full refresh is needed because a style change alters the name field and the jump rule
        // of every row.
        notifyDataSetChanged()
    }
}
