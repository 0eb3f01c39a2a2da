/*
 * Applies the chosen sort type and reloads the first page of the list.
 */
package com.sohu.focus.customerfollowup.estate

internal class EstateSortSelectAction(
    private val fragment: EstateFragment
) : (Int) -> Unit {

    override fun invoke(i: Int) {
        // v_select_sort is false only for type 1; for example, type 2 sets it true.
        fragment.estateVM.v_select_sort.value = i != 1
        fragment.estateVM.v_sortType = i
        fragment.estateVM.getEstateSelectList(loadMore = false)
    }
}
