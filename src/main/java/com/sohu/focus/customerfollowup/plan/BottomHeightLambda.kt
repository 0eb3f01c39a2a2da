package com.sohu.focus.customerfollowup.plan

import androidx.compose.runtime.MutableState

import com.sohu.focus.kernel.utils.ScreenUtil

import kotlin.jvm.functions.Function0

internal class BottomHeightLambda(
    private val maxHeight: Double,
    private val listContent: MutableState<Int>,
) : Function0<Int> {
    // Extra bottom spacing only while the list is shorter than the available height.
    override fun invoke(): Int =
        if (listContent.value < maxHeight - ScreenUtil.getDp2px(94)) {
            // With maxHeight 800px and 94dp at 3px per dp (282px), a list under 518px gets 20
            // extra.
            20
        } else {
            0
        }
}
