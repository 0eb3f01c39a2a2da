/*
 * Builds the single-line search field for estate names, with a styled hint and text and 4dp of
 * left padding. The search key reloads the first page of the list, and a watcher copies each edit
 * into the view model's search key.
 */
package com.sohu.focus.customerfollowup.estate

import android.content.Context
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.kernel.utils.ScreenUtil

internal class EstateSearchEditCreator(
    private val fragment: EstateFragment
) : (Context) -> EditText {
    override fun invoke(ctx: Context): EditText {
        return EditText(ctx).apply {
            hint = " 输入房源名称"
            setHintTextColor(ctx.getColor(R.color.color_BBBBBB))
            textSize = 14f
            setTextColor(ctx.getColor(R.color.color_666666))
            background = null
            setPadding(ScreenUtil.getDp2px(4).toInt(), 0, 0, 0)
            maxLines = 1
            imeOptions = EditorInfo.IME_ACTION_SEARCH

            setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_NULL || actionId == EditorInfo.IME_ACTION_SEARCH) {
                    fragment.estateVM.getEstateSelectList(true, loadMore = false)
                    true
                } else false
            }
            addTextChangedListener(EstateSearchKeyWatcher(fragment))
        }
    }
}
