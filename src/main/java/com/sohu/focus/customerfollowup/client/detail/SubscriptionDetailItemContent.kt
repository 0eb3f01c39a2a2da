/*
 * Builds one lazy-list item: a fixed bold heading, then one label–value row for each key in
 * itemBaseArr, in that list's order. The class is a composable LazyItemScope extension function,
 * so an instance can be passed to a lazy list as item content. Both constructor collections are
 * read each time invoke runs. Each value is looked up in baseValueMap by the same key as its label
 * and passed through EnumUtils.checkString, so a key missing from the map still gets a row.
 */
package com.sohu.focus.customerfollowup.client.detail

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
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

internal class SubscriptionDetailItemContent(private val itemBaseArr: ArrayList<String>,
                                             private val baseValueMap: MutableMap<String, String>) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(itemScope: LazyItemScope) {
        // One value sets the card's bottom padding and the heading's top and bottom padding, so
        // changing it shifts all three.
        val marginTop = 10f
        Box(
            modifier = Modifier
                .background(Color.White)
                .padding(bottom = marginTop.dp)
        ) {
            Column {
                Text(
                    text = "房源信息",
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                    modifier = Modifier.padding(start = 15.dp, top = marginTop.dp, bottom = marginTop.dp)
                )
                // The loop runs over the keys, not the map entries. A map entry whose key is not
                // in itemBaseArr is never shown, and a key listed twice shows twice.
                for (item in itemBaseArr) {
                    Column(
                        modifier = Modifier
                            .padding(horizontal = 25.dp)
                    ) {
                        Row(modifier = Modifier
                            .fillMaxWidth()
                            .padding(bottom = 5.dp)
                        ) {
                            // The label is the key followed by a full-width colon.
                            TextView(
                                text = item + "：",
                                color = color_666666,
                                fontSize = 14.sp,
                                lineHeight = 21.sp,
                                modifier = Modifier,
                            )
                            // When the key is absent, baseValueMap[item] is null, and checkString
                            // receives that null.
                            TextView(
                                text = EnumUtils.checkString(baseValueMap[item]),
                                color = color_222222,
                                fontSize = 14.sp,
                                lineHeight = 21.sp,
                                modifier = Modifier,
                            )
                        }
                    }

                }
            }

        }
    }

}
