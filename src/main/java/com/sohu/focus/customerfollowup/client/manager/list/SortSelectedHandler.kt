/*
 * Tints the sort icon and stores a new sort value in the view model's filter map, reloading only
 * when the value changed.
 */
package com.sohu.focus.customerfollowup.client.manager.list

import com.sohu.focus.customerfollowup.R
import kotlin.jvm.internal.Ref

//设置排序的颜色变换并刷新数据
internal class SortSelectedHandler(
	private val sortChange: Ref.BooleanRef,
	private val activity: AssignThreeClientListActivity
) : (Int) -> Unit {
	override fun invoke(sort: Int) {
		// Once any sort other than 6 arrives, the shared flag stays true and keeps the icon blue.
		if (sort != 6) sortChange.element = true
		activity.binding.ivFilterSort.setColorFilter(
			activity.getColor(
				if (sortChange.element) {
					R.color.color_134AED
				} else R.color.color_999999
			)
		)
		if (activity.viewModel.filterFactorsMap["sort"] != sort) {
			activity.viewModel.filterFactorsMap.put("sort", sort)
			activity.refreshData()
		}
	}
}
