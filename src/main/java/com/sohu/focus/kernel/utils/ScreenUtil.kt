package com.sohu.focus.kernel.utils

import android.content.res.Resources

/**
 * dp -> px
 */
val Number.dp: Float
    get() {
        // Uses system resources, so app-level display overrides are ignored; 10.dp at density 2.75
        // gives 27.5f.
        return this.toFloat() * Resources.getSystem().displayMetrics.density
    }

/**
 * sp ->px
 */
val Number.sp: Float
    get() {
        return this.toFloat() * Resources.getSystem().displayMetrics.scaledDensity
    }

/**
 * dp to px
 */
val Number.dp2px: Float
    get() {
        return this.toFloat() * Resources.getSystem().displayMetrics.density
    }

/**
 * sp to px
 */
val Number.sp2px: Float
    get() {
        // Adds 0.5 then truncates to round to whole pixels; 10 sp at scaledDensity 3.3 gives 33.5
        // and then 33f.
        return (this.toFloat() * Resources.getSystem().displayMetrics.scaledDensity + 0.5f).toInt().toFloat()
    }

/**
 * px to dp
 */
val Number.px2dp: Float
    get() {
        return this.toFloat() / Resources.getSystem().displayMetrics.density
    }

/**
 * px to sp
 */
val Number.px2sp: Float
    get() {
        // Rounds the same way; 50 px at scaledDensity 3.0 gives 17.17 and then 17f.
        return (this.toFloat() / Resources.getSystem().displayMetrics.scaledDensity + 0.5f).toInt().toFloat()
    }

/**
 * 四舍五入获取Px
 */
val Number.dpToPx: Int
    get() {
        // Rounds half up for positive values; 1.dpToPx at density 2.75 gives 3.25 and then 3.
        return (this.toFloat() * Resources.getSystem().displayMetrics.density+0.5f).toInt()
    }

/**
 * 屏幕原始宽度
 */
fun getScreenWidth(): Int {
    // Taken from system resources, so this follows the display metrics rather than the current
    // window size.
    return Resources.getSystem().displayMetrics.widthPixels
}

/**
 * 屏幕原始高度
 */
fun getScreenHeight(): Int {
    return Resources.getSystem().displayMetrics.heightPixels
}

/**
 * px to dp, in the function form some callers use
 */
@JvmName("px2dpOf")
fun Number.getPx2dp(): Float = px2dp

// Read outside ScreenUtil, whose own extensions of the same names would shadow these in its body
private fun Number.topDp2px() = dp2px
private fun Number.topPx2dp() = px2dp
private fun Number.topDpToPx() = dpToPx

/**
 * The same conversions for callers that reach them through ScreenUtil, as getters taking the number
 * (ScreenUtil.getDpToPx(10)) or as extensions imported from it (import ...ScreenUtil.px2dp).
 */
object ScreenUtil {
    fun getDp(n: Number): Float = n.dp
    fun getDp2px(n: Number): Float = n.topDp2px()
    fun getSp2px(n: Number): Float = n.sp2px
    fun getPx2dp(n: Number): Float = n.topPx2dp()
    fun getPx2sp(n: Number): Float = n.px2sp
    fun getDpToPx(n: Number): Int = n.topDpToPx()
    fun dp2px(n: Number): Float = n.topDp2px()
    fun getScreenWidth(): Int = com.sohu.focus.kernel.utils.getScreenWidth()
    fun getScreenHeight(): Int = com.sohu.focus.kernel.utils.getScreenHeight()

    @get:JvmName("dp2pxOf")
    val Number.dp2px: Float
        get() = topDp2px()

    @get:JvmName("px2dpOf")
    val Number.px2dp: Float
        get() = topPx2dp()

    @get:JvmName("dpToPxOf")
    val Number.dpToPx: Int
        get() = topDpToPx()
}
