package com.sohu.focus.customerfollowup.workcard

/**
 * Three states, so callers cannot tell from this type alone whether RECORDING also means
 * connected.
 */
enum class WorkCardConnectStatus {
    CONNECTED,
    DISCONNECTED,
    RECORDING
}
