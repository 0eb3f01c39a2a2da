/*
 * Builds a composable wrapper that draws a grey hint behind the given content while the account
 * state is empty, aligned to the start and vertically centred in a 47 dp box.
 */
package com.sohu.focus.customerfollowup.workcard.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.dp

import com.sohu.focus.customerfollowup.widget.theme.Color_BBBBBB

fun AccountHint(account: MutableState<String>): @Composable (@Composable () -> Unit) -> Unit {
    return {
        Box(modifier = Modifier.height(47.dp), contentAlignment = Alignment.CenterStart) {
            // Reading account.value here means the hint appears or disappears on recomposition
            // whenever the state changes.
            if (account.value.isEmpty()) {
                Text(
                    text = "请输入wifi账号",
                    fontSize = 14.sp,
                    color = Color_BBBBBB,
                )
            }
            // Drawn after the hint, so the content stacks on top of it.
            it()
        }
    }
}
