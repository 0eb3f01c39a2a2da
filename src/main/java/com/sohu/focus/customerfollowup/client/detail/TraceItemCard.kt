/*
 * Draws one trace image as a thumbnail card: a Surface with 1 dp rounded corners and a 0.5 dp
 * color_E5E5E5 border wraps a TraceItemImage built from the same url, data and context.
 */
package com.sohu.focus.customerfollowup.client.detail

import android.content.Context
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.sohu.focus.customerfollowup.data.TraceListData
import com.sohu.focus.customerfollowup.widget.theme.color_E5E5E5

internal class TraceItemCard(
    private val url: String,
    private val data: TraceListData,
    private val context: Context
) {

    @Composable
    operator fun invoke(scope: LazyItemScope) {
        Surface(
            modifier = Modifier.padding(start = 0.dp, top = 0.dp, end = 5.dp, bottom = 0.dp),
            shape = RoundedCornerShape(1.dp),
            border = BorderStroke(0.5.dp, color_E5E5E5)
        ) {
            // TraceItemImage holds only its constructor values, so creating a new one on each
            // recomposition adds only an allocation.
            TraceItemImage(url, data, context).invoke()
        }
    }

}
