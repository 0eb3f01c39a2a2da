/*
 * The callback through which DimensionAdapter hands a tapped Dimension to its owner.
 */
package com.sohu.focus.customerfollowup.indicator.popup

import com.sohu.focus.customerfollowup.indicator.Dimension

/**
 * desc: item点击回调接口
 */
interface OnItemClickListener{
    fun onItemClick(dimension: Dimension)
}
