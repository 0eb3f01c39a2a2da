/*
 * Builds the screen content as a full-size column: a title bar, a scrollable list whose items come
 * from EstatePreControlOnCreateLazyContent, and a bottom bar with a save button. The list and the
 * button share the remark state, and the activity is passed to both. The bottom bar exists only
 * while the soft keyboard is closed. The save button is enabled only when remark is non-empty.
 */
package com.sohu.focus.customerfollowup.estate

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.unit.dp
import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.rememberInsetsPaddingValues
import com.sohu.focus.customerfollowup.widget.FillWidthButton
import com.sohu.focus.customerfollowup.widget.Keyboard
import com.sohu.focus.customerfollowup.widget.TitleBar
import com.sohu.focus.customerfollowup.widget.keyboardAsState

@OptIn(ExperimentalComposeUiApi::class)
@Composable
internal fun EstatePreControlOnCreateContent(
    remark: MutableState<String>,
    keyboardController: SoftwareKeyboardController?,
    activity: EstatePreControlActivity,
    dateStr: MutableState<String>,
    tmsStr: MutableState<String>
) {
    // Padding by the system bar insets on all four sides, with zero extra, keeps the content clear
    // of the status and navigation bars.
    Column(
        modifier = Modifier.fillMaxWidth().fillMaxHeight().padding(
            rememberInsetsPaddingValues(
                insets = LocalWindowInsets.current.systemBars,
                applyTop = true,
                applyBottom = true,
                applyStart = true,
                applyEnd = true,
                additionalStart = 0.dp,
                additionalTop = 0.dp,
                additionalEnd = 0.dp,
                additionalBottom = 0.dp
            )
        )
    ) {
        TitleBar("设置预销控")
        // weight(1f) gives the list all height left after the title bar and the bottom bar, so the
        // bar stays pinned to the bottom.
        LazyColumn(
            modifier = Modifier.fillMaxWidth().weight(1f).padding(horizontal = 15.dp),
            content = EstatePreControlOnCreateLazyContent(
                remark,
                keyboardController,
                activity,
                dateStr,
                tmsStr
            )
        )
        // The status is state, so opening or closing the keyboard recomposes this block; when the
        // bar is removed, the list takes its space.
        val status by keyboardAsState()
        if (status == Keyboard.Closed) {
            // Both children stack at the Box's top-left, so the 80dp white bar covers the 5dp
            // elevated surface; mainly its shadow stays visible along the bar's top edge.
            Box {
                //阴影
                Surface(
                    modifier = Modifier.height(5.dp).fillMaxWidth(),
                    elevation = 5.dp
                ) {

                }
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(80.dp)
                        .background(Color.White)
                        .padding(horizontal = 15.dp)
                ) {
                    // The enabled flag reads remark.value, so an empty remark disables saving and
                    // typing one re-enables it on recomposition.
                    FillWidthButton(
                        "保存",
                        remark.value.isNotEmpty(),
                        Modifier.padding(top = 15.dp),
                        EstatePreControlOnClickAction(
                            activity
                        )
                    )
                }
            }
        }
    }
}
