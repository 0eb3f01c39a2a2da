/*
 * Builds the client-info edit screen: a white surface padded clear of the system bars, a title
 * bar, a scrolling list filled by LazyColumnContent, and a bottom confirm button. Client data is
 * loaded once for the activity when the screen enters composition. The soft keyboard state drives
 * two things: closing the keyboard clears focus, and the confirm button is shown only while the
 * keyboard is closed. The button is enabled only when every entry in the view model's
 * checkEditFlag is true, and a click runs SaveClickHandler with the button's own focus requester.
 */
package com.sohu.focus.customerfollowup.client.edit

import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.focusTarget
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.unit.dp

import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.rememberInsetsPaddingValues

import com.sohu.focus.customerfollowup.widget.FillWidthButton
import com.sohu.focus.customerfollowup.widget.Keyboard
import com.sohu.focus.customerfollowup.widget.TitleBar
import com.sohu.focus.customerfollowup.widget.keyboardAsState

/**
 * Holds the activity so the screen can read its view model and pass it on to the loader, list
 * content and save handler.
 */
internal class EditClientInfoContent(val activity: EditClientInfoActivity) {
    @Composable
    operator fun invoke() {

        Surface(
            color = Color.White, modifier = Modifier
                .fillMaxSize()
                .padding(
                    rememberInsetsPaddingValues(
                        insets = LocalWindowInsets.current.systemBars,
                    )
                )
        ) {

            // Keyed on a constant, so this runs once when the surface content enters composition
            // and is not restarted by recomposition.
            LaunchedEffect(true) {
                loadClientInfo(activity)
            }

            Column(
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.Top

            ) {

                //记录小键盘的开闭状态
                val currentKeyboardState by keyboardAsState()
                val focusManager = LocalFocusManager.current

                // Reruns each time the keyboard state changes, but only acts on close, so a
                // focused field loses focus when the keyboard hides.
                LaunchedEffect(currentKeyboardState) {
                    if (currentKeyboardState == Keyboard.Closed) focusManager.clearFocus()
                }

                TitleBar(title = "完善客户资料")

                // weight(1f) gives the list all height left in the column, which keeps the button
                // panel pinned below it.
                LazyColumn(modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)) {
                    // The content object is called with this LazyListScope as its argument to add
                    // the list items.
                    LazyColumnContent(activity)(this)
                }
                // one remembered for this button, which it is attached to
                val focusRequester = remember { FocusRequester() }
                //键盘收起时显示底部确定按钮
                if (currentKeyboardState == Keyboard.Closed) {
                    // Both children align top-start, so the elevated 5dp strip is drawn first and
                    // the white button panel is drawn over it.
                    Box(contentAlignment = Alignment.TopStart) {
                        Surface(
                            elevation = 5.dp,
                            modifier = Modifier
                                .height(5.dp)
                                .fillMaxWidth(),
                            content = {

                            }
                        )
                        Box(
                            contentAlignment = Alignment.TopStart,
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(80.dp)
                                .background(Color.White)
                                .padding(horizontal = 15.dp)
                        ) {
                            // reduce ANDs every flag, so one false disables the button; for
                            // example [true, false, true] gives false.
                            val isConfirmEnabled =
                                activity.vm.checkEditFlag.reduce { acc, b -> acc && b }
                            FillWidthButton(
                                enabled = isConfirmEnabled,
                                text = "确定",
                                modifier = Modifier
                                    .padding(vertical = 15.dp)
                                    .focusable(true)
                                    .focusRequester(focusRequester)
                                    .focusTarget(),
                            ) {
                                // Gets the same requester that is attached to this button.
                                SaveClickHandler(focusRequester, activity)()
                            }
                        }

                    }

                }
            }

        }

    }

}
