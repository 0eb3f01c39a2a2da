/*
 * The mirror of the grid action: it shows the list view, makes the content view invisible but
 * still laid out, and records VERTICAL as the current display type.
 */
package com.sohu.focus.customerfollowup.estate

import androidx.core.view.isInvisible
import androidx.core.view.isVisible

import com.sohu.focus.customerfollowup.data.estate.EstateShowType

private class EstateShowListAction(
    private val fragment: EstateFragment
) :
    () -> Unit {
    override fun invoke() {
        fragment.binding.listContent.isVisible = true
        fragment.binding.content.isInvisible = true
        fragment.estateVM.currentShowType.value = EstateShowType.VERTICAL
    }
}
