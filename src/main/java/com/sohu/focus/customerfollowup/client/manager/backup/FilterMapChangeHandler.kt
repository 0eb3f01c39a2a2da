/*
 * Reacts to a new filter map by checking whether any filter condition is set. It styles the filter
 * label and icon as highlighted or plain to match. It stores the map in the view model's
 * filterFactorsMap and reloads the list only when the map differs from the stored one. AppData
 * role flags and the pool flag decide whether team and broker selections count as filters.
 */
package com.sohu.focus.customerfollowup.client.manager.backup

import androidx.compose.ui.text.font.FontWeight

import com.sohu.focus.customerfollowup.AppData
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.widget.setFontWeight

/**
 * 筛选项数值改变回调
 */
internal class FilterMapChangeHandler(private val activity: AssignClientListActivity) :
    (Map<String, Any>) -> Unit {

    override fun invoke(it: Map<String, Any>) {
        // 出现筛选数据，筛选按钮字体高亮，初始为非高亮状态
        activity.binding.tvFilterIcon.text = "\ue906"
        // Each key must be absent, null or empty for the map to count as empty. A value whose type
        // differs from the cast, such as a List under "tags", throws ClassCastException. Example:
        // a map holding only "sort" counts as empty.
        var isFilterEmpty =
            ((it["intents"] as String?).isNullOrEmpty()
                    && (it["processes"] as String?).isNullOrEmpty()
                    && (it["tags"] as String?).isNullOrEmpty()
                    && (it["sourceActions"] as String?).isNullOrEmpty()
                    && (it["channels"] as String?).isNullOrEmpty()
                    && ((it["start"] as String?)).isNullOrEmpty()
                    && (it["followStart"] as String?).isNullOrEmpty()
                    && (it["visitStart"] as String?).isNullOrEmpty()
                    && (it["brokerTimeStart"] as String?).isNullOrEmpty()
                    && (it["callStart"] as String?).isNullOrEmpty()
                    && (it["belongChannelIdList"] as List<*>?).isNullOrEmpty()
                    && (it["belongChannels"] as String?).isNullOrEmpty()
                    && (it["intentLevels"] as String?).isNullOrEmpty()
                    && (it["searchList"] as List<*>?).isNullOrEmpty()
                    && (it["marks"] as String?).isNullOrEmpty()
                    )
        // For project or sales managers, and for lists opened from the pool, team and broker picks
        // also count as active filters.
        if (AppData.roleIsProjectManager || AppData.roleIsSalesManager || activity.clientVM.fromPool) {
            isFilterEmpty = isFilterEmpty && (it["teamIdList"] as List<*>?).isNullOrEmpty()
                    && (it["brokerIdList"] as List<*>?).isNullOrEmpty()
        }

        //筛选中存在筛选条件则字体高亮，默认非高亮
        if (isFilterEmpty) {
            activity.binding.tvFilterLabel.setTextColor(activity.getColor(R.color.color_999999))
            activity.binding.tvFilterLabel.setFontWeight(FontWeight.Normal)
            activity.binding.tvFilterIcon.setTextColor(activity.getColor(R.color.color_999999))
        } else {
            activity.binding.tvFilterLabel.setTextColor(activity.getColor(R.color.color_134AED))
            activity.binding.tvFilterLabel.setFontWeight(FontWeight.Bold)
            activity.binding.tvFilterIcon.setTextColor(activity.getColor(R.color.color_134AED))
        }

        //如果筛选条件更新，则更新列表数据
        if (activity.viewModel.filterFactorsMap != it) {
            activity.viewModel.filterFactorsMap = it
            activity.refreshData()
        }
    }
}
