/*
 * Answers true when the fragment's rank list is already at its top and cannot scroll any further
 * up.
 */
package com.sohu.focus.customerfollowup.indicator

private class CanScrollUpCheck(private val fragment: IndicatorAnalysisFragment) : () -> Boolean {
    override fun invoke(): Boolean {
        //判断排行列表是否已在顶部，无法再向上滚动
        return !fragment.rankListBinding.rankList.canScrollVertically(-1)
    }

}
