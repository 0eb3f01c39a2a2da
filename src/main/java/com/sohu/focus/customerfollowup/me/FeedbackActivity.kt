/*
 * Collects a free-text suggestion and sends it through UserVM. The text lives in a remembered
 * Compose state inside the content: the field caps it at MAX_LENGTH, a counter in the corner shows
 * its length, and a hint shows while it is empty. The submit button is enabled only for text that
 * is not blank, and pressing it passes the trimmed text to userVM.suggest with a callback that
 * finishes the activity. The loading observer is registered before the content is set.
 */
package com.sohu.focus.customerfollowup.me

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.ProvideWindowInsets
import com.google.accompanist.insets.rememberInsetsPaddingValues
import com.sohu.focus.customerfollowup.base.StatusBarActivity
import com.sohu.focus.customerfollowup.widget.FillWidthButton
import com.sohu.focus.customerfollowup.widget.TitleBar
import com.sohu.focus.customerfollowup.widget.theme.color_222222
import com.sohu.focus.customerfollowup.widget.theme.color_999999
import com.sohu.focus.customerfollowup.widget.theme.color_F5F7FA

/**
 * 建议反馈：输入意见后提交（UserVM.suggest），提交完成后关闭页面。
 */
class FeedbackActivity : StatusBarActivity() {

    /**
     * Obtained through viewModels, so the instance is scoped to this activity and outlives
     * configuration changes.
     */
    private val userVM: UserVM by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Hooks the view model's loading state to this activity and its fragment manager before
        // any submission can start.
        userVM.addLoadingObserver(this, supportFragmentManager)
        setContent {
            ProvideWindowInsets {
                Surface(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(rememberInsetsPaddingValues(LocalWindowInsets.current.systemBars)),
                    color = Color.White
                ) {
                    Column {
                        TitleBar(title = "建议反馈")
                        Column(modifier = Modifier.padding(horizontal = 15.dp)) {
                            // remember keeps the text across recompositions, but a recreated
                            // activity runs setContent again and starts with empty text.
                            val content = remember { mutableStateOf("") }
                            Box(
                                modifier = Modifier
                                    .padding(top = 15.dp)
                                    .fillMaxWidth()
                                    .height(200.dp)
                                    .background(color_F5F7FA, RoundedCornerShape(5.dp))
                                    .padding(10.dp)
                            ) {
                                // take(MAX_LENGTH) drops anything past 200 characters, so pasting
                                // 250 characters keeps the first 200 and the counter reads
                                // 200/200.
                                BasicTextField(
                                    value = content.value,
                                    onValueChange = { content.value = it.take(MAX_LENGTH) },
                                    modifier = Modifier.fillMaxSize(),
                                    textStyle = TextStyle(color = color_222222, fontSize = 14.sp)
                                )
                                // Drawn after the field in the same Box, so the hint overlays the
                                // field's top-left corner while the text is empty.
                                if (content.value.isEmpty()) {
                                    Text(text = "请输入您的意见或建议", color = color_999999, fontSize = 14.sp)
                                }
                                // Counts raw characters, including leading and trailing spaces,
                                // though the text sent is trimmed.
                                Text(
                                    text = "${content.value.length}/$MAX_LENGTH",
                                    color = color_999999,
                                    fontSize = 12.sp,
                                    modifier = Modifier.align(Alignment.BottomEnd)
                                )
                            }
                            // isNotBlank keeps the button disabled for text made only of
                            // whitespace, which would trim to an empty suggestion.
                            FillWidthButton(
                                text = "提交",
                                enabled = content.value.isNotBlank(),
                                modifier = Modifier.padding(top = 50.dp)
                            ) {
                                // The page closes from suggest's callback, not right after the
                                // call returns.
                                userVM.suggest(content.value.trim()) { finish() }
                            }
                        }
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Shared by the input cap and the counter, so both always agree on the limit.
         */
        private const val MAX_LENGTH = 200
    }
}
