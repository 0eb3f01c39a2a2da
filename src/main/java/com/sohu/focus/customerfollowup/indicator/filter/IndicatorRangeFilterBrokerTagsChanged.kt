/*
 * Adds or removes a whole group's broker tags in the selected-name list. Each tag is matched as a
 * (code, name) pair.
 */
package com.sohu.focus.customerfollowup.indicator.filter

import com.sohu.focus.customerfollowup.widget.filter.ui.FilterPersonTag

private class IndicatorRangeFilterBrokerTagsChanged(
    private val brokerNameSelected: MutableList<Pair<Long, String>>
) : (Boolean, List<FilterPersonTag>) -> Unit {
    override fun invoke(isSelected: Boolean, tags: List<FilterPersonTag>) {
        if (isSelected) {
            tags.forEach {
                // The contains check stops a pair from being added again when a group is selected
                // a second time.
                if (!brokerNameSelected.contains(it.code to it.name)) {
                    brokerNameSelected.add(it.code to it.name)
                }
            }
        } else {
            tags.forEach {
                // Pair equality compares both code and name. A stored pair is removed only if its
                // name matches the tag exactly.
                if (brokerNameSelected.contains(it.code to it.name)) {
                    brokerNameSelected.remove(it.code to it.name)
                }
            }
        }
    }
}
