/*
 * Shared singleton callback that takes no arguments and does nothing.
 */
package com.sohu.focus.customerfollowup.estate

/**
 * 区与楼号筛选：无操作回调。
 */
internal object EstateBuildingFilterNoOp : () -> Unit {
    override fun invoke() {
        // no-op
    }
}
