/*
 * Holds the binding for one subscription list row and rounds every corner of its bg view when
 * created.
 */
package com.sohu.focus.customerfollowup.statistics.subscription

import androidx.recyclerview.widget.RecyclerView
import com.sohu.focus.customerfollowup.databinding.ItemSubscriptionListBinding
import com.sohu.focus.kernel.utils.CornerType
import com.sohu.focus.kernel.utils.setCorners

class SubscriptionViewHolder(val binding: ItemSubscriptionListBinding) :
    RecyclerView.ViewHolder(binding.root){

    init {
        // Done in init, so it runs once per holder rather than on each bind.
        binding.bg.setCorners(CornerType.ALL, 5)
    }
}
