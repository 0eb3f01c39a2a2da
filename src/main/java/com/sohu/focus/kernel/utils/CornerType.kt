package com.sohu.focus.kernel.utils

/**
 * Which corners of a view [setCorners] rounds.
 */
enum class CornerType {
    ALL, TOP, BOTTOM, LEFT, RIGHT, TOP_LEFT, TOP_RIGHT, BOTTOM_LEFT, BOTTOM_RIGHT
}
