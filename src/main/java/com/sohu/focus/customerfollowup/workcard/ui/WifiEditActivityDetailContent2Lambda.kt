/*
 * Builds the Compose screen for editing Wi‑Fi credentials: a title bar, an account field and a
 * password field that start from the activity's intent extras, and a connect button. The top-level
 * helpers read and write the MutableState holders. The composable calls them during composition,
 * so Compose tracks those reads and recomposes when the values change. The account, password and
 * visibility states are remembered inside the inner Column, so they survive recomposition but
 * start again from the extras if the content leaves composition. The button is enabled only while
 * both texts are non-empty, and its click handler receives the activity and both state holders.
 */
package com.sohu.focus.customerfollowup.workcard.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.sohu.focus.customerfollowup.widget.FillWidthButton
import com.sohu.focus.customerfollowup.widget.TitleBar
import com.sohu.focus.customerfollowup.widget.theme.color_222222
import com.sohu.focus.customerfollowup.widget.theme.color_E5E5E5
import com.sohu.focus.customerfollowup.widget.theme.color_F5F7FA
import com.sohu.focus.kernel.utils.ScreenUtil

/**
 * Reads state.value, so a composable that calls this during composition recomposes whenever the
 * account text changes.
 */
internal fun accountText(state: MutableState<String>): String {
    return state.value
}

/**
 * Assigning state.value schedules recomposition of every composable that read this state during
 * its last composition.
 */
internal fun setAccountText(state: MutableState<String>, text: String) {
    state.value = text
}

/**
 * Same tracked read as accountText, applied to the password holder.
 */
internal fun passwordText(state: MutableState<String>): String {
    return state.value
}

/**
 * Replaces the stored password with the given plain text.
 */
internal fun setPasswordText(state: MutableState<String>, text: String) {
    state.value = text
}

/**
 * Read during composition to choose the visual transformation, so flipping the flag switches
 * between masked and plain display.
 */
internal fun passwordVisible(state: MutableState<Boolean>): Boolean {
    return state.value
}

/**
 * Sets the visibility flag. A composable that last read it with the other value recomposes.
 */
internal fun setPasswordVisible(state: MutableState<Boolean>, visible: Boolean) {
    state.value = visible
}

/**
 * Implements the composable function type so an instance can be passed wherever composable content
 * is expected. Its only dependency is the activity, which supplies the view model, the intent
 * extras and the click target.
 */
internal class WifiEditActivityDetailContent2Lambda(
    private val activity: WifiEditActivity
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // WiFi open state
        val wifiOpen by activity.viewModel.wifiOpen.observeAsState()
        // The outer column paints the gray page background across the whole screen, with the title
        // bar on top and the white form column below it.
        Column(
            modifier = Modifier
                .background(color_F5F7FA)
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            TitleBar(title = "WI-FI详情")
            // Each remember initializer runs only on first composition, so the intent extras are
            // read once. A missing extra becomes an empty string, which keeps the connect button
            // disabled until the user types into that field.
            Column(
                modifier = Modifier
                    .background(Color.White)
                    .fillMaxSize()
                    .padding(horizontal = 15.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // 账号
                val accountState = remember { mutableStateOf(activity.intent.getStringExtra("wifiName") ?: "") }
                //密码
                val password = remember { mutableStateOf(activity.intent.getStringExtra("password") ?: "") }
                // 密码是否可见
                val isPasswordVisible = remember { mutableStateOf(false) }
                // The label keeps its natural width, and weight(1f) gives the rest of the row to
                // the field column, placed 20dp after the label.
                Row(
                    modifier = Modifier
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = "账号",
                        color = color_222222,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold,
                        modifier = Modifier
                    )
                    // The divider sits inside the same weighted column, so it starts under the
                    // field rather than under the label.
                    Column(
                        modifier = Modifier
                            .weight(1f)
                            .padding(start = 20.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // The field shows accountState's value and writes edits back through
                        // AccountChangeLambda, so the button's enable check always reads the
                        // latest text on recomposition.
                        BasicTextField(
                            value = accountText(accountState),
                            onValueChange = AccountChangeLambda(accountState),
                            modifier = Modifier
                                .height(47.dp)
                                .fillMaxWidth(),
                            decorationBox = AccountHint(accountState)
                        )
                        // 分割线
                        Divider(
                            color = color_E5E5E5,
                            thickness = ScreenUtil.getPx2dp(1).dp
                        )
                    }
                }
                // Mirrors the account row, but the label here sets no explicit color.
                Row(
                    modifier = Modifier
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = "密码",
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold,
                        modifier = Modifier
                    )
                    // The decoration box receives both the visibility flag and the password
                    // holder, so it can change either of them.
                    Column(
                        modifier = Modifier
                            .weight(1f)
                            .padding(start = 20.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // Unlike the account field this one sets no fixed height. The visual
                        // transformation only masks what is drawn; the stored password stays plain
                        // text and is what ReplaceWifiAction receives.
                        BasicTextField(
                            value = passwordText(password),
                            onValueChange = PwdInput(password),
                            modifier = Modifier
                                .fillMaxWidth(),
                            visualTransformation = if (passwordVisible(isPasswordVisible)) VisualTransformation.None else PasswordVisualTransformation(),
                            decorationBox = PwdRow(isPasswordVisible, password)
                        )
                        // 分割线
                        Divider(
                            color = color_E5E5E5,
                            thickness = ScreenUtil.getPx2dp(1).dp
                        )
                    }
                }
                // The 30dp gap separates the form from the button. The enabled check runs again on
                // every recomposition: with account "Office" and an empty password it is false,
                // and after one typed password character it becomes true.
                Spacer(modifier = Modifier.height(30.dp))
                // 连接wifi
                FillWidthButton(
                    text = "连接",
                    enabled = accountText(accountState).isNotEmpty() && passwordText(password).isNotEmpty(),
                    onClick = ReplaceWifiAction(activity, accountState, password)
                )
            }
        }
    }
}
