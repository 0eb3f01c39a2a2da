/*
 * Builds a composable row wrapper for a password field. The given content fills the width left
 * over, on top of a grey hint that shows only while the password state is empty. A 19 dp eye icon
 * sits at the end of the row. Tapping the icon flips the shared plainPwd flag through
 * TogglePlainPwd, and the icon image follows that flag.
 */
package com.sohu.focus.customerfollowup.workcard.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.widget.onClick
import com.sohu.focus.customerfollowup.widget.theme.Color_BBBBBB

fun PwdRow(
    plainPwd: MutableState<Boolean>,
    pwd: MutableState<String>
): @Composable (@Composable () -> Unit) -> Unit {
    return {
        Row(
            modifier = Modifier
                .height(47.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the content all the width left after the icon, which keeps the icon
            // at the end of the row.
            Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.TopStart) {
                if (pwd.value.isEmpty()) {
                    Text(
                        text = "请输入密码",
                        fontSize = 14.sp,
                        color = Color_BBBBBB,
                    )
                }
                it()
            }

            // Shows the closed-eye icon while plainPwd is true and the open-eye icon while it is
            // false.
            Image(
                painterResource(
                    id = if (plainPwd.value) R.drawable.icon_eye_close else R.drawable.icon_eye_open
                ),
                contentDescription = null,
                modifier = Modifier
                    .size(19.dp)
                    .onClick(onClick = remember(plainPwd) { TogglePlainPwd(plainPwd) })
            )
        }
    }
}
