/*
 * Row holder for the deposit list; it exposes the item binding and rounds all corners of the bg
 * view by 5 once, at creation.
 */
package com.sohu.focus.customerfollowup.statistics.deposit

import androidx.recyclerview.widget.RecyclerView
import com.sohu.focus.customerfollowup.databinding.ItemDepositListBinding
import com.sohu.focus.kernel.utils.CornerType
import com.sohu.focus.kernel.utils.ViewUtil

class DepositViewHolder(val binding: ItemDepositListBinding) : RecyclerView.ViewHolder(binding.root) {
    init {
        ViewUtil.setCorners(binding.bg, CornerType.ALL, 5)
    }



}
