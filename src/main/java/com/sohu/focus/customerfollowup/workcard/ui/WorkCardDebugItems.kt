/*
 * Adds two entries to a lazy list, a 6 dp spacer and then a labelled text showing cardResponse.
 */
package com.sohu.focus.customerfollowup.workcard.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class WorkCardDebugItems(
    private val  cardResponse: MutableState<String>
) : (LazyListScope) -> Unit {
    override fun invoke(lazyColumn: LazyListScope) {
        lazyColumn.item {
            Spacer(modifier = Modifier.height(6.dp))
        }

        lazyColumn.item {
            // Reading cardResponse.value inside the item lambda recomposes this text whenever an
            // action replaces the response string.
            Text(text = ("返回： " + cardResponse.value), modifier = Modifier.padding(vertical = 6.dp))
        }
    }
}
