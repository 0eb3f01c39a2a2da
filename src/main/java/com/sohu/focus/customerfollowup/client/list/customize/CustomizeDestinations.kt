package com.sohu.focus.customerfollowup.client.list.customize

import androidx.navigation.NamedNavArgument
import androidx.navigation.NavType
import androidx.navigation.navArgument

/**
 * The screens of the customize filter (see CustomizeOptionDialog): each one's route, the route
 * with its optional query arguments, and its title bar texts. edit says whether a screen opens to
 * change a condition already chosen rather than to add one.
 */
private fun stringArgs(vararg names: String): List<NamedNavArgument> = names.map {
    // Every string argument is nullable with a null default, so a route may leave any of them out
    // and the screen reads that one as null.
    navArgument(it) {
        type = NavType.StringType
        nullable = true
        defaultValue = null
    }
}

/**
 * Appends each argument as a placeholder, e.g. "range" with id and min gives
 * "range?id={id}&min={min}". An empty list would still add the "?".
 */
private fun withArgs(route: String, arguments: List<NamedNavArgument>): String =
    route + arguments.joinToString("&", prefix = "?") { "${it.name}={${it.name}}" }

/** Picks which custom field to filter on. */
object SelectOption : CustomizeDestination {
    /**
     * SelectOption is a singleton, so isEdit is one shared value. It holds until set again, and
     * cancelText reads it on every access.
     */
    override var isEdit: Boolean = false
    override val title: String get() = "选择条件"
    override val route: String get() = "select_option"
    override val confirmText: String get() = "确定"
    override val cancelText: String get() = if (isEdit) "返回" else "取消"
    /**
     * With no isEdit in the route the screen gets false.
     */
    val arguments = listOf(navArgument("isEdit") {
        type = NavType.BoolType
        defaultValue = false
    })
    val routeWithArgs: String get() = withArgs(route, arguments)
}

/** Picks tags of a tag group. */
object Tag : CustomizeDestination {
    override var isEdit: Boolean = false
    override val title: String get() = "选择标签"
    override val route: String get() = "tag"
    override val confirmText: String get() = "确定"
    override val cancelText: String get() = "取消"
    /**
     * tagGroupId reads as -1 when absent, since an Int argument cannot be null. tags is the only
     * nullable one.
     */
    val arguments = listOf(
        navArgument("tagGroupId") {
            type = NavType.IntType
            defaultValue = -1
        }
    ) + stringArgs("tags")
    val routeWithArgs: String get() = withArgs(route, arguments)
}

/** A date range of a date field. */
object Date : CustomizeDestination {
    @JvmField var edit: Boolean = false
    override var isEdit: Boolean
        get() = edit
        set(value) { edit = value }
    override val title: String get() = "选择日期"
    override val route: String get() = "date"
    override val confirmText: String get() = "确定"
    override val cancelText: String get() = if (edit) "返回" else "取消"
    val arguments = stringArgs("id", "name", "type", "typeName", "startDate", "endDate")
    val routeWithArgs: String get() = withArgs(route, arguments)
}

/** A number range of a number field. */
object Range : CustomizeDestination {
    /**
     * Same pairing as Date: isEdit and edit are one value.
     */
    @JvmField var edit: Boolean = false
    override var isEdit: Boolean
        get() = edit
        set(value) { edit = value }
    override val title: String get() = "输入范围"
    override val route: String get() = "range"
    override val confirmText: String get() = "确定"
    override val cancelText: String get() = if (edit) "返回" else "取消"
    val arguments = stringArgs("id", "name", "type", "typeName", "min", "max")
    val routeWithArgs: String get() = withArgs(route, arguments)
}

/** A keyword a text field contains. */
object KeyText : CustomizeDestination {
    /**
     * Same pairing as Date: isEdit and edit are one value.
     */
    @JvmField var edit: Boolean = false
    override var isEdit: Boolean
        get() = edit
        set(value) { edit = value }
    override val title: String get() = "输入关键字"
    override val route: String get() = "key_text"
    override val confirmText: String get() = "确定"
    override val cancelText: String get() = if (edit) "返回" else "取消"
    val arguments = stringArgs("id", "name", "type", "typeName", "text")
    val routeWithArgs: String get() = withArgs(route, arguments)
}
