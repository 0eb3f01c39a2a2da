/*
 * A layout callback that stores the content's measured pixel height into shared Compose state
 * once, and logs it beside maxHeight.
 */
package com.sohu.focus.customerfollowup.plan

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates

import com.sohu.focus.kernel.utils.ScreenUtil

internal class ContentLayoutCallback(
    private val maxHeight: Double,
    private val listContent: MutableState<Int>,
) : (LayoutCoordinates) -> Unit {
    override fun invoke(it: LayoutCoordinates) {
        // Zero means "not measured yet", so later layouts are ignored unless the first height was
        // 0.
        if (listContent.value == 0) {
            listContent.value = it.size.height
            println("${listContent.value} -> $maxHeight -> ${ScreenUtil.getDpToPx(94)}")
        }
    }
}
