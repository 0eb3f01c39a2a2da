/*
 * Renders a white card with a bold heading and one label/value row for each key in itemBaseArr,
 * looking each key up in baseValueMap for its value. The private class holds the data, and its
 * invoke extension on LazyItemScope is meant to be called inside a lazy list item. Rows appear in
 * the list's order.
 */
package com.sohu.focus.customerfollowup.contract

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

private class BaseInfoItem(private val itemBaseArr: ArrayList<String>, private val baseValueMap: Map<String, String>) {
    @Composable
    operator fun LazyItemScope.invoke() {
            Box(modifier = Modifier
                .background(Color.White)
                .padding(bottom = 10.dp)) {
                Column() {
                    Text(
                        text = "房源信息",
                        fontSize = 14.sp,
                        modifier = Modifier.padding(start = 15.dp, top = 10.dp, bottom = 10.dp),
                        fontWeight = FontWeight(weight = 700)
                    )
                    // One row per entry, so duplicate keys repeat their row and an empty list
                    // leaves only the heading.
                    itemBaseArr.forEach {
                        Column(modifier = Modifier.padding(start = 25.dp, end = 25.dp, top = 0.dp, bottom = 0.dp)) {
                            Row(modifier = Modifier
                                .fillMaxWidth()
                                .padding(bottom = 5.dp)) {
                                // The key itself is the label, with a full-width colon appended,
                                // so "Area" shows as "Area：".
                                TextView(it.plus("："), color_666666, 14.sp, lineHeight = 21.sp)
                                // A key missing from baseValueMap yields null here, which is
                                // passed to EnumUtils.checkString before display.
                                TextView(EnumUtils.checkString(baseValueMap[it]), color_222222, 14.sp, lineHeight = 21.sp)
                            }
                        }
                    }
                }
            }
    }
}
