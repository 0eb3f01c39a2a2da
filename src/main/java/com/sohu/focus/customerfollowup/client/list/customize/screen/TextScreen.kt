/*
 * Shows a free-text input panel for a custom field and hands the typed text back inside an
 * OptionsField. A column 75% of the screen high stacks a Title bar with confirm and cancel
 * actions, a divider and a multi-line text field. The typed text lives in one remembered state,
 * which the field writes on each edit and the confirm action reads when clicked. Shortly after the
 * panel first composes, the field is given focus, and each time it gains focus it asks to be
 * scrolled into view.
 */
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)

package com.sohu.focus.customerfollowup.client.list.customize.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusEvent
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.sohu.focus.customerfollowup.client.list.customize.KeyText
import com.sohu.focus.customerfollowup.client.list.customize.Title
import com.sohu.focus.customerfollowup.client.list.customize.data.OptionsField
import com.sohu.focus.customerfollowup.widget.theme.color_134AED
import com.sohu.focus.customerfollowup.widget.theme.color_222222
import com.sohu.focus.customerfollowup.widget.theme.color_BBBBBB
import com.sohu.focus.customerfollowup.widget.theme.color_EEEEEE
import com.sohu.focus.customerfollowup.widget.theme.color_F5F7FA

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 文本输入自定义面板弹层
 * @param id 字段id
 * @param name 字段名称
 * @param type 字段类型
 * @param typeName 字段类型名称
 * @param text 字段输入默认值
 */
@Composable
fun TextScreen(id: String, name: String, type: String, typeName: String, text: String = "", onConfirm: (OptionsField) -> Unit, onCancel: () -> Unit) = with(LocalConfiguration.current) {
    // With no key, remember uses the text argument only on first composition, so a later change to
    // text does not replace what the user has typed.
    val _text = remember {
        mutableStateOf(text)
    }
    // screenHeightDp comes from the LocalConfiguration receiver opened by with, so an 800 dp tall
    // screen gives a 600 dp panel.
    Column(Modifier.fillMaxWidth().height((screenHeightDp * 0.75).dp)) {
        // The cancel lambda is passed positionally and confirm is the trailing lambda; confirm
        // copies id, name, type and typeName unchanged and reads _text at click time, so it sends
        // the latest edit.
        Title(KeyText.title, KeyText.confirmText, KeyText.cancelText, { onCancel() }) {
            onConfirm(
                OptionsField( //自定义类型
                    type = type,
                    typeName = typeName,
                    id = id,
                    name = name,
                    fieldContent = _text.value //输入内容
                )
            )
        }
        Divider(Modifier.padding(horizontal = 15.dp), color_EEEEEE, 0.5f.dp)
        val requester = remember {
            BringIntoViewRequester()
        }
        val scope = rememberCoroutineScope()
        val focusRequester = remember { FocusRequester() }
        // The constant key true runs this effect once while the panel stays in composition; it
        // waits 100 ms and then moves focus to the field through focusRequester.
        LaunchedEffect(true) {
            delay(100)//稍作延迟后再请求焦点
            focusRequester.requestFocus()
        }
        Column(Modifier.fillMaxWidth().padding(horizontal = 15.dp)) {
            Row(Modifier.fillMaxWidth().padding(top = 15.dp), verticalAlignment = Alignment.CenterVertically) {
                // Value and onValueChange are passed positionally; each edit writes _text, which
                // recomposes the field and the placeholder check.
                BasicTextField(
                    _text.value,
                    { _text.value = it },
                    Modifier.weight(1f).bringIntoViewRequester(requester).onFocusEvent {
                        // onFocusEvent also fires when focus is lost, so only a focus gain
                        // triggers the scroll; bringIntoView suspends, so it runs in the
                        // composition's coroutine scope.
                        if (it.isFocused) {
                            scope.launch {
                                requester.bringIntoView()
                            }
                        }
                    }.focusRequester(focusRequester),
                    textStyle = TextStyle(color = color_222222, fontSize = 16.sp),
                    singleLine = false,
                    cursorBrush = SolidColor(color_134AED),
                    decorationBox = { innerTextField ->
                        Box(Modifier.defaultMinSize(minHeight = 44.dp).background(color_F5F7FA,
                                RoundedCornerShape(2.dp)).padding(horizontal = 10.dp, vertical = 11.5.dp),
                            contentAlignment = Alignment.CenterStart) {
                            // The hint is drawn only while the text is empty, and it comes before
                            // innerTextField in the same Box, so the cursor draws over it.
                            if (_text.value.isEmpty()) {
                                Text("请输入",
                                        style = TextStyle(color = color_BBBBBB, fontSize = 16.sp))
                            }
                            innerTextField()
                        }
                    }
                )
            }
            // Leaves 10 dp of empty space below the input row at the bottom of the panel.
            Spacer(modifier = Modifier.height(10.dp))
        }
    }
}
