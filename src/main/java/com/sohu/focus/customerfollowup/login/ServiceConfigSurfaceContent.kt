/*
 * Shows a form with two single-line text fields and a confirm button, bound to two caller-owned
 * MutableState values. Each keystroke writes straight into its state, which recomposes the screen
 * with the new text. The button is enabled only while both values are non-blank, and a click
 * passes both current values to activity.saveServiceConfig.
 */
package com.sohu.focus.customerfollowup.login

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.rememberInsetsPaddingValues
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.sohu.focus.customerfollowup.widget.FillWidthButton
import com.sohu.focus.customerfollowup.widget.TitleBar
import com.sohu.focus.customerfollowup.widget.theme.Color_222222

/**
 * The caller owns both states, so it decides the initial text and keeps the edits.
 */
@Composable
internal fun ServiceConfigSurfaceContent(
    testUrl: MutableState<String>,
    testDataUrl: MutableState<String>,
    activity: ServiceConfigActivity
) {
    val systemUiController = rememberSystemUiController()
    // Keep the system bars in line with the white surface
    SideEffect {
        // SideEffect runs after every successful composition, so the colour is set again on each
        // recomposition, not only once.
        systemUiController.setStatusBarColor(Color.White, darkIcons = true)
    }
    val modifier = Modifier.fillMaxSize()
    // Padding by the system-bar insets keeps the form out from under the status and navigation
    // bars.
    val systemBars = LocalWindowInsets.current.systemBars
    Surface(
        modifier = modifier.padding(rememberInsetsPaddingValues(systemBars)),
        color = Color.White
    ) {
        Column {
            TitleBar("服务地址配置")
            Column(Modifier.padding(horizontal = 15.dp)) {
                Text("地址1")
                // Reading the value here subscribes this scope, so an edit recomposes the screen
                // and the field shows the updated text.
                val androidUrl = testUrl.value
                val textStyle = TextStyle(color = Color_222222, fontSize = 14.sp)
                val modifier = Modifier.fillMaxWidth().padding(top = 35.dp)
                val onUrlChange: (String) -> Unit = { testUrl.value = it }
                // The decoration box only draws the bare field, with no border or hint, so an
                // empty field shows nothing.
                BasicTextField(androidUrl, onUrlChange, modifier, textStyle = textStyle, singleLine = true, decorationBox = { innerTextField ->
                    innerTextField()
                })
                Spacer(Modifier.fillMaxWidth().height(20.dp))
                Text("地址2")
                val androidUrl2 = testDataUrl.value
                val textStyle2 = TextStyle(color = Color_222222, fontSize = 14.sp)
                val modifier2 = Modifier.fillMaxWidth().padding(top = 35.dp)
                val onUrlChange2: (String) -> Unit = { testDataUrl.value = it }
                BasicTextField(androidUrl2, onUrlChange2, modifier2, textStyle = textStyle2, singleLine = true, decorationBox = { innerTextField ->
                    innerTextField()
                })
                // isBlank also counts whitespace as empty, so "  " in either field keeps the
                // button disabled.
                val btnEnable = !testUrl.value.isBlank() && !testDataUrl.value.isBlank()
                val modifier3 = Modifier.padding(top = 50.dp)
                // The keys are the state holders, not their text, so the lambda survives
                // keystrokes yet reads .value on click.
                val onSubmit = remember(testUrl, testDataUrl, activity) {
                    { activity.saveServiceConfig(testUrl.value, testDataUrl.value) }
                }
                FillWidthButton("确定", btnEnable, modifier3, onSubmit)
            }
        }
    }
}
