/*
 * Fills a lazy list for the contract detail screen in a fixed order: a contract section, a
 * subscription section, a spacer, an optional client section, one row per joint client, then a
 * closing spacer. The caller supplies the label lists, value maps and drawable ids, and this
 * builder only arranges them into items when invoked with a LazyListScope. The client section
 * appears only when the client map list is non-null. Joint-client rows appear only when the detail
 * data and its joint list are both non-null.
 */
package com.sohu.focus.customerfollowup.contract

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

import com.sohu.focus.customerfollowup.data.ClientContractDetail
import com.sohu.focus.customerfollowup.widget.TextView
import com.sohu.focus.customerfollowup.widget.theme.color_222222
import com.sohu.focus.customerfollowup.widget.theme.color_666666

/**
 * Holds ready-made labels, values and drawable ids, so they must be filled before the list is
 * composed; nothing here loads or changes data.
 */
internal class DetailContentListBuilder(
    private val clientValueMapList: List<Map<String, String>>?,
    private val clientDetailData: ClientContractDetail?,
    private val itemBaseArr: ArrayList<String>,
    private val baseValueMap: Map<String, String>,
    private val itemSubscriptionArr: ArrayList<String>,
    private val subscriptionValueMap: Map<String, String>,
    private val itemClientArr: ArrayList<String>,
    private val drawableSource: List<Int>,
) : (LazyListScope) -> Unit {
    override operator fun invoke(scope: LazyListScope) {
        with(scope) {
            item { DetailTitleItem("合同信息") }
            // The section item is emitted even when the label list is empty, because no emptiness
            // check guards it.
            itemBaseArr.let {
                item { DetailBaseItem(it, baseValueMap) }
            }

            item { DetailTitleItem("认购信息") }
            itemSubscriptionArr.let {
                item { DetailSubscriptionItem(it, subscriptionValueMap) }
            }

            item { Spacer(modifier = Modifier.height(10.dp)) }

            // Each client row receives the whole list as well as its own map. A non-null but empty
            // list still emits the client title with no rows under it.
            clientValueMapList?.let { list ->
                val source1 = itemClientArr
                val source2 = drawableSource
                item { DetailTitleItem("客户信息") }
                items(list) { clientValueMap ->
                    DetailClientItem(
                        source1,
                        source2,
                        list,
                        clientValueMap
                    )
                }
            }

            // Each joint client gets its own item. A null detail or a null joint list emits
            // nothing, and these rows have no title of their own.
            clientDetailData?.jointClientInfoList?.forEach {
                item {
                    Column(
                        modifier = Modifier.padding(
                            horizontal = 25.dp,
                            vertical = 0.dp
                        ),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(bottom = 5.dp),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top
                        ) {
                            TextView(
                                text = "联名客户：",
                                color = color_666666,
                                fontSize = 14.sp,
                                lineHeight = 21.sp,
                            )
                            // Non-empty name, telephone and card number, joined by "-"
                            TextView(
                                text = arrayListOf<String>().apply {
                                    // Null or empty fields are skipped, so name A and card C give
                                    // "A-C", and a lone telephone gives just that number. All
                                    // three missing gives an empty string after the label.
                                    it.name?.let { if (it.isNotEmpty()) add(it) }
                                    it.telephone?.let { if (it.isNotEmpty()) add(it) }
                                    it.cardNum?.let { if (it.isNotEmpty()) add(it) }
                                }.joinToString("-"),
                                color = color_222222,
                                fontSize = 14.sp,
                                lineHeight = 21.sp,
                                modifier = Modifier,
                            )
                        }
                    }
                }
            }

            // This spacer is added unconditionally, so the list always ends with 10dp of space
            // below the last section.
            item { Spacer(modifier = Modifier.height(10.dp)) }
        }
    }
}
