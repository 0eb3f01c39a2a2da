package com.sohu.focus.customerfollowup.client.assign

import android.text.InputFilter
import android.text.Spanned

/**
 * Refuses an edit of a number field whose resulting number would fall outside min..max; edits
 * that leave the field empty are let through.
 */
class InputFilterMinMax(private val min: Long, private val max: Long) : InputFilter {
    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        // The field text as it would read after the edit: "12" with "3" typed at the end gives
        // "123".
        val result = dest.substring(0, dstart) + source.subSequence(start, end) + dest.substring(dend)
        if (result.isEmpty()) return null
        // "" refuses the edit and null keeps it. Text beyond Long range does not parse and is
        // refused.
        val value = result.toLongOrNull() ?: return ""
        return if (value in min..max) null else ""
    }
}
