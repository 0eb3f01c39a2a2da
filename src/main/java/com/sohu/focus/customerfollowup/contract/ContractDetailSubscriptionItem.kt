/*
 * Adds one lazy-list item that shows a bold "合同信息" header and then one label-value row for each
 * key in itemSubscriptionArr. Rows follow the list's order. Each value is looked up in
 * subscriptionValueMap by the same key string, so map entries whose key is not in the list are
 * never shown.
 */
package com.sohu.focus.customerfollowup.contract

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.Text
import androidx.compose.ui.Alignment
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
 * 认购信息
 */
fun LazyListScope.SubscriptionItem(itemSubscriptionArr :ArrayList<String>, subscriptionValueMap:Map<String,String>) {
    // All rows sit inside this single item, so the lazy list treats the whole block as one entry
    // and composes it as a unit.
    item {
        Box(
            modifier = Modifier
                .background(Color.White)
                .padding(bottom = 10.dp),
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    "合同信息",
                    modifier = Modifier.padding(15.dp, 10.dp, 0.dp, 10.dp),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold
                )
                // A key listed twice gives two identical rows, and an empty list leaves only the
                // header.
                for (item in itemSubscriptionArr) {
                    Column(
                        modifier = Modifier.padding(25.dp, 0.dp), //设置内容边距
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // fillParentMaxWidth works here because this code runs inside the item's
                        // LazyItemScope, and it sizes the row to the list's width.
                        Row(
                            modifier = Modifier
                                .fillParentMaxWidth()
                                .padding(0.dp, 0.dp, 0.dp, 5.dp),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top
                        ) {
                            TextView(
                                text = "$item：",
                                textColor = color_666666,
                                fontSize = 14.sp,
                                lineHeight = 21.sp
                            )
                            // A key missing from the map passes null to EnumUtils.checkString,
                            // which then decides the text that appears.
                            TextView(
                                text = EnumUtils.checkString(subscriptionValueMap[item]),
                                textColor = color_222222,
                                fontSize = 14.sp,
                                lineHeight = 20.sp
                            )
                        }
                    }
                }
            }
        }
    }
}
