/*
 * Supplies a shared no-argument callback object whose invocation does nothing.
 */
package com.sohu.focus.customerfollowup.estate.vm

/**
 * 空回调，不做任何处理
 */
object EstateVMGetEstateAuthConfig : () -> Unit {
    override fun invoke() {}
}
