/*
 * Renders a white, bottom-padded card inside a lazy list item, with a bold header followed by one
 * label and value row for each entry of itemSubscriptionArr. Each entry is both the shown label
 * and the key into subscriptionValueMap, so the list decides which rows appear and in what order,
 * while the map only supplies values. Callers invoke the instance from within a LazyItemScope.
 */
package com.sohu.focus.customerfollowup.client.detail

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.sohu.focus.customerfollowup.utils.EnumUtils
import com.sohu.focus.customerfollowup.widget.TextView
import com.sohu.focus.customerfollowup.widget.theme.color_222222
import com.sohu.focus.customerfollowup.widget.theme.color_666666

/**
 * Rows follow the list's order. A duplicate label gives a repeated row, and an empty list leaves
 * only the header.
 */
class SubscriptionDetailItems(
    private val itemSubscriptionArr: ArrayList<String>,
    private val subscriptionValueMap: Map<String, String>
) {

    @Composable
    operator fun invoke(scope: LazyItemScope) {

        // Applying the scope makes fillParentMaxWidth available further down, since it exists only
        // on LazyItemScope.
        scope.apply {
            Box(
                modifier = Modifier
                    .background(Color.White)
                    .padding(bottom = 10.dp)
            ) {
                Column {
                    Text(
                        text = "认购信息",
                        modifier = Modifier.padding(start = 15.dp, top = 10.dp, bottom = 10.dp),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold
                    )
                    itemSubscriptionArr.forEach { itemCurrent ->
                        Column(
                            modifier = Modifier.padding(horizontal = 25.dp, vertical = 0.dp)
                        ) {
                            // Each row spans the full width of the lazy list's parent, not just
                            // the width of the card's content.
                            Row(
                                modifier = Modifier
                                    .fillParentMaxWidth()
                                    .padding(bottom = 5.dp)
                            ) {
                                // The label is grey and ends with a full-width colon, ahead of the
                                // darker value.
                                TextView(
                                    text = "$itemCurrent：",
                                    color = color_666666,
                                    lineHeight = 21.sp,
                                    fontSize = 14.sp,
                                    modifier = Modifier,
                                )
                                // A label missing from the map makes the lookup return null, which
                                // is passed through EnumUtils.checkString before display.
                                TextView(
                                    text = EnumUtils.checkString(subscriptionValueMap.get(itemCurrent)),
                                    color = color_222222,
                                    lineHeight = 20.sp,
                                    fontSize = 14.sp,
                                    modifier = Modifier,
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
