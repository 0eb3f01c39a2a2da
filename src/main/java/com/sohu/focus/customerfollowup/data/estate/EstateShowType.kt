package com.sohu.focus.customerfollowup.data.estate

/**
 * 楼盘视图样式枚举，type 为服务端的 showType 值
 */
enum class EstateShowType(val type: Int) {
    /**
     * AppDataUtil stores type as text; any other stored value reads back as GRID.
     */
    GRID(1) /* 网格 */,
    VERTICAL(2) /* 竖列 */
}
