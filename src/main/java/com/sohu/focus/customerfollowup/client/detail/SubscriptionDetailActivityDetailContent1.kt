/*
 * Builds the lazy-list rows of a subscription order's detail screen, with section titles,
 * label/value rows, client blocks and joint-client lines. An instance receives a LazyListScope and
 * adds its items in a fixed order, so the sections appear top to bottom as they are written.
 * DetailContent draws each title, and InfoList draws the label rows. InfoListWithType puts the
 * first drawable of source before an InfoList. The attachment section adds only its title here.
 */
package com.sohu.focus.customerfollowup.client.detail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import com.sohu.focus.customerfollowup.widget.theme.color_999999

import com.sohu.focus.customerfollowup.data.ClientSubscriptionDetail
import com.sohu.focus.customerfollowup.widget.TextView
import com.sohu.focus.customerfollowup.widget.theme.color_222222
import com.sohu.focus.customerfollowup.widget.theme.color_666666

/**
 * All data comes in through the constructor, so each invoke builds items from the same values.
 * When either nullable argument is null, its rows are skipped and only the section title remains.
 */
class SubscriptionDetailActivityDetailContent1(
    private val clientValueMapList: List<Map<String, String>>?,
    private val clientDetailData: ClientSubscriptionDetail?,
    private val itemBaseArr: ArrayList<String>,
    private val baseValueMap: Map<String, String>,
    private val itemSubscriptionArr: ArrayList<String>,
    private val subscriptionValueMap: Map<String, String>,
    private val itemClientArr: ArrayList<String>,
    private val drawableSource: List<Int>,
): Function1<LazyListScope, Unit> {
    /**
     * LazyListScope shows items in the order they are added, so moving a call here moves that
     * section on screen.
     */
    override fun invoke(scope: LazyListScope) {
        with(scope) {
            item {
                DetailContent(text = "基本信息")
            }
            item {
                InfoList(list = itemBaseArr, valueMap = baseValueMap)
            }
            item {
                DetailContent(text = "认购信息")
            }
            item {
                InfoList(list = itemSubscriptionArr, valueMap = subscriptionValueMap)
            }
            item {
                DetailContent(text = "客户信息")
            }
            // If the list is null, the client section keeps its title but gets no spacer or rows.
            // An empty list still adds the 10dp spacer and no rows.
            val clientValueMapList = clientValueMapList
            if (clientValueMapList != null) {
                item {
                    Spacer(modifier = Modifier.height(10.dp))
                }
                // Each map becomes one block that uses the same itemClientArr labels, so two
                // client maps give two blocks with identical labels and different values.
                items(items = clientValueMapList) {
                    InfoListWithType(
                        list = itemClientArr,
                        valueMap = it,
                        source = drawableSource
                    )
                }
            }
            val clientDetailData = clientDetailData
            if (clientDetailData != null) {
                // A null or empty joint-client list adds no lines, and the next title follows the
                // client rows directly.
                val jointClientInfos = clientDetailData.jointClientInfoList
                if (jointClientInfos != null) {
                    // forEach runs while the list is being built and adds one separate unkeyed
                    // item per joint client. The lambda's it is that client, not the item scope.
                    jointClientInfos.forEach {
                        item {
                            Column(
                                modifier = Modifier.padding(horizontal = 25.dp, vertical = 0.dp),
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.Start,
                            ) {
                                Row(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(bottom = 5.dp),
                                    horizontalArrangement = Arrangement.Start,
                                    verticalAlignment = Alignment.Top
                                ) {
                                    TextView(
                                        text = "联名客户：", color = color_666666, fontSize = 14.sp, lineHeight = 21.sp
                                    )
                                    // Only non-null, non-empty parts are collected, so
                                    // joinToString leaves no stray separators. For example, name
                                    // "A", telephone "" and cardNum "123" give "A-123". If all
                                    // three are empty, the label is followed by empty text.
                                    val cAttrList = ArrayList<String>()
                                    it.name?.let { name ->
                                        if (name.isNotEmpty()) {
                                            cAttrList.add(name)
                                        }
                                    }
                                    it.telephone?.let { tel ->
                                        if (tel.isNotEmpty()) {
                                            cAttrList.add(tel)
                                        }
                                    }
                                    it.cardNum?.let { cardInfo ->
                                        if (cardInfo.isNotEmpty()) {
                                            cAttrList.add(cardInfo)
                                        }
                                    }
                                    TextView(
                                        text = cAttrList.joinToString("-"),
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
            // The attachment title is always added last, even when every earlier section has no
            // rows.
            item {
                DetailContent(text = "附件信息")
            }
        }
    }
}

/** A section title of the order detail. */
@Composable
fun DetailContent(text: String) {
    // The 20dp top padding separates each title from the rows of the section above it.
    Text(
        text = text,
        modifier = Modifier.padding(start = 15.dp, top = 20.dp, bottom = 10.dp),
        color = color_222222,
        fontSize = 14.sp,
        fontWeight = FontWeight.Bold
    )
}

/** One "label：value" row per label of list, in its order. */
@Composable
fun InfoList(list: List<String>, valueMap: Map<String, String>) {
    Column(modifier = Modifier.padding(horizontal = 15.dp)) {
        // Rows follow the order of the label list, not the order of valueMap, so labels the map
        // lacks still get a row.
        list.forEach { label ->
            Row(modifier = Modifier.padding(bottom = 5.dp)) {
                Text(text = "$label：", color = color_999999, fontSize = 14.sp, lineHeight = 21.sp)
                // A label missing from valueMap shows "-" instead of blank text, so every label
                // keeps a visible value.
                Text(text = valueMap[label] ?: "-", color = color_222222, fontSize = 14.sp, lineHeight = 21.sp)
            }
        }
    }
}

/** The rows of one of the order's clients, led by its numbered icon. */
@Composable
fun InfoListWithType(list: List<String>, valueMap: Map<String, String>, source: List<Int>) {
    Row(modifier = Modifier.padding(start = 15.dp, bottom = 10.dp)) {
        // Only the first drawable is used. An empty source draws no icon, and the rows then start
        // at the Row's 15dp padding.
        source.firstOrNull()?.let {
            Image(painter = painterResource(id = it), contentDescription = null, modifier = Modifier.size(16.dp))
        }
        InfoList(list, valueMap)
    }
}
