package com.sohu.focus.customerfollowup.workcard

/**
 * RECORDING implies connected; CONNECTING marks a reconnect under way after the card was lost.
 */
enum class WorkCardConnectStatus {
    CONNECTED,
    DISCONNECTED,
    RECORDING,
    CONNECTING
}
