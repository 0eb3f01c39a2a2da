/*
 * Reacts to a new filter map by first deciding whether every filter is empty. It then styles the
 * filter label and icon grey and normal, or blue and bold. It stores the map in the view model and
 * reloads data only when the map differs from the current one. Finally, it turns the outer
 * adapter's group options on whenever any filter is active.
 */
package com.sohu.focus.customerfollowup.client.manager.list

import androidx.compose.ui.text.font.FontWeight

import com.sohu.focus.customerfollowup.AppData
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.widget.setFontWeight

//处理筛选事件等回调事件
internal class FilterFactorsHandler(private val activity: AssignThreeClientListActivity) :
	(MutableMap<String, Any>) -> Unit {
	override fun invoke(filters: MutableMap<String, Any>) {
		activity.binding.tvFilterIcon.text = "\ue906"
		// Team and broker lists count only for project or sales managers or when the list comes
		// from the pool; for other users they are ignored. A present value of another type makes
		// its cast throw.
		val filterDefault = ((filters["intents"] as String?).isNullOrEmpty()
				&& (filters["processes"] as String?).isNullOrEmpty()
				&& (filters["tags"] as String?).isNullOrEmpty()
				&& (filters["sourceActions"] as String?).isNullOrEmpty()
				&& (filters["channels"] as String?).isNullOrEmpty()
				&& (filters["start"] as String?).isNullOrEmpty()
				&& (filters["followStart"] as String?).isNullOrEmpty()
				&& (filters["visitStart"] as String?).isNullOrEmpty()
				&& (filters["brokerTimeStart"] as String?).isNullOrEmpty()
				&& (filters["callStart"] as String?).isNullOrEmpty()
				&& (filters["belongChannelIdList"] as List<*>?).isNullOrEmpty()
				&& (filters["belongChannels"] as String?).isNullOrEmpty()
				&& (filters["intentLevels"] as String?).isNullOrEmpty()
				&& (filters["searchList"] as List<*>?).isNullOrEmpty()
				&& (filters["marks"] as String?).isNullOrEmpty())
				&& ((!AppData.roleIsProjectManager
				&& !AppData.roleIsSalesManager
				&& !activity.clientVM.fromPool)
				|| ((filters["teamIdList"] as List<*>?).isNullOrEmpty()
				&& (filters["brokerIdList"] as List<*>?).isNullOrEmpty()))
		if (filterDefault) {
			activity.binding.tvFilterLabel.setTextColor(activity.getColor(R.color.color_999999))
			activity.binding.tvFilterLabel.setFontWeight(FontWeight.Normal)
			activity.binding.tvFilterIcon.setTextColor(activity.getColor(R.color.color_999999))
		} else {
			activity.binding.tvFilterLabel.setTextColor(activity.getColor(R.color.color_134AED))
			activity.binding.tvFilterLabel.setFontWeight(FontWeight.Bold)
			activity.binding.tvFilterIcon.setTextColor(activity.getColor(R.color.color_134AED))
		}
		// Uses map equality, so an equal map with the same entries causes no reload.
		if (activity.viewModel.filterFactorsMap != filters) {
			activity.viewModel.filterFactorsMap = filters
			activity.refreshData()
		}
		activity.outerAdapter.setHasGroupOptions(!filterDefault)
	}
}
