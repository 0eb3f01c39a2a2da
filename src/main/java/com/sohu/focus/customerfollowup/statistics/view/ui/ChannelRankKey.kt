package com.sohu.focus.customerfollowup.statistics.view.ui

import com.sohu.focus.customerfollowup.statistics.view.model.ChannelRankData

/**
 * Adapts an index-based key lambda to the single-argument form used for list keys; the index must
 * be within items or items[index] throws.
 */
class ChannelRankKey(private val key: (index: Int, item: ChannelRankData) -> Any, private val items: List<ChannelRankData>) : Function1<Int, Any> {
    override fun invoke(index: Int) = key(index,items[index])
}
