/*
 * Describes one selectable dimension, optionally with nested submenu dimensions, a display unit
 * and tip texts.
 */
package com.sohu.focus.customerfollowup.indicator

data class Dimension(
    val code: Int,
    val name: String,
    val menus: List<Dimension> = emptyList(),
    val unit: String = "",
    val tipTitles : List<String> = emptyList(),
    val tipContent : List<String> = emptyList(),
)
