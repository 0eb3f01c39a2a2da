/*
 * Hosts a classic Android view inside a full-size Compose box and centres it there. The view is
 * built from the subscription data and then refreshed with the given text.
 */
package com.sohu.focus.customerfollowup.client.detail

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.sohu.focus.customerfollowup.data.SubscriptionListData

class CombineItemBoxContent(val data: SubscriptionListData, val text: String) {

    @Composable
    operator fun invoke() {
        Box(modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center) {
            // Both the factory and the update objects are remembered with a key. A new factory is
            // made only when data changes, and a new update object only when text changes.
            AndroidView(factory = remember(data) { CombineItemViewFactory(data) },
                modifier = Modifier,
                update = remember(text) { CombineItemViewUpdate(text) })
        }
    }
}
