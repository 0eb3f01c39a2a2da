package com.sohu.focus.customerfollowup.client.list.data

/**
 * 筛选项的选中状态
 */
enum class SelectStatus {

    /**
     * 未选中
     */
    NONE,

    /**
     * 选中全部
     */
    ALL,

    /**
     * 选中部分
     */
    PART,

    /**
     * 禁用
     */
    DISABLE,

}
