/*
 * Fills a lazy list with three fixed entries, one composable each; the list shows them in the
 * order the item calls are made.
 */
package com.sohu.focus.customerfollowup.indicator

import androidx.compose.foundation.lazy.LazyListScope

private object LazyItemsBuilder : Function1<LazyListScope, Unit> {
    override fun invoke(lazyColumn: LazyListScope) {
        // 归属渠道占比
        lazyColumn.item {
            BelongToTheChannelProportion()
        }

        // 归属渠道转化情况
        lazyColumn.item {
            BelongChannelConversion()
        }

        // 归属渠道情况
        lazyColumn.item {
            BelongToTheChannel()
        }
    }
}
