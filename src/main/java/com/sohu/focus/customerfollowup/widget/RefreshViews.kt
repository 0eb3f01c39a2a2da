package com.sohu.focus.customerfollowup.widget

import android.content.Context
import android.util.AttributeSet
import com.scwang.smart.refresh.header.MaterialHeader

/** Pull-to-refresh header for SmartRefreshLayout lists: the material spinner. */
class RefreshHeader @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : MaterialHeader(context, attrs)

/** Load-more footer for SmartRefreshLayout lists: a spinner, or the no-more-data label. */
class RefreshFooter @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : EndRefreshFooter(context, attrs)
