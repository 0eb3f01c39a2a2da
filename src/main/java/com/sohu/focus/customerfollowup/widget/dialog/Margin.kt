package com.sohu.focus.customerfollowup.widget.dialog

/** Margins of a dialog text, in dp. */
data class Margin(val left: Int = 0, val top: Int = 0, val right: Int = 0, val bottom: Int = 0)
