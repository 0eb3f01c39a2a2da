package com.sohu.focus.customerfollowup.client.assign

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import com.sohu.focus.customerfollowup.client.assign.model.ChildTeamTree
import com.sohu.focus.customerfollowup.widget.theme.Color_222222

/**
 * Shows a child team's full name as one semi-bold 14sp line in the shared dark text colour.
 */
@Composable
internal fun LazyItemScope.ChildTeamTextItem(
    childTeamTree: ChildTeamTree,
    rowScope: RowScope
) {
    Text(
        text = childTeamTree.fullName,
        fontSize = 14.sp,
        modifier = with(rowScope) { Modifier.weight(1F) },
        color = Color_222222,
        fontWeight = FontWeight.SemiBold,
    )
}
