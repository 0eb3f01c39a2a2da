/*
 * Wraps a stop-recording failure callback as a plain function that forwards to onFail.
 */
package com.sohu.focus.customerfollowup.workcard.v1

/**
 * 录音结束失败回调
 */
private class RecordStopFailHandler(private val onFail: () -> Unit) : () -> Unit {
    override fun invoke() {
        onFail()
    }
}
