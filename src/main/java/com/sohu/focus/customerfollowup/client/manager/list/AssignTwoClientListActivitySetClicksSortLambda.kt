/*
 * Handles a sort choice. It highlights the sort icon once a non-6 sort has been picked, and
 * reloads only when the sort value stored in filterFactorsMap changes.
 */
package com.sohu.focus.customerfollowup.client.manager.list

import com.sohu.focus.customerfollowup.R
import kotlin.jvm.internal.Ref

class AssignTwoClientListActivitySetClicksSortLambda(private val sortChange: Ref.BooleanRef,private val activity: AssignTwoClientListActivity) :
    (Int) -> Unit {
    override fun invoke(sort: Int) {
        // sortChange is shared through a Ref and is only ever set to true here. After any sort
        // other than 6, the icon therefore stays blue even if 6 is picked later.
        if (sort != 6) sortChange.element = true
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
