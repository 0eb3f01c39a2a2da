/*
 * Jumps to a fixed WeChat mini-program id through WXUtils, using the fragment's activity, so the
 * fragment must be attached.
 */
package com.sohu.focus.customerfollowup.work

import com.sohu.focus.customerfollowup.utils.WXUtils
import kotlin.Unit

internal class OpenWxProjectD203(private val fragment: WorkFragment) : () -> Unit {
    override fun invoke() {
        WXUtils.jumpWXSmallProject(fragment.requireActivity(), "<wx-mini-program-id-3>")
    }
}
