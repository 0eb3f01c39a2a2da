/*
 * Group option restricted to MultiOption children, held in a mutable list.
 */
package com.sohu.focus.customerfollowup.widget.filter

class GroupMultiOption(
    key: String,
    value: String,
    children: MutableList<MultiOption>,
) : FilterOption.Group(key, value, children)
