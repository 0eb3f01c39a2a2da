/*
 * A NonGroup option over FilterNode children that adds no behavior, only a distinct type.
 */
package com.sohu.focus.customerfollowup.widget.filter

import com.sohu.focus.customerfollowup.widget.filter.data.FilterNode

class MultiOption(
    key: String,
    value: String,
    children: List<FilterNode>,
) : FilterOption.NonGroup(key, value, children)
