/*
 * Applies a new filter selection to the client list. It first decides whether any criterion is
 * set, then colours the filter label and icon dark when none is set and blue when one is. It
 * stores the map in the view model and reloads from page one only if the new map differs from the
 * current one. For managers and pool views, team and broker lists also count as criteria.
 */
package com.sohu.focus.customerfollowup.client.list

import androidx.compose.ui.text.font.FontWeight

import com.sohu.focus.customerfollowup.AppData
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.widget.setFontWeight

internal class ClientFilterUpdater1(private val fragment: ClientFragment) : Function1<MutableMap<String, Any>, Unit> {
  /**
   * Each key is cast to String?, List<*>? or similar, so a value of another type throws
   * ClassCastException. Missing keys count as unset.
   */
  override fun invoke(filterFactorsMap: MutableMap<String, Any>) {
    // The icon text is reset on every call, before its colour is chosen below.
    fragment.binding.tvFilterIcon.text = "\uE906"
    // true when none of the filter criteria is set
    val isAllTime = (filterFactorsMap.get("intents") as String?).isNullOrEmpty() && (filterFactorsMap.get("processes") as String?).isNullOrEmpty() && (filterFactorsMap.get("tags") as String?).isNullOrEmpty() && (filterFactorsMap.get("sourceActions") as String?).isNullOrEmpty() && (filterFactorsMap.get("channels") as String?).isNullOrEmpty() && (filterFactorsMap.get("start") as String?).isNullOrEmpty() && (filterFactorsMap.get("followStart") as String?).isNullOrEmpty() && (filterFactorsMap.get("visitStart") as String?).isNullOrEmpty() && (filterFactorsMap.get("brokerTimeStart") as String?).isNullOrEmpty() && (filterFactorsMap.get("callStart") as String?).isNullOrEmpty() && (filterFactorsMap.get("belongChannelIdList") as List<*>?).isNullOrEmpty() && (filterFactorsMap.get("belongChannels") as String?).isNullOrEmpty() && (filterFactorsMap.get("intentLevels") as String?).isNullOrEmpty() && (filterFactorsMap.get("searchList") as List<*>?).isNullOrEmpty() && (filterFactorsMap.get("marks") as String?).isNullOrEmpty() && (filterFactorsMap.get("visitTypes") as List<*>?).isNullOrEmpty()
    // Example: with one brokerIdList entry and nothing else set, isTime is false for a sales
    // manager but true for another role.
    val isTime = if((AppData.roleIsProjectManager || AppData.roleIsSalesManager) || fragment.clientVM.fromPool) {
      isAllTime && (filterFactorsMap.get("teamIdList") as List<*>?).isNullOrEmpty() && (filterFactorsMap.get("brokerIdList") as List<*>?).isNullOrEmpty()
    } else {
      isAllTime
    }
    if(isTime) {
      fragment.binding.tvFilterLabel.setTextColor(fragment.requireContext().getColor(R.color.color_222222))
      fragment.binding.tvFilterLabel.setFontWeight(FontWeight.Companion.Bold)
      fragment.binding.tvFilterIcon.setTextColor(fragment.requireContext().getColor(R.color.color_222222))
    } else {
      fragment.binding.tvFilterLabel.setTextColor(fragment.requireContext().getColor(R.color.color_134AED))
      fragment.binding.tvFilterLabel.setFontWeight(FontWeight.Companion.Bold)
      fragment.binding.tvFilterIcon.setTextColor(fragment.requireContext().getColor(R.color.color_134AED))
    }
    // The maps are compared by content, so an equal map causes no reload. pageNo is reset to 1
    // first so loadData(true) fetches from the first page.
    if(fragment.clientVM.filterFactorsMap != filterFactorsMap) {
      fragment.clientVM.filterFactorsMap = filterFactorsMap
      fragment.pageNo = 1
      fragment.loadData(true)
    }
  }
}
