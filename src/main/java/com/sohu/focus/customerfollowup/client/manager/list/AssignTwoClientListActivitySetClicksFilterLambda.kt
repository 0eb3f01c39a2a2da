package com.sohu.focus.customerfollowup.client.manager.list

import androidx.compose.ui.text.font.FontWeight
import com.sohu.focus.customerfollowup.AppData
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.widget.setFontWeight

/**
 * Applies filter choices: restyles the filter label, stores the map and reloads only when it
 * changed.
 */
class AssignTwoClientListActivitySetClicksFilterLambda(private val activity: AssignTwoClientListActivity) :
    (MutableMap<String, Any>) -> Unit {
    override fun invoke(p1: MutableMap<String, Any>) {
        activity.binding.tvFilterIcon.text = "\ue906"
        // Each key is cast to the type shown, so a value of another type throws
        // ClassCastException. A missing or empty key counts as unset.
        var isDefualt = (p1["intents"] as String?).isNullOrEmpty() &&
                (p1["processes"] as String?).isNullOrEmpty() &&
                (p1["tags"] as String?).isNullOrEmpty() &&
                (p1["sourceActions"] as String?).isNullOrEmpty() &&
                (p1["channels"] as String?).isNullOrEmpty() &&
                (p1["start"] as String?).isNullOrEmpty() &&
                (p1["followStart"] as String?).isNullOrEmpty() &&
                (p1["visitStart"] as String?).isNullOrEmpty() &&
                (p1["brokerTimeStart"] as String?).isNullOrEmpty() &&
                (p1["callStart"] as String?).isNullOrEmpty() &&
                (p1["belongChannelIdList"] as List<*>?).isNullOrEmpty() &&
                (p1["belongChannels"] as String?).isNullOrEmpty() &&
                (p1["intentLevels"] as String?).isNullOrEmpty() &&
                (p1["searchList"] as List<*>?).isNullOrEmpty() &&
                (p1["marks"] as String?).isNullOrEmpty() &&
                (p1["visitTypes"] as List<*>?).isNullOrEmpty()

        // Team and broker filters only count for these roles or the pool view; for others they
        // never highlight the label.
        if (AppData.roleIsProjectManager || AppData.roleIsSalesManager || activity.clientVM.fromPool) {
            isDefualt = isDefualt &&
                    (p1["teamIdList"] as List<*>?).isNullOrEmpty() &&
                    (p1["brokerIdList"] as List<*>?).isNullOrEmpty()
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
        // Map equality compares contents, so reapplying the same filters triggers no reload.
        if (activity.viewModel.filterFactorsMap != p1) {
            activity.viewModel.filterFactorsMap = p1
            activity.refreshData()
        }
        //是否显示清空条件
        activity.outerAdapter.setHasGroupOptions(!isDefualt)
    }
}
