/*
 * Maps the two unit display styles, split and merged, to integer codes.
 */
package com.sohu.focus.customerfollowup.data.estate

/**
 * 楼座展示样式枚举
 */
enum class EstateUnitStyle(val type: Int) {
    SEPARATE(0) /* 拆分 */,
    MERGE(1) /* 合并 */
}
