/*
 * Shows a panel of conditions from CustomizeViewModel, each drawn as a tag cell and a content
 * cell, and lets the user add, remove or edit them. OptionsResultScreen draws rows from
 * optionsLiveData, and any change to optionsList triggers updateOptionsName. Adding and editing go
 * to callbacks supplied by the caller, while removal goes straight to the view model. OptionsItem
 * draws each row and asks onInterceptEdit whether that field is locked; a locked field hides its
 * icons and ignores taps. Row captions come from numberToChineseIndex, which turns the one-based
 * position into a Chinese numeral.
 */
package com.sohu.focus.customerfollowup.client.list.customize.screen

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.client.list.customize.CustomizeViewModel
import com.sohu.focus.customerfollowup.client.list.customize.OptionsResult
import com.sohu.focus.customerfollowup.client.list.customize.Title
import com.sohu.focus.customerfollowup.client.list.customize.data.OptionsField
import com.sohu.focus.customerfollowup.widget.DataEmptyView
import com.sohu.focus.customerfollowup.widget.IconText
import com.sohu.focus.customerfollowup.widget.onClick
import com.sohu.focus.customerfollowup.widget.onFastClick
import com.sohu.focus.customerfollowup.widget.theme.color_134AED
import com.sohu.focus.customerfollowup.widget.theme.color_A1B7F8
import com.sohu.focus.customerfollowup.widget.theme.color_BBBBBB
import com.sohu.focus.customerfollowup.widget.theme.color_EE4433
import com.sohu.focus.customerfollowup.widget.theme.color_EEEEEE
import com.sohu.focus.customerfollowup.widget.theme.color_666666
import com.sohu.focus.customerfollowup.widget.theme.color_999999
import com.sohu.focus.customerfollowup.widget.theme.color_F5F7FA

/**
 * Removal is the only change this composable makes to the view model's list; adding and editing
 * are left to the caller.
 */
@Composable
fun OptionsResultScreen(
    viewModel: CustomizeViewModel,
    onConfirm: () -> Unit,
    onCancel: () -> Unit,
    onAddOption: () -> Unit,
    onEditTag: (index: Int) -> Unit,
    onEditContent: (index: Int, field: OptionsField) -> Unit,
    onInterceptEdit: (optionsField: OptionsField) -> Boolean
) {
    // The panel takes three quarters of the screen height in dp, kept as a Double. For example, a
    // screen 800 dp tall gives a 600 dp column.
    val height = LocalConfiguration.current.screenHeightDp * 0.75
    // This is delegated state, so the list below recomposes on each optionsLiveData emission; it
    // is null until the first value arrives.
    val optionState by viewModel.optionsLiveData.observeAsState()
    val allOptionsState = viewModel.optionsList.observeAsState()
    // The effect restarts whenever the optionsList value changes by equality, so updateOptionsName
    // runs on first composition and again after each new list.
    LaunchedEffect(key1 = allOptionsState.value) {
        viewModel.updateOptionsName()
    }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .height(height.dp)
    ) {
        Title(
            title = OptionsResult.title,
            confirmText = OptionsResult.confirmText,
            cancelText = OptionsResult.cancelText,
            onCancel = onCancel,
            onConfirm = onConfirm
        )
        Divider(
            modifier = Modifier.padding(horizontal = 15.dp),
            thickness = 0.5.dp,
            color = color_EEEEEE
        )
        // weight(1f) gives the list all the height left after the title and the add button, which
        // keeps the button at the bottom.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
        ) {
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight()
                    .padding(horizontal = 15.dp)
            ) {
                // While the value is null no items are emitted, and the empty view below covers
                // that case.
                optionState?.let {
                    // Tag edits pass the row index upward instead of the field that OptionsItem
                    // supplies, and removal ignores its index argument and uses the captured one.
                    // Both depend on index matching the current list position.
                    itemsIndexed(it) { index, item ->
                        OptionsItem(
                            index = index,
                            field = item,
                            onEditTag = { onEditTag(index) },
                            onEditContent = onEditContent,
                            onRemove = {
                                viewModel.removeOption(index)
                            },
                            onInterceptEdit = onInterceptEdit
                        )
                    }
                }
            }
            // The empty view is drawn over the list area in the same Box and is shown for both a
            // null and an empty list.
            if (optionState.isNullOrEmpty()) {
                DataEmptyView()
            }
        }

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(15.dp)
        ) {
            // At most five conditions can be added
            Box(modifier = Modifier
                .fillMaxWidth()
                .border(
                    width = 0.5.dp,
                    color = if ((optionState?.size ?: 0) >= 5) color_A1B7F8 else color_134AED,
                    RoundedCornerShape(2.dp)
                )
                .padding(vertical = 14.dp)
                .onClick {
                    // A null list counts as zero. With five or more entries the tap does nothing,
                    // while the border, icon and text switch to the lighter color and the second
                    // icon to show the limit.
                    val size = optionState?.size ?: 0
                    if (size < 5) {
                        onAddOption.invoke()
                    }
                }, contentAlignment = Alignment.Center) {
                Row(
                    modifier = Modifier.wrapContentWidth().wrapContentHeight(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // This uses the same threshold as the click check; changing the limit means
                    // editing all four comparisons against 5.
                    Image(painter = painterResource(id = if ((optionState?.size
                            ?: 0) >= 5
                    ) R.drawable.icon_plus_style_2 else R.drawable.icon_plus_style_1),
                        contentDescription = null,
                        modifier = Modifier.size(15.dp))
                    Spacer(modifier = Modifier.width(3.dp))
                    Text(
                        text = "添加条件",
                        color = if ((optionState?.size ?: 0) >= 5) color_A1B7F8 else color_134AED,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold
                    )
                }
            }
        }


    }
}

/**
 * Draws one condition: a caption row with an optional remove icon, then two equal-width cells. The
 * left cell shows field.name and opens the tag editor; the right shows fieldContent and opens the
 * content editor.
 */
@Composable
private fun OptionsItem(
    index: Int,
    field: OptionsField,
    onEditTag: (optionsField: OptionsField) -> Unit,
    onEditContent: (index: Int, optionsField: OptionsField) -> Unit,
    onRemove: (index: Int) -> Unit,
    onInterceptEdit: (optionsField: OptionsField) -> Boolean
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        Row(
            modifier = Modifier
                .padding(top = 20.dp, bottom = 5.dp)
                .defaultMinSize(minHeight = 19.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // onInterceptEdit is called again for every icon and every tap rather than once per
            // row, so it should give the same answer for a field each time. A true result hides
            // the remove icon.
            if (!onInterceptEdit.invoke(field)) {
                IconText(
                    text = "\ue8d6", style = TextStyle(
                        color = color_EE4433,
                        fontSize = 14.sp
                    ), modifier = Modifier
                        .onFastClick {
                            onRemove.invoke(index)
                        }
                        .padding(end = 5.dp)
                )
            }
            // The caption uses the one-based position, so index 0 reads 条件一 and index 4 reads 条件五.
            Text(text = "条件${numberToChineseIndex(index + 1)}", fontSize = 13.sp, color = color_999999)
        }
        Row(
            modifier = Modifier.padding(top = 5.dp),
            verticalAlignment = Alignment.Top
        ) {
            Row(
                modifier = Modifier
                    .background(color_F5F7FA, RoundedCornerShape(2.dp))
                    .weight(1f)
                    .padding(start = 10.dp, top = 11.5.dp, end = 5.dp, bottom = 11.5.dp)
                    .onClick {
                        // A locked field still draws this cell, but the tap is swallowed here.
                        if (!onInterceptEdit.invoke(field)) {
                            onEditTag.invoke(field)
                        }
                    },
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                // field.name goes through toString(), so a null name shows as the text "null"
                // rather than throwing.
                Text(
                    text = field.name.toString(),
                    fontSize = 14.sp,
                    color = color_666666,
                    modifier = Modifier
                        .weight(1f)
                        .padding(end = 4.dp), maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
                if (!onInterceptEdit.invoke(field)) {
                    IconText(
                        text = "\ue912", style = TextStyle(
                            color = color_999999,
                            fontSize = 14.sp
                        )
                    )
                }
            }
            Spacer(modifier = Modifier.width(10.dp))
            Row(
                modifier = Modifier
                    .background(color_F5F7FA, RoundedCornerShape(2.dp))
                    .weight(1f)
                    .padding(start = 10.dp, top = 11.5.dp, end = 5.dp, bottom = 11.5.dp)
                    .onClick {
                        // Content edits hand the caller both the position and the field, unlike
                        // tag edits.
                        if (!onInterceptEdit.invoke(field)) {
                            onEditContent.invoke(index, field)
                        }
                    },
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                // Null and empty content both count as missing, which keeps the !! below from ever
                // seeing null.
                val hasContent = !field.fieldContent.isNullOrEmpty()
                // Missing content falls back to a gray placeholder: 请选择 when type is "3" and 请输入
                // for any other type.
                Text(
                    text = if (hasContent) field.fieldContent!! else if (field.type == "3") "请选择" else "请输入",
                    fontSize = 14.sp,
                    color = if (hasContent) color_666666 else color_BBBBBB,
                    modifier = Modifier
                        .weight(1f)
                        .padding(end = 4.dp), maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
                // The arrow icon appears only for editable fields, using the same check as the tap
                // above.
                if (!onInterceptEdit.invoke(field)) {
                    IconText(
                        text = "\ue912", style = TextStyle(
                            color = color_999999,
                            fontSize = 14.sp
                        )
                    )
                }
            }
        }
    }
}

/**
 * Converts 0 to 99 into Chinese numerals; values of 100 or more return the text 超出范围.
 */
fun numberToChineseIndex(index: Int): String {
    val chineseNumbers = arrayOf("零", "一", "二", "三", "四", "五", "六", "七", "八", "九", "十")
    return when {
        // Zero through ten are read straight from the table, so 10 gives 十.
        index in 0..10 -> chineseNumbers[index]
        // Eleven to nineteen drop the leading one: 15 gives 十五, from 十 plus table entry 5.
        index < 20 -> "十" + chineseNumbers[index - 10]
        index < 100 -> {
            // Twenty to ninety-nine are split into digits. 23 gives tens 2 and units 3 and builds
            // 二十三, while 40 has units 0 and stops at 四十.
            val tens = index / 10
            val units = index % 10
            if (units == 0) {
                chineseNumbers[tens] + "十"
            } else {
                chineseNumbers[tens] + "十" + chineseNumbers[units]
            }
        }
        else -> "超出范围"
    }
}
