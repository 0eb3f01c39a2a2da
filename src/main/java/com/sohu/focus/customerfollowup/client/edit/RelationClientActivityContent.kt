/*
 * Builds the add-or-edit related-client screen as an extension of RelationClientActivity, padded
 * clear of the system bars. On first composition it loads the passed client, then lays out a title
 * bar, a scrollable body holding ClientInfo and Mark, and a confirm button. The keyboard state
 * drives two behaviours: focus is cleared when the keyboard closes, and the confirm button is
 * shown only while the keyboard is closed.
 */
package com.sohu.focus.customerfollowup.client.edit

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.rememberInsetsPaddingValues
import com.sohu.focus.customerfollowup.widget.Keyboard
import com.sohu.focus.customerfollowup.widget.TitleBar
import com.sohu.focus.customerfollowup.widget.keyboardAsState
import java.io.Serializable

@Composable
internal fun RelationClientActivity.Content(relatedClient: Serializable?) {
    Box(
        modifier = Modifier.padding(rememberInsetsPaddingValues(insets = LocalWindowInsets.current.systemBars)),
        contentAlignment = Alignment.TopStart,
    ) {
        // Keyed on Unit, so the load starts once when this enters composition and is not repeated
        // on recomposition.
        LaunchedEffect(key1 = Unit, block = {
            loadRelatedClient(relatedClient)
        })

        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            val isImeVisible by keyboardAsState()

            // 当键盘关闭时，clear焦点
            val focusManager = LocalFocusManager.current
            // Restarts on every keyboard state change, so a field dismissed with the keyboard does
            // not keep focus.
            LaunchedEffect(isImeVisible) {
                if (isImeVisible == Keyboard.Closed) {
                    focusManager.clearFocus()
                }
            }

            // The title reads as adding when isEdit() is false and as editing otherwise.
            TitleBar(
                if (!isEdit()) {
                    "添加关联客户"
                } else {
                    "编辑关联客户"
                }
            )

            // weight(1f) gives the scrolling body all the height left over, which keeps the
            // confirm button pinned below it at the bottom.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // 添加客户信息
                ClientInfo()

                Mark()
            }
            // 底部按钮应当被推到最底部
            if (isImeVisible == Keyboard.Closed) {
                ConfirmButton()
            }
        }
    }
}
