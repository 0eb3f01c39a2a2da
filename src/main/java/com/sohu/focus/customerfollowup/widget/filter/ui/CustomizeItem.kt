/*
 * Adds a titled filter section to a lazy list: a header label, then a bordered, clickable button
 * showing how many options are selected. The selection is held in remembered state inside the
 * second item. A keyed effect re-runs whenever initialOptions changes, and a click hands that
 * state, the fragment manager and onConfirm to a dialog action.
 */
package com.sohu.focus.customerfollowup.widget.filter.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.FragmentManager
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.client.list.customize.data.OptionsField
import com.sohu.focus.customerfollowup.widget.onClick
import com.sohu.focus.customerfollowup.widget.theme.color_134AED

/**
 * Being a LazyListScope extension, it must be called from a lazy list's content builder, and each
 * call emits two items.
 */
fun LazyListScope.CustomizeItem(
    title: String,
    initialOptions: List<OptionsField>,
    supportFragmentManager: FragmentManager,
    onConfirm: (List<OptionsField>) -> Unit
) {
    // The title is the item key, so titles must be unique within one list, because lazy lists
    // reject duplicate keys.
    item(key = title) {
        FilterFactorLabel(title, false)
    }
    item {
        // The shown selection starts from initialOptions and follows them whenever they change
        // (CustomizeItemEffect); a confirmed dialog replaces it (CustomizeItemConfirm).
        val currentOptions = remember { mutableStateOf<List<OptionsField>?>(initialOptions) }
        // Keyed on initialOptions, like the LaunchedEffect below, so a changed list builds a new
        // effect and restarts the coroutine that runs it.
        val effect = remember(initialOptions) { CustomizeItemEffect(initialOptions, currentOptions) }
        LaunchedEffect(initialOptions) { effect(this) }
        Box(
            Modifier
                .fillMaxWidth()
                .padding(bottom = 10.dp)
                .border(0.5.dp, color_134AED, RoundedCornerShape(2.dp))
                .padding(vertical = 10.dp)
                .onClick(CustomizeItemDialogAction(initialOptions, supportFragmentManager, onConfirm, currentOptions)),
            contentAlignment = Alignment.Center
        ) {
            Row(Modifier.wrapContentWidth().wrapContentHeight(), verticalAlignment = Alignment.CenterVertically) {
                Image(painterResource(R.drawable.icon_plus_style_1), null, Modifier.size(15.dp))
                Spacer(Modifier.width(3.dp))
                // A null selection counts as zero. For example, three options give "（3）" after the
                // label, and zero shows the bare label.
                val count = currentOptions.value?.size ?: 0
                Text(
                    "添加条件" + if (count > 0) "（$count）" else "",
                    color = color_134AED,
                    fontSize = 14.sp
                )
            }
        }
    }
}
