/*
 * Adds one lazy-list item per client distribution category, each a rounded outlined chip showing
 * the category's text. The chip whose position equals the shared selectedType value gets the
 * highlight colour for both border and text, and tapping a chip passes selectedType, its index,
 * the activity and its enum entry to CustomerSpreadTypeAction.
 */
package com.sohu.focus.customerfollowup.work

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.sohu.focus.customerfollowup.utils.EnumUtils
import com.sohu.focus.customerfollowup.widget.onClick
import com.sohu.focus.customerfollowup.widget.theme.color_134AED
import com.sohu.focus.customerfollowup.widget.theme.color_666666
import com.sohu.focus.customerfollowup.widget.theme.color_E5E5E5

/**
 * Because selectedType.value is read while the items compose, any change to it recomposes them and
 * moves the highlight.
 */
internal class CustomerSpreadRowContent(
    private val selectedType: MutableState<Int>,
    private val activity: StatisticActivity
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        // The order of this list fixes each category's index, and selectedType holds that index,
        // so reordering it changes which category a stored selection means.
        val list = listOf(
            EnumUtils.ClientDistribute.MARK,
            EnumUtils.ClientDistribute.INTENT,
            EnumUtils.ClientDistribute.SOURCE,
            EnumUtils.ClientDistribute.CHANNEL
        )
        scope.items(list.size) { index ->
            val item = list[index]
            Box(
                modifier = Modifier.onClick(CustomerSpreadTypeAction(selectedType, index, activity, item))
                    .border(0.5.dp, if(selectedType.value == index)color_134AED else color_E5E5E5, RoundedCornerShape(15.dp))
                    .padding(horizontal = 10.dp, vertical = 5.5.dp),
                contentAlignment = Alignment.TopStart
            ) {
                Text(
                    color = if(selectedType.value == index)color_134AED else color_666666,
                    text = item.text,
                    fontSize = 13.sp
                )
            }
            // A 5 dp spacer follows every chip except the last, so the four chips get three gaps.
            if(index != list.size - 1) {
                Spacer(Modifier.width(5.dp))
            }
        }
    }
}
