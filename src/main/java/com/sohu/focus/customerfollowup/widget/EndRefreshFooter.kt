/*
 * Load-more footer for a SmartRefreshLayout that shows either a progress bar or a no-more-data
 * text from an inflated layout. It ignores drag, colour and animation callbacks and moves with the
 * content as a translate-style spinner. Its views change only when the layout calls setNoMoreData.
 */
package com.sohu.focus.customerfollowup.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.scwang.smart.refresh.layout.api.RefreshFooter
import com.scwang.smart.refresh.layout.api.RefreshKernel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.constant.SpinnerStyle
import com.sohu.focus.customerfollowup.databinding.LayoutRefreshBinding

open class EndRefreshFooter @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attributeSet, defStyleAttr), RefreshFooter {

    private lateinit var binding: LayoutRefreshBinding
    /**
     * Mirrors the last state applied to the views. It starts false, so a first
     * setNoMoreData(false) leaves the inflated layout's own visibilities untouched.
     */
    private var mNoMoreData = false

    init {
        // Inflates with attach set to true, so the binding's views become children of this
        // FrameLayout.
        binding = LayoutRefreshBinding.inflate(LayoutInflater.from(context), this, true)
    }

    override fun getView(): View = this

    override fun getSpinnerStyle(): SpinnerStyle = SpinnerStyle.Translate

    override fun setPrimaryColors(vararg colors: Int) {

    }

    override fun onInitialized(kernel: RefreshKernel, height: Int, maxDragHeight: Int) {

    }

    override fun onMoving(
        isDragging: Boolean,
        percent: Float,
        offset: Int,
        height: Int,
        maxDragHeight: Int
    ) {

    }

    override fun onReleased(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {

    }

    override fun onStartAnimator(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {

    }

    /**
     * Returns 0, so this footer asks the layout for no extra finishing time.
     */
    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int = 0

    override fun onStateChanged(refreshLayout: RefreshLayout,
                                oldState: RefreshState,
                                newState: RefreshState) {

    }

    override fun setNoMoreData(noMoreData: Boolean): Boolean {
        // Only a change of state touches the views; repeated calls with the same value do nothing.
        if (mNoMoreData != noMoreData) {
            mNoMoreData = noMoreData
            if (noMoreData) {
                binding.tvNoData.visibility = View.VISIBLE
                binding.pb.visibility = View.GONE
            } else {
                binding.tvNoData.visibility = View.GONE
                binding.pb.visibility = View.VISIBLE
            }

        }
        // Returns true in every case, telling the layout that the footer handles the no-more-data
        // state itself.
        return true
    }

    override fun isSupportHorizontalDrag(): Boolean = false

    override fun onHorizontalDrag(percentX: Float, offsetX: Int, offsetMax: Int) {

    }

}
