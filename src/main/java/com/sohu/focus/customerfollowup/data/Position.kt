package com.sohu.focus.customerfollowup.data

/**
 * Four constants with no fields or methods, whose ordinals run from 0 to 3 in declaration order.
 */
enum class Position {
    TOP,
    MIDDLE,
    BOTTOM,
    SINGLE_ONE
}
