/*
 * A single shared check that answers true on every call.
 */
package com.sohu.focus.customerfollowup.indicator

/**
 * 默认回调，始终返回 true
 */
private object TabChannelDefault : () -> Boolean {
    override fun invoke(): Boolean {
        return true
    }

}
