/*
 * Sets v_select_sort to true, then shows the sort dialog with the current sort type. Its dismiss
 * callback applies the chosen sort and reloads the list.
 */
package com.sohu.focus.customerfollowup.estate

internal class EstateSortOpener(private val fragment: EstateFragment) : () -> Unit {
    override fun invoke() {
        fragment.estateVM.v_select_sort.value = true
        EstateSortDialog(
            fragmentActivity = fragment.requireActivity(),
            flag = fragment.estateVM.v_sortType,
            onDismiss = EstateSortSelectAction(fragment)
        ).show(fragment.childFragmentManager, null)
    }
}
