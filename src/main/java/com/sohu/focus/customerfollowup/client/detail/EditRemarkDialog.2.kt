package com.sohu.focus.customerfollowup.client.detail

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusEvent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.sohu.focus.customerfollowup.widget.onFastClick
import com.sohu.focus.customerfollowup.widget.theme.color_134AED
import com.sohu.focus.customerfollowup.widget.theme.color_222222
import com.sohu.focus.customerfollowup.widget.theme.color_666666
import com.sohu.focus.customerfollowup.widget.theme.color_EEEEEE
import com.sohu.focus.customerfollowup.widget.theme.color_F5F7FA

import kotlinx.coroutines.launch

@Composable
fun EditRemarkContent(
    content: String,
    cancelClick: () -> Unit,
    confirmClick: (String) -> Unit
) {
    // The fixed 588dp height gives the weighted text field a bounded space to fill below the
    // header and divider.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .height(588.dp)
            .background(Color.White),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The draft starts from content only on first composition. A later change to content while
        // the dialog is shown is ignored, because remember has no key.
        var editText by remember {
            mutableStateOf(content)
        }
        Row(
            modifier = Modifier.padding(horizontal = 15.dp, vertical = 20.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "取消",
                modifier = Modifier.onFastClick {
                    // Cancel discards the draft without passing it back, and closing is left to
                    // the caller.
                    cancelClick.invoke()
                },
                style = TextStyle(
                    color = color_666666,
                    fontSize = 14.sp
                )
            )
            // The weighted box takes the remaining width, which pushes confirm to the right edge
            // and centres the title between the two actions.
            Box(
                modifier = Modifier
                    .weight(1f),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = "修改备注",
                    style = TextStyle(
                        color = color_222222,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold
                    )
                )
            }
            Text(
                text = "确定",
                modifier = Modifier.onFastClick {
                    // The confirm callback receives the current draft, which may be empty or
                    // unchanged from content; the dialog does no validation or close of its own.
                    confirmClick.invoke(editText)
                },
                style = TextStyle(
                    color = color_666666,
                    fontSize = 14.sp
                )
            )
        }
        Divider(
            modifier = Modifier
                .fillMaxWidth(),
            color = color_EEEEEE,
            thickness = 0.5.dp
        )


        // The requester is remembered so the same instance stays attached to the text field's
        // modifier across recompositions; a new one each time would detach it from the field.
        val bringIntoViewRequester = remember { BringIntoViewRequester() }
        val scope = rememberCoroutineScope()
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            TextField(
                value = editText,
                // Input is capped at 500 characters
                onValueChange = {
                    editText = if (it.length > 500) {
                        // Typing or pasting past the limit keeps only the first 500 characters and
                        // drops the rest silently; a 520-character paste is stored as 500. The cut
                        // counts UTF-16 units, so it can split a surrogate pair at the boundary.
                        it.substring(0, 500)
                    } else {
                        it
                    }
                },
                modifier = Modifier
                    .padding(start = 10.dp, top = 10.dp, end = 10.dp, bottom = 25.dp)
                    .fillMaxWidth()
                    .weight(1f)
                    .bringIntoViewRequester(bringIntoViewRequester)
                    // Scroll the field into view when it gains focus
                    .onFocusEvent { focusState ->
                        if (focusState.isFocused) {
                            // bringIntoView is a suspend call, so it runs in a scope tied to this
                            // composition; the scope is cancelled when the dialog leaves
                            // composition, which stops a pending scroll.
                            scope.launch {
                                bringIntoViewRequester.bringIntoView()
                            }
                        }
                    },
                textStyle = TextStyle(
                    color = color_666666,
                    fontSize = 14.sp
                ),
                placeholder = {
                    Text(text = "请输入备注")
                },
                colors = TextFieldDefaults.textFieldColors(
                    backgroundColor = color_F5F7FA,
                    cursorColor = color_134AED,
                    focusedIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent
                )
            )
        }
    }

}
