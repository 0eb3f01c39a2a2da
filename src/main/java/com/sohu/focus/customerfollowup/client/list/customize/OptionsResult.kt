/*
 * Defines the navigation destination for the condition-picker screen: its route plus its title and
 * button labels.
 */
package com.sohu.focus.customerfollowup.client.list.customize

object OptionsResult: CustomizeDestination {
    override val route: String
        get() = "options_result"
    override val title: String
        get() = "选择条件"
    override val cancelText: String
        get() = "取消"
    override val confirmText: String
        get() = "确定"

    /**
     * This is a mutable flag on a singleton, so its value persists across visits until it is
     * reassigned.
     */
    override var isEdit: Boolean = false
}
