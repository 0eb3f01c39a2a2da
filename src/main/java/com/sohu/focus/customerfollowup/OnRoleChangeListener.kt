/*
 * Callback that AppData.switchProject invokes on each registered listener.
 */
package com.sohu.focus.customerfollowup

interface OnRoleChangeListener {
    fun onRoleChange()
}
