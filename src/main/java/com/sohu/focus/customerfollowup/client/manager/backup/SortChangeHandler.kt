/*
 * Applies a sort choice: tints the sort icon from the shared sortChange flag and reloads only when
 * the stored sort changes.
 */
package com.sohu.focus.customerfollowup.client.manager.backup

import com.sohu.focus.customerfollowup.R
import kotlin.jvm.internal.Ref

/**
 * 排序选项数值改变回调
 */
internal class SortChangeHandler(
    private val sortChange: Ref.BooleanRef,
    private val activity: AssignClientListActivity,
) : (Int) -> Unit {

    override fun invoke(sort: Int) {
        // This handler only sets the flag and never clears it, so after sort 3 a later 6 keeps the
        // highlight.
        if (sort != 6) {
            //6为默认排序，其他需要高亮
            sortChange.element = true
        }
        activity.binding.ivFilterSort.setColorFilter(
            activity.getColor(
                if (sortChange.element) R.color.color_134AED else R.color.color_999999
            )
        )
        if (activity.viewModel.filterFactorsMap["sort"] != sort) {
            activity.viewModel.filterFactorsMap["sort"] = sort
            activity.refreshData()
        }
    }

}
