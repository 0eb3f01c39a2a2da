/*
 * Wraps a write to a Boolean state as a function value, so callers can set the error flag without
 * holding the state.
 */
package com.sohu.focus.customerfollowup.client.assign

import androidx.compose.runtime.MutableState

/**
 * 封装 MutableState<Boolean> 的写入操作，用于更新错误状态。
 */
internal class IsErrorSetter(
    private val isErrorState: MutableState<Boolean>
) : Function1<Boolean, Unit> {
    override fun invoke(value: Boolean) {
        isErrorState.value = value
    }
}
