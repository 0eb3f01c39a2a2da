package com.sohu.focus.customerfollowup.client.manager.group

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** The blank row below the groups. */
class PaddingViewHolder(view: View) : RecyclerView.ViewHolder(view)
