/*
 * Builds the lazy estate list: one row per estate, then a spacer row once the loaded count matches
 * the total, then an empty view when there are no estates. The empty view's height is read from
 * the shared height state through OnCreateView2.emptyHeightOf and passed through
 * ScreenUtil.getPx2dp before being used as dp.
 */
package com.sohu.focus.customerfollowup.estate

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.sohu.focus.customerfollowup.data.estate.EstateDetail
import com.sohu.focus.kernel.utils.ScreenUtil

internal class EstateLazyContent(
    private val estateList: State<List<EstateDetail>?>,
    private val totalCount: State<Int?>,
    private val fragment: EstateFragment,
    private val emptyHeightDelegate: MutableState<Int>
) : (LazyListScope) -> Unit {
    override fun invoke(lazyListScope: LazyListScope) {
        // A null list is treated as empty, so no estate rows are emitted and the empty view below
        // is shown.
        val estateList = estateList?.value ?: listOf()
        lazyListScope.items(count = estateList.size, itemContent = { index ->
            fragment.run {
                EstateListItem(
                    estate = estateList[index],
                    position = index
                )
            }
        })
        // This reads the state rather than the local copy: 20 loaded of a total of 20 adds the
        // spacer, 0 of 0 does not, and a null list with a null total also adds it.
        if ((this.estateList.value?.size == totalCount.value) && (totalCount.value != 0)) {
            lazyListScope.item {
                Spacer1()
            }
        }
        // The local list is never null here, so this only checks for emptiness.
        if ((estateList.isNullOrEmpty())) {
            lazyListScope.item {
                EmptyView(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(
                            ScreenUtil.getPx2dp(
                                OnCreateView2.emptyHeightOf(emptyHeightDelegate)
                            ).dp
                        )
                        .background(
                            color = Color.White, shape = RoundedCornerShape(
                                topStart = 5.dp,
                                topEnd = 5.dp,
                            )
                        )
                )
            }
        }
    }
}
