/*
 * Renders the body of one estate detail list item from an observed EstateDetail state. It draws,
 * in order, an optional warning banner, the estate name with an inline type tag, layout rows, area
 * and price rows, subscriptions, contracts, remarks and pre-sale control records. Every row is
 * drawn by composables on the activity (DetailRow, StructureImages, SubscriptionList,
 * ContractInfoList), so this class only picks the values, formats them through EnumUtils and sets
 * their order. Each section reads estateDetail.value again, so one recomposition always shows a
 * single snapshot of the detail.
 */
package com.sohu.focus.customerfollowup.estate

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.data.estate.EstateDetail
import com.sohu.focus.customerfollowup.estate.vm.EstateVM
import com.sohu.focus.customerfollowup.utils.EnumUtils
import com.sohu.focus.customerfollowup.widget.theme.color_222222
import com.sohu.focus.customerfollowup.widget.theme.color_EEEEEE
import com.sohu.focus.customerfollowup.widget.theme.color_FFA433
import com.sohu.focus.customerfollowup.widget.theme.color_FFA433_08
import com.sohu.focus.customerfollowup.widget.theme.labelStyle

class EstateDetailItemContent(
    private val estateDetail: State<EstateDetail?>,
    private val activity: EstateDetailActivity,
    private val viewModel: EstateVM
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        // The banner appears when either condition holds. The two messages inside are checked
        // separately, so a locked estate with status 6 shows both lines, one under the other.
        if (estateDetail.value?.estateStatus == 6 || estateDetail.value?.locking == 1) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier
                    .fillMaxWidth()
                    .background(color = color_FFA433_08, shape = RoundedCornerShape(5.dp))
            ) {
                Spacer(modifier = Modifier.height(10.dp))
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 10.dp)
                ) {
                    // The blank 14sp Text gives the Box the height of one text line. This lets the
                    // 12dp icon sit centred on the first line of the 14sp messages beside it
                    // rather than at the very top.
                    Box(contentAlignment = Alignment.Center) {
                        Text(
                            text = " ",
                            fontSize = 14.sp
                        )
                        Image(
                            painterResource(id = R.drawable.icon_client_consultant_belong_alert),
                            contentDescription = null,
                            modifier = Modifier.size(12.dp)
                        )
                    }

                    Spacer(modifier = Modifier.width(5.dp))

                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        if (estateDetail.value?.estateStatus == 6) {
                            // The remaining time text is read from viewModel.retainSecondStr each
                            // time this composes. Any countdown updates therefore come from the
                            // view model, not from this code.
                            Text(
                                text = "预销控剩余时间：" + viewModel.retainSecondStr.value,
                                color = color_FFA433,
                                fontSize = 14.sp,
                                lineHeight = 21.sp,
                                modifier = Modifier.heightIn(min = 21.dp)
                            )
                        }
                        if (estateDetail.value?.locking == 1) {
                            Text(
                                text = activity.getLockingContent(estateDetail.value!!),
                                color = color_FFA433,
                                fontSize = 14.sp,
                                lineHeight = 21.sp,
                                modifier = Modifier.heightIn(min = 21.dp)
                            )
                        }
                    }
                }
                Spacer(modifier = Modifier.height(10.dp))
            }
            // This gap below the banner is added only when the banner is shown. Without a banner,
            // the name label starts at the top of the item.
            Spacer(modifier = Modifier.height(10.dp))
        }

        // 房源名称部分
        Text(text = "房源名称：", style = labelStyle)
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.padding(top = 5.dp)
        ) {
            val typeDesc = estateDetail.value?.typeDesc
            // The ids "space5" and "type" must match the keys of inlineContent below, or the
            // placeholders render nothing. When typeDesc is null or empty, only the full name is
            // appended, so no gap or tag appears.
            val annotatedString = buildAnnotatedString {
                append(EnumUtils.checkString(estateDetail.value?.estateFullName))
                if (!typeDesc.isNullOrEmpty()) {
                    appendInlineContent("space5", "5")
                    appendInlineContent("type", typeDesc)
                }
            }

            // The tag width comes from the character count. For example, a two-character typeDesc
            // gives 2 * 11 + 8 = 30sp. The 0 width for null is never used, because the tag is only
            // appended when typeDesc is non-empty. The lambda receives the alternate text, which
            // is typeDesc itself.
            val inlineContent = mapOf(
                "space5" to InlineTextContent(
                    Placeholder(
                        width = 5.sp,
                        height = 18.sp,
                        placeholderVerticalAlign = PlaceholderVerticalAlign.TextCenter
                    )
                ) { },
                "type" to InlineTextContent(
                    Placeholder(
                        // 标签宽度按字数估算
                        width = (if (typeDesc == null) 0 else typeDesc.length * 11 + 8).sp,
                        height = 18.sp,
                        placeholderVerticalAlign = PlaceholderVerticalAlign.TextCenter
                    )
                ) { Text(text = it) }
            )
            // weight(1f) gives the text the rest of the Row's width, so a long name wraps inside
            // the item instead of pushing past it.
            Text(
                text = annotatedString,
                modifier = Modifier.weight(1f),
                fontWeight = FontWeight.Bold,
                lineHeight = 24.sp,
                fontSize = 16.sp,
                color = color_222222,
                inlineContent = inlineContent
            )
        }

        Spacer(modifier = Modifier.height(10.dp))
        Divider(color = color_EEEEEE, thickness = 0.5.dp)
        Spacer(modifier = Modifier.height(10.dp))
        // 户型部分
        if (activity.intent.getIntExtra("extra_type", 1) == 1) {
            activity.DetailRow("户型名称", EnumUtils.checkString(estateDetail.value?.layoutName))
            activity.DetailRow("户型结构", EnumUtils.checkString(estateDetail.value?.layoutStructure))
            activity.StructureImages("户型图", estateDetail.value?.imgUrlList)
            // The floor value is built as floorName with every "层" removed, then a slash, then
            // floorTotal. For example, "12层" and 30 become "12/30", and checkString is then given
            // "层" as its suffix.
            activity.DetailRow(
                "楼层",
                EnumUtils.checkString(
                    "${estateDetail.value?.floorName?.replace("层", "") ?: ""}/" +
                            "${estateDetail.value?.floorTotal ?: ""}",
                    "层"
                ),
                "*所在楼层/楼层总数"
            )
        }

        // 价格部分
        activity.DetailRow("建筑面积", EnumUtils.checkNumber(estateDetail.value?.area, "㎡"))
        activity.DetailRow(
            "套内面积",
            EnumUtils.checkNumber(estateDetail.value?.interiorArea, "㎡")
        )
        activity.DetailRow(
            "建面单价",
            EnumUtils.checkString(estateDetail.value?.buildupPriceDesc, "元/㎡")
        )
        activity.DetailRow(
            "套内单价",
            EnumUtils.checkString(estateDetail.value?.interiorPriceDesc, "元/㎡")
        )
        activity.DetailRow("总价", EnumUtils.checkString(estateDetail.value?.totalPriceDesc, "元"))
        // These lists are passed through as they are, even when null. Empty or missing data is
        // handled inside the activity's composables.
        activity.SubscriptionList(estateDetail.value?.subscriptionList)
        activity.ContractInfoList(estateDetail.value?.contractOutlineVoList)
        // 房源备注
        estateDetail.value?.remarkInfoList?.forEach {
            // Each remark gets its own row, labelled "房源备注" every time. Top alignment keeps the
            // label level with the first line of a long remark.
            activity.DetailRow("房源备注", EnumUtils.checkString(it), verticalAlignment = Alignment.Top)
        }
        // An empty list produces a single "-" row. A null list matches neither this branch nor the
        // forEach above, so no remark row is drawn at all.
        if (estateDetail.value?.remarkInfoList?.isEmpty() == true) {
            activity.DetailRow(
                "房源备注",
                "-",
                verticalAlignment = Alignment.Top
            )
        }
        // 预销控设置记录
        if (estateDetail.value?.estateStatus == 6) {
            // preSaleRecord may be null. In that case each of the three rows below passes null
            // into checkString, and the rows are still drawn whenever the status is 6.
            val data = estateDetail.value?.preSaleRecord
            activity.DetailRow("预销控设置时间", EnumUtils.checkString(data?.createTime))
            activity.DetailRow("预销控设置人姓名", EnumUtils.checkString(data?.creatorName))
            activity.DetailRow("预销控备注", EnumUtils.checkString(data?.remark), verticalAlignment = Alignment.Top)
        }
    }
}
