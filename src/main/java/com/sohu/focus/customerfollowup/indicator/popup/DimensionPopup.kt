/*
 * A PopupWindow that sizes itself to its content and lists the given dimensions through
 * DimensionAdapter, with selectDimension highlighted. The popup registers itself as the adapter's
 * click listener, so a tap hands the chosen Dimension to onItemClickFinish and then closes the
 * window. Showing and positioning the window are left to the caller.
 */
package com.sohu.focus.customerfollowup.indicator.popup

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.LinearLayoutManager
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.databinding.LayoutDimensionPopupBinding
import com.sohu.focus.customerfollowup.indicator.Dimension
import com.sohu.focus.kernel.utils.dp2px

class DimensionPopup(
    val context: Context,
    val selectDimension: Dimension,
    private val dimensionList: List<Dimension>,
    val onItemClickFinish: (Dimension) -> Unit
) : PopupWindow(context), OnItemClickListener {
    /**
     * Inflated during construction, before init runs, so contentView and initView can use it.
     */
    private var binding: LayoutDimensionPopupBinding =
        LayoutDimensionPopupBinding.inflate(LayoutInflater.from(context))

    init {
        contentView = binding.root
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        // A focusable popup with a background drawable takes key input and is closed by back or an
        // outside touch.
        isFocusable = true
        elevation = 2.dp2px
        setBackgroundDrawable(
            AppCompatResources.getDrawable(
                context,
                R.drawable.bg_dimension_layout
            )
        )
        // Runs after contentView is set, so the list is created inside the window's own layout.
        initView()

    }

    private fun initView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        val dimensionAdapter =
            DimensionAdapter(dimensionList, selectDimension)
        binding.recyclerView.adapter = dimensionAdapter
        dimensionAdapter.setOnItemClickListener(this)
    }

    override fun onItemClick(dimension: Dimension) {
        // The callback runs before dismiss, so the caller receives the choice while the popup is
        // still showing.
        onItemClickFinish(dimension)
        dismiss()
    }

}
