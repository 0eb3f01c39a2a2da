/*
 * Builds the Compose screen for entering a new client, with a title bar, a scrollable stack of
 * form sections and a bottom confirm bar, all read from and delegated to the hosting activity and
 * its `vm`. The soft keyboard state drives the layout: tapping the form hides the keyboard, and
 * once the keyboard reports closed, focus is cleared and the confirm bar is shown again. The
 * button's enabled state is recomputed from `vm.checkAddFlag` on each recomposition, and its click
 * hands off to `activity.save()`.
 */
package com.sohu.focus.customerfollowup.client.edit

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.unit.dp
import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.rememberInsetsPaddingValues
import com.sohu.focus.customerfollowup.widget.FillWidthButton
import com.sohu.focus.customerfollowup.widget.Keyboard
import com.sohu.focus.customerfollowup.widget.TitleBar
import com.sohu.focus.customerfollowup.widget.keyboardAsState

internal class AddClientInfoActivityOnCreateLambda(private val activity: AddClientInfoActivity) :
    @Composable () -> Unit {
    @OptIn(ExperimentalComposeUiApi::class)
    @Composable
    override fun invoke() {
        // Nullable on devices or hosts without a controller, so the tap handler below calls
        // `hide()` through `?.`.
        val keyboardController = LocalSoftwareKeyboardController.current

        // Padding by the system bar insets keeps the title bar and the confirm bar out from under
        // the status and navigation bars.
        Box(
            contentAlignment = Alignment.TopStart,
            modifier = Modifier.padding(
                rememberInsetsPaddingValues(
                    insets = LocalWindowInsets.current.systemBars,
                )
            )
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier.fillMaxSize()
            ) {
                // The constant key runs this effect once when the screen enters composition, not
                // on later recompositions.
                LaunchedEffect(true) {
                    activity.vm.lastScrollTo = false
                }
                TitleBar("录入客户")

                // Delegated state, so a keyboard change recomposes this scope, restarting the
                // effect below and toggling the bottom bar.
                val keyboard by keyboardAsState()
                val focusManager = LocalFocusManager.current
                // Drop the input focus once the soft keyboard has been dismissed
                LaunchedEffect(keyboard) {
                    if (keyboard == Keyboard.Closed) {
                        focusManager.clearFocus()
                    }
                }

                // `weight(1f)` gives the form exactly the height left between the title bar and
                // the bottom bar, which bounds it so `verticalScroll` can scroll within it.
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                    content = {
                        activity.BaseInfo(checkAddFlag = activity.vm.checkAddFlag)
                        activity.JointClient()
                        activity.RelationClient()
                        activity.FollowInfo(checkAddFlag = activity.vm.checkAddFlag)
                        activity.TagInfo(checkAddFlag = activity.vm.checkAddFlag)
                        activity.CustomTagInfo(checkAddFlag = activity.vm.checkAddFlag)
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f)
                        .verticalScroll(rememberScrollState())
                        .pointerInput(this) {
                            // Hiding the keyboard here flips `keyboard` to Closed, which in turn
                            // clears focus and brings the confirm bar back.
                            detectTapGestures(onTap = {
                                keyboardController?.hide()
                            })
                        }
                )

                // While the keyboard is open the bar is removed entirely, so the form gets its
                // 85dp of height.
                if (keyboard == Keyboard.Closed) {
                    Box {
                        // A 5dp elevated strip with no content, serving as a shadow line above the
                        // white bar.
                        Surface(
                            elevation = 5.dp,
                            modifier = Modifier
                                .height(5.dp)
                                .fillMaxWidth(),
                            content = {}
                        )

                        Box(
                            contentAlignment = Alignment.TopStart,
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(80.dp)
                                .background(color = Color.White)
                                .padding(horizontal = 15.dp)
                        ) {
                            // For example, flags [true, false, true] reduce to false, so the
                            // button stays disabled until the middle section's flag turns true.
                            FillWidthButton(
                                text = "确定",
                                // Enabled only when every section reports valid input
                                enabled = activity.vm.checkAddFlag.reduce { acc, flag -> acc && flag },
                                modifier = Modifier.padding(top = 15.dp),
                                onClick = {
                                    activity.save()
                                }
                            )
                        }
                    }
                }
            }
        }
    }
}
