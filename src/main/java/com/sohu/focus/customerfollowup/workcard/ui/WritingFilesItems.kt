/*
 * Adds one lazy-list entry for each Record in writingFiles, each entry showing the record's name,
 * its size number and a divider.
 */
package com.sohu.focus.customerfollowup.workcard.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sohu.focus.customerfollowup.widget.theme.color_E5E5E5
import com.sohu.focus.kernel.utils.ScreenUtil

class WritingFilesItems(
    private val writingFiles: MutableState<List<Record>>
) : (LazyListScope) -> Unit {
    override fun invoke( lazyColumn: LazyListScope) {
        // The entries take the list held by the state and keep its order. No key is passed, so
        // Compose tracks them by position.
        lazyColumn.items(
            items = writingFiles.value,
            itemContent = { file ->

                Text(text = file.name, fontSize = 14.sp)
                Text(text = file.size.toString())
                Divider(
                    color = color_E5E5E5,
                    thickness = ScreenUtil.getPx2dp(1).dp
                )
            }
        )
    }
}
