/*
 * Composable tab row content that emits one tab per title in list order. The tab whose index
 * matches the pager's current page is marked selected and drawn with the darker color and heavier
 * weight.
 */
package com.sohu.focus.customerfollowup.client.detail

import androidx.compose.material.Tab
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.google.accompanist.pager.PagerState
import com.sohu.focus.customerfollowup.R
import kotlinx.coroutines.CoroutineScope

private class TabRowContent(private val tabs: List<String>,
                            private val pagerState: PagerState,
                            private val scope: CoroutineScope) :
        @Composable () -> Unit by {
            /**
             * Selection is index == currentPage. For example, on page 1 the second title gets
             * color_333333 and SemiBold, while the others get color_666666 and Medium. Reading the
             * pager state during composition refreshes the row when the page changes.
             */
            tabs.forEachIndexed { index, title ->
                Tab(selected = index == pagerState.currentPage,
                        onClick = {},
                        modifier = Modifier,
                        enabled = true,
                        selectedContentColor = colorResource(id = R.color.color_333333),
                        unselectedContentColor = colorResource(id = R.color.color_666666),
                        content = {
                    Text(text = title, fontSize = 14.sp,
                            fontWeight = if (index == pagerState.currentPage) FontWeight.SemiBold else FontWeight.Medium)
                })
            }
        }
