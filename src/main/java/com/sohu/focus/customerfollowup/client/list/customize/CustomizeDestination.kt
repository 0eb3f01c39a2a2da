/*
 * Contract for a customize screen: route, header texts, mutable edit flag.
 */
package com.sohu.focus.customerfollowup.client.list.customize

interface CustomizeDestination {
    var isEdit: Boolean
    val title: String
    val route: String
    val confirmText: String
    val cancelText: String
}
