/*
 * Wraps FollowImageContent in a surface with a 0.5dp color_E5E5E5 border, 1dp rounded corners and
 * 5dp end padding, which spaces images placed side by side; it can only be called within a lazy
 * list item scope.
 */
package com.sohu.focus.customerfollowup.client.detail

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.sohu.focus.customerfollowup.data.FollowListData
import com.sohu.focus.customerfollowup.widget.theme.color_E5E5E5

@Composable
fun LazyItemScope.FollowItemCard(
    url: String,
    index: Int,
    data: FollowListData
) {
    Surface(
        modifier = Modifier
            .padding(end = 5.dp),
        shape = RoundedCornerShape(1.dp),
        border = BorderStroke(0.5.dp, color_E5E5E5),
    ) {
        FollowImageContent(url, index, data)
    }
}
