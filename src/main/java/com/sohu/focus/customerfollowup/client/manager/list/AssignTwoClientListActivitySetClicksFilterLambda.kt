/*
 * Applies a filter map chosen by the user to the list screen. It works out whether every filter
 * field is empty, then styles the filter label and icon grey and normal for the default state, or
 * blue and bold otherwise. It stores the map on the view model and reloads only when the map
 * differs from the stored one. Finally it toggles the adapter's group options to match.
 */
package com.sohu.focus.customerfollowup.client.manager.list

import androidx.compose.ui.text.font.FontWeight
import com.sohu.focus.customerfollowup.AppData
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.widget.setFontWeight

class AssignTwoClientListActivitySetClicksFilterLambda(private val activity: AssignTwoClientListActivity) :
    (MutableMap<String, Any>) -> Unit {
    override fun invoke(filterMap: MutableMap<String, Any>) {
        activity.binding.tvFilterIcon.text = "\ue906"
        // Each key is read with a nullable cast, so an absent key counts as empty, while a value
        // of another type would throw ClassCastException. Keys cast as String and keys cast as
        // List must match how the filter map is built.
        var isDefualt = (filterMap["intents"] as String?).isNullOrEmpty() &&
                (filterMap["processes"] as String?).isNullOrEmpty() &&
                (filterMap["tags"] as String?).isNullOrEmpty() &&
                (filterMap["sourceActions"] as String?).isNullOrEmpty() &&
                (filterMap["channels"] as String?).isNullOrEmpty() &&
                (filterMap["start"] as String?).isNullOrEmpty() &&
                (filterMap["followStart"] as String?).isNullOrEmpty() &&
                (filterMap["visitStart"] as String?).isNullOrEmpty() &&
                (filterMap["brokerTimeStart"] as String?).isNullOrEmpty() &&
                (filterMap["callStart"] as String?).isNullOrEmpty() &&
                (filterMap["belongChannelIdList"] as List<*>?).isNullOrEmpty() &&
                (filterMap["belongChannels"] as String?).isNullOrEmpty() &&
                (filterMap["intentLevels"] as String?).isNullOrEmpty() &&
                (filterMap["searchList"] as List<*>?).isNullOrEmpty() &&
                (filterMap["marks"] as String?).isNullOrEmpty() &&
                (filterMap["visitTypes"] as List<*>?).isNullOrEmpty()

        // Team and broker lists count towards the default check only for project or sales
        // managers, or when the view model comes from the pool. For any other role, a non-empty
        // teamIdList still leaves the filter looking default.
        if (AppData.roleIsProjectManager || AppData.roleIsSalesManager || activity.clientVM.fromPool) {
            isDefualt = isDefualt &&
                    (filterMap["teamIdList"] as List<*>?).isNullOrEmpty() &&
                    (filterMap["brokerIdList"] as List<*>?).isNullOrEmpty()
        }
        if (isDefualt) {
            activity.binding.tvFilterLabel.setTextColor(
                activity.getColor(R.color.color_999999)
            )
            activity.binding.tvFilterLabel.setFontWeight(FontWeight.Normal)
            activity.binding.tvFilterIcon.setTextColor(
                activity.getColor(R.color.color_999999)
            )
        } else {
            activity.binding.tvFilterLabel.setTextColor(
                activity.getColor(R.color.color_134AED)
            )
            activity.binding.tvFilterLabel.setFontWeight(FontWeight.Bold)
            activity.binding.tvFilterIcon.setTextColor(
                activity.getColor(R.color.color_134AED)
            )
        }
        // Map equality compares contents, so re-applying an unchanged filter does not refetch. A
        // changed map replaces the stored one as a whole before refreshData runs.
        if (activity.viewModel.filterFactorsMap != filterMap) {
            activity.viewModel.filterFactorsMap = filterMap
            activity.refreshData()
        }
        //是否显示清空条件
        activity.outerAdapter.setHasGroupOptions(!isDefualt)
    }
}
