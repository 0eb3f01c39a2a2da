/*
 * Maps a (Long, String) pair to its String, dropping the Long.
 */
package com.sohu.focus.customerfollowup.indicator.filter

object OnConfirmNameTransform : (Pair<Long, String>) -> CharSequence {
    override fun invoke(pair: Pair<Long, String>): CharSequence {
        return pair.second
    }
}
