package com.sohu.focus.customerfollowup.client.manager.sticky

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/** The outer list of the consultants, whose rows hold their own scrolling client lists. */
class NestedParentRecyclerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr)
