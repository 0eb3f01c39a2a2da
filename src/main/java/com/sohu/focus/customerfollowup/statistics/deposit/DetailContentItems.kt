/*
 * Adds the content of a lazy list: a StatisticsItem header, then one white card of label/value
 * lines. Each entry in itemBaseArr drives one line, and its value is looked up in baseValueMap by
 * that same label text. The list therefore sets which rows appear and in what order, while the map
 * only supplies values.
 */
package com.sohu.focus.customerfollowup.statistics.deposit

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.sohu.focus.customerfollowup.utils.EnumUtils
import com.sohu.focus.customerfollowup.widget.TextView
import com.sohu.focus.customerfollowup.widget.theme.color_222222
import com.sohu.focus.customerfollowup.widget.theme.color_666666

/**
 * As a function of LazyListScope, an instance can be passed wherever list-content lambdas are
 * accepted; each call adds exactly two items.
 */
class DetailContentItems(
    private val itemBaseArr: List<String>,
    private val baseValueMap: Map<String, String>
) : (LazyListScope) -> Unit {
    override fun invoke(lazyColumn: LazyListScope) {
        lazyColumn.item { StatisticsItem() }
        lazyColumn.item {
            Box(
                Modifier
                    .background(Color.White)
                    .padding(bottom = 10.dp), contentAlignment = Alignment.TopStart
            ) {
                Column(
                    Modifier.padding(15.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // An empty itemBaseArr leaves the card holding only its padding; a label
                    // listed twice renders two identical rows.
                    itemBaseArr.forEach {

                        Row(
                            Modifier
                                .fillMaxWidth()
                                .padding(bottom = 5.dp),
                            Arrangement.Start,
                            Alignment.Top
                        ) {
                            // A full-width colon is appended to each label, so "Amount" shows as
                            // "Amount：".
                            TextView(
                                it + "：", color = color_666666, fontSize = 14.sp, lineHeight = 21.sp
                            )
                            // A label with no map entry yields null, which goes to
                            // EnumUtils.checkString instead of being shown directly.
                            TextView(
                                text = EnumUtils.checkString(baseValueMap[it]),
                                color = color_222222,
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
