/*
 * Renders a full-screen form for changing a name: a title bar, a single-line text field seeded
 * with the current name, and a confirm button. The text field's state is created once per
 * composition and the same state object is handed to onNameChange, nameDecoration and confirmEdit.
 * This means edits, the field's decoration and the confirm action all work on one value.
 */
package com.sohu.focus.customerfollowup.me

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.rememberInsetsPaddingValues
import com.sohu.focus.customerfollowup.widget.FillWidthButton
import com.sohu.focus.customerfollowup.widget.TitleBar
import com.sohu.focus.customerfollowup.widget.theme.color_222222

/**
 * 编辑姓名
 */
internal class EditUserNameContent(
    private val name: String,
    private val activity: EditUserNameActivity
) {

    @Composable
    fun Content() {
        // Padding by the system bar insets keeps the white surface's contents out from under the
        // status and navigation bars.
        Surface(
            modifier = Modifier
                .fillMaxSize()
                .padding(rememberInsetsPaddingValues(insets = LocalWindowInsets.current.systemBars)),
            color = Color.White,
        ) {
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                TitleBar(
                    title = "修改个人信息"
                )

                Column(
                    modifier = Modifier.padding(horizontal = 15.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // remember has no key here, so the constructor's name is read only on first
                    // composition, and later recompositions keep the user's edits.
                    val content = remember {
                        mutableStateOf(name)
                    }

                    BasicTextField(
                        value = content.value,
                        onValueChange = onNameChange(content),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 35.dp),
                        textStyle = TextStyle(
                            color = color_222222,
                            fontSize = 14.sp
                        ),
                        singleLine = true,
                        decorationBox = nameDecoration(content)
                    )

                    // The comparison is exact, so with name "Li", entering "Li" or "   " keeps the
                    // button disabled, while "Li " or "Lin" enables it.
                    val enabled = content.value != name && content.value.isNotBlank()
                    FillWidthButton(
                        text = "确定",
                        enabled = enabled,
                        modifier = Modifier.padding(top = 50.dp),
                        onClick = confirmEdit(activity, content)
                    )
                }
            }
        }
    }

}
