/*
 * Shows a bottom-sheet style tag picker that takes three quarters of the screen height: a title
 * bar with confirm and cancel actions, a header naming the tag group, and a grid of tags four to a
 * row. A tag is drawn as chosen when its tagId is in selectedItems, which sets its tinted
 * background, blue text and check icon. That list is held with remember, so it survives
 * recomposition, and as a snapshot state list any change to it redraws the cells that read it. The
 * confirm and cancel callbacks are only forwarded to Title.
 */
package com.sohu.focus.customerfollowup.client.list.customize.screen

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.client.list.customize.Tag
import com.sohu.focus.customerfollowup.client.list.customize.Title
import com.sohu.focus.customerfollowup.data.TagGroup
import com.sohu.focus.customerfollowup.widget.RequiredField
import com.sohu.focus.customerfollowup.widget.onClick
import com.sohu.focus.customerfollowup.widget.theme.color_134AED
import com.sohu.focus.customerfollowup.widget.theme.color_134AED_14
import com.sohu.focus.customerfollowup.widget.theme.color_222222
import com.sohu.focus.customerfollowup.widget.theme.color_666666
import com.sohu.focus.customerfollowup.widget.theme.color_999999
import com.sohu.focus.customerfollowup.widget.theme.color_EEEEEE
import com.sohu.focus.customerfollowup.widget.theme.color_F5F7FA

/**
 * 标签筛选页面
 */
@Composable
fun TagScreen(onConfirm: () -> Unit, onCancel: () -> Unit) {
    val screenHeightDp = LocalConfiguration.current.screenHeightDp
    // Multiplying by 0.75 gives a Double, for example 800 gives 600.0, which is then used through
    // .dp as the column height.
    val height = screenHeightDp * 0.75
    val selectedItems = remember {
        mutableStateListOf<Int>()
    }
    // Built directly in the composable body, so its values are read each time this function runs.
    val tagList = TagGroup()

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .height(height.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Cancel is passed before confirm; the lambdas wrap the parameters rather than passing
        // them directly.
        Title(
            Tag.title,
            Tag.confirmText,
            Tag.cancelText,
            { onCancel() },
            { onConfirm() },
        )

        Divider(
            modifier = Modifier.padding(horizontal = 15.dp),
            color = color_EEEEEE,
            thickness = 0.5.dp
        )

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 15.dp, end = 15.dp, top = 15.dp, bottom = 7.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // Only a value of exactly 1 uses RequiredField; 0 or any other value falls back to
                // the plain bold group name.
                if (tagList.isRequired == 1) {
                    RequiredField(tagList.tagGroupName)
                }else{
                    Text(
                        text = buildAnnotatedString {
                            append(tagList.tagGroupName)
                        },
                        color = color_222222,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold
                    )
                }
                // Shows the multi-select label when isMulti is 1 and the single-select label for
                // any other value, in full-width parentheses.
                Text(
                    text = "（${if(tagList.isMulti == 1) "多选" else "单选"}）",
                    color = color_999999,
                    fontSize = 14.sp,
                )
            }
        }


        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 15.dp)
        ) {
            // Splits the tags into rows of at most four, each becoming one lazy item. For example,
            // 10 tags give rows of 4, 4 and 2; an empty tag list produces no items, leaving only
            // the header.
            tagList.tags.chunked(4).forEach { rowTag ->
                item {
                    Row(
                        modifier = Modifier.padding(start = 13.dp, end = 12.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // Every cell has weight 1, and short rows are padded with weighted
                        // spacers, so each row has a total weight of 4 and each cell is always a
                        // quarter of the row width.
                        rowTag.forEach { tag ->
                            Box(
                                modifier = Modifier.weight(1f),
                                contentAlignment = Alignment.Center
                            ) {
                                // The uneven 2 and 3 dp padding leaves gaps between neighbouring
                                // cells. The minimum height keeps one-line tags at 35 dp while
                                // letting two-line names grow taller. The click handler is empty,
                                // so tapping leaves selectedItems as it is.
                                Box (
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(start = 2.dp, end = 3.dp, top = 3.dp, bottom = 2.dp)
                                        .defaultMinSize(minHeight = 35.dp)
                                        .background(
                                            color = if (selectedItems.contains(tag.tagId)) color_134AED_14 else color_F5F7FA,
                                            shape = RoundedCornerShape(2.dp)
                                        )
                                        .onClick { },
                                    contentAlignment = Alignment.Center
                                ) {
                                    // Long names wrap to at most two lines, then end in an
                                    // ellipsis, so a row never grows past two text lines.
                                    Text(
                                        text = tag.tagName,
                                        color = if (selectedItems.contains(tag.tagId)) color_134AED else color_666666,
                                        fontSize = 13.sp,
                                        textAlign = TextAlign.Center,
                                        overflow = TextOverflow.Ellipsis,
                                        maxLines = 2
                                    )
                                    // Because Box stacks its children, the check icon is drawn
                                    // over the text and pinned to the cell's bottom-right corner.
                                    if (selectedItems.contains(tag.tagId)) {
                                        Image(
                                            painter = painterResource(R.drawable.icon_filter_text_selected),
                                            contentDescription = null,
                                            modifier = Modifier.align(Alignment.BottomEnd)
                                        )
                                    }
                                }
                            }
                        }
                        // 不足4个时用空白占位
                        repeat(4 - rowTag.size) {
                            // For the 2-tag row in the example above, this runs twice.
                            Spacer(modifier = Modifier.weight(1f))
                        }
                    }
                }
            }
        }
    }
}
