/*
 * Hands the boolean check to the fragment's tabChannelCallback and returns its answer unchanged.
 */
package com.sohu.focus.customerfollowup.indicator

/**
 * 交由外部传入的回调判断
 */
private class TabChannelCheck(private val fragment: IndicatorAnalysisFragment) : () -> Boolean {
    override fun invoke(): Boolean {
        return fragment.tabChannelCallback()
    }

}
