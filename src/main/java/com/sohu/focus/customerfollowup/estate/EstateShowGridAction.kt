/*
 * Switches the estate screen to grid mode: it hides the list view while keeping its layout space,
 * shows the content view and records GRID in the view model.
 */
package com.sohu.focus.customerfollowup.estate

import androidx.core.view.isInvisible
import androidx.core.view.isVisible

import com.sohu.focus.customerfollowup.data.estate.EstateShowType

private class EstateShowGridAction(
    private val fragment: EstateFragment
) :
    () -> Unit {
    override fun invoke() {
        fragment.binding.listContent.isInvisible = true
        fragment.binding.content.isVisible = true
        fragment.estateVM.currentShowType.value = EstateShowType.GRID
    }
}
