/*
 * Fills the follow page's lazy list with one item: a full-width, top-aligned column that shows the
 * activity's follow content, tag info and custom tag info, in that order.
 */
package com.sohu.focus.customerfollowup.client.detail.follow

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * 跟进记录滚动视图内容
 *
 */
internal class FollowLazyColumnContent(private val activity: AddClientFollowActivity) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.item {
            Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                activity.FollowContent()
                activity.TagInfo()
                // Only the custom tag section is passed the view model's followCheckFlag.
                activity.CustomTagInfo(activity.viewModel.followCheckFlag)
            }
        }
    }

}
