/*
 * Builds the small-screen lazy list body: one row per data entry, and every row is drawn by a
 * single shared SmallScreenItemContent.
 */
package com.sohu.focus.customerfollowup.statistics.view.ui

import androidx.compose.foundation.lazy.LazyListScope

import com.sohu.focus.customerfollowup.statistics.view.model.HSTableData

internal class SmallScreenLazyColumnContent(private val dataList: List<HSTableData>, private val maxWidthList: List<Float>) :
    Function1<LazyListScope, Unit> {
    override fun invoke(lazyColumn: LazyListScope) {
        val count: Int = dataList.size
        // A null key makes the lazy list key rows by their position.
        val key: Function1<Int, Any>? = null
        val itemContent = SmallScreenItemContent(dataList, maxWidthList)
        lazyColumn.items(
            count,
            key,
            SmallScreenContentTypeLambda(dataList)
        ) { index ->
            itemContent(this, index)
        }
    }
}
