/*
 * Decorates the phone number text field by drawing a gray placeholder behind the input while the
 * phone number state is empty.
 */
package com.sohu.focus.customerfollowup.login

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.sohu.focus.customerfollowup.R

// 手机号输入框的装饰：为空时显示占位文字
class PhoneNumberPlaceholderDecorator(
    private val phoneNumber: MutableState<String>
) {
    /**
     * Used as the field's decoration box, so it must call innerTextField exactly once or the
     * editable text will not appear.
     */
    @Composable
    operator fun invoke(
        innerTextField: @Composable () -> Unit
    ) {
        // Fills the field and aligns children to the vertical center of the start edge, after 15dp
        // of start padding.
        Box(modifier = Modifier
            .padding(start = 15.dp)
            .fillMaxSize(), contentAlignment = Alignment.CenterStart) {
            // Reading phoneNumber.value recomposes the Box on each change, so the placeholder
            // disappears after the first character.
            if (phoneNumber.value.isEmpty()) {
                Text(
                    "手机号码",
                    modifier = Modifier.fillMaxWidth(),
                    fontSize = 16.sp,
                    style = TextStyle(
                        color = colorResource(id = R.color.color_BBBBBB),
                        fontSize = 16.sp
                    )
                )
            }
            // Drawn after the placeholder, so the input sits above it.
            innerTextField()
        }
    }
}
