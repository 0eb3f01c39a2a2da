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
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sohu.focus.customerfollowup.AppData
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.base.BaseFragment
import com.sohu.focus.customerfollowup.base.IRefresh
import com.sohu.focus.customerfollowup.data.estate.EstateColorStyle
import com.sohu.focus.customerfollowup.data.estate.EstateDetail
import com.sohu.focus.customerfollowup.utils.EnumUtils
import com.sohu.focus.customerfollowup.widget.onFastClick
import com.sohu.focus.customerfollowup.widget.theme.color_222222
import com.sohu.focus.customerfollowup.widget.theme.color_666666
import com.sohu.focus.customerfollowup.widget.theme.color_999999
import com.sohu.focus.customerfollowup.widget.theme.color_BBBBBB
import com.sohu.focus.customerfollowup.widget.theme.color_FF4433

class EstateFragment : BaseFragment(), IRefresh {

    @Composable
    fun EstateListItem(detail: EstateDetail, index: Int) {
        // The lock image is drawn as a sibling of the Column inside this Box so it overlaps the
        // top-right corner without shifting the text.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .background(Color.White, RoundedCornerShape(5.dp)),
            contentAlignment = Alignment.TopStart
        ) {
            // The click handler is set before padding, so the whole padded area, including the
            // 15.dp margin, responds to taps.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .onFastClick { estateListItemClick(detail, this@EstateFragment) }
                    .padding(15.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                val annotatedString = buildAnnotatedString {
                    // The inline image is added only when a status image exists; -1 means none,
                    // and painterResource would fail on it, so the placeholder "1" must not be
                    // emitted then.
                    if (getImageByEstateStatus(detail) != -1) {
                        // The id "1" must match the key in inlineContentMap below; "image" is the
                        // alternate text used when the content cannot be shown.
                        appendInlineContent("1", "image")
                    }
                    withStyle(
                        style = SpanStyle(
                            color = color_222222,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Bold
                        )
                    ) {
                        // toString() turns a null name into the text "null" rather than skipping
                        // it.
                        append(detail.estateFullName.toString())
                    }
                }
                // The map is built even when no image applies; it is harmless because Text only
                // renders inline content whose id appears in the string.
                val inlineContentMap = mapOf(
                    "1" to InlineTextContent(
                        Placeholder(
                            width = 25.sp,
                            height = 18.sp,
                            placeholderVerticalAlign = PlaceholderVerticalAlign.Center
                        )
                    ) {
                        Image(
                            painter = painterResource(id = getImageByEstateStatus(detail)),
                            contentDescription = null
                        )
                    }
                )
                Text(
                    text = annotatedString,
                    inlineContent = inlineContentMap,
                    lineHeight = 24.sp
                )
                Spacer(Modifier.height(5.dp))
                Text(
                    text = buildAnnotatedString {
                        // Each field goes through EnumUtils.checkString, so missing values do not
                        // print as "null"; the separators keep their own lighter colour and size.
                        append("户型：" + EnumUtils.checkString(detail.layoutName))
                        withStyle(
                            style = SpanStyle(color = color_BBBBBB, fontSize = 13.sp)
                        ) {
                            append("丨")
                        }
                        append("建面：" + EnumUtils.checkString(detail.areaRe, "㎡"))
                        withStyle(
                            style = SpanStyle(color = color_BBBBBB, fontSize = 13.sp)
                        ) {
                            append("丨")
                        }
                        append("楼层：" + EnumUtils.checkString(detail.floorShowRe, "层"))
                    },
                    color = color_666666,
                    fontSize = 13.sp,
                    lineHeight = 19.sp
                )
                Spacer(Modifier.height(7.dp))
                // Bottom alignment lines up the 18.sp price and the smaller unit-price text along
                // their lower edges.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Bottom
                ) {
                    Text(
                        text = buildAnnotatedString {
                            withStyle(
                                style = SpanStyle(
                                    color = color_FF4433,
                                    fontSize = 18.sp,
                                    fontWeight = FontWeight.Bold
                                )
                            ) {
                                // An empty or null total price adds nothing here, and the next
                                // span then shows "暂无价格" instead of the "万" unit, so the two
                                // checks must stay the same.
                                if (!detail.totalPriceRe.isNullOrEmpty()) append(detail.totalPriceRe)
                            }
                            withStyle(
                                style = SpanStyle(
                                    color = color_FF4433,
                                    fontSize = 16.sp,
                                    fontWeight = FontWeight.Bold
                                )
                            ) {
                                if (!detail.totalPriceRe.isNullOrEmpty()) append("万") else append(
                                    "暂无价格"
                                )
                            }
                            append(" ")
                            withStyle(
                                style = SpanStyle(color = color_999999, fontSize = 13.sp)
                            ) {
                                // The empty third argument is passed so a missing unit price adds
                                // nothing, unlike the layout and area fields above.
                                append(EnumUtils.checkString(detail.buildUpPriceRe, "元/㎡", ""))
                            }
                        }
                    )
                }
            }
            // 楼盘状态带锁则显示锁
            if (AppData.estateColorStyle.value == EstateColorStyle.TWO) {
                // The lock shows only in style TWO, and only for status 2 when the sale-control
                // flag is true, or status 6 when the pre-sale flag is true; a null flag counts as
                // false.
                if (((detail.estateStatus == 2) && (AppData.saleControlShowLock.value == true)) ||
                    ((detail.estateStatus == 6) && (AppData.preSaleControlShowLock.value == true))
                ) {
                    //显示锁
                    Image(
                        painter = painterResource(
                            id = R.drawable.icon_lock_estate_list
                        ),
                        contentDescription = null,
                        modifier = Modifier
                            .size(15.dp)
                            .align(Alignment.TopEnd)
                    )
                }
            }
        }
    }
}
