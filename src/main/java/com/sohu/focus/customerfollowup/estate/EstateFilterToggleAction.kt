/*
 * Toggles the view model's expend flag. The house list filter may be null and is dismissed only
 * while it is visible.
 */
package com.sohu.focus.customerfollowup.estate

internal class EstateFilterToggleAction(
    private val fragment: EstateFragment
) : () -> Unit {

    override fun invoke() {
        // 先关闭已显示的房源列表筛选弹窗
        fragment.houseListFilter?.let { filter ->
            if (filter.isVisible()) {
                filter.dismiss()
            }
        }
        fragment.estateVM.expend.value = !fragment.estateVM.expend.value
    }
}
