package com.sohu.focus.customerfollowup.data.estate

/**
 * 楼盘房源颜色样式枚举，type 为服务端的 style 值
 */
enum class EstateColorStyle(val type: Int) {
    /**
     * type must equal the server's style value, so renumbering breaks the mapping.
     */
    ONE(1) /* 按房源状态分色 */,
    TWO(2) /* 只分已售、未售 */
}
