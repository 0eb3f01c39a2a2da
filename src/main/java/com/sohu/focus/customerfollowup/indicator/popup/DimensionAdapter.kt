/*
 * Lists Dimension entries in a RecyclerView and shows the one whose code matches selectDimension
 * in the highlight colour, with every other row grey. Each row's click handler recolours that row
 * and passes its Dimension to the listener set through setOnItemClickListener. With no listener
 * set, a tap only changes the colour.
 */
package com.sohu.focus.customerfollowup.indicator.popup

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.graphics.toArgb
import androidx.recyclerview.widget.RecyclerView
import com.sohu.focus.customerfollowup.databinding.ItemDimensionListBinding
import com.sohu.focus.customerfollowup.indicator.Dimension
import com.sohu.focus.customerfollowup.widget.theme.color_134AED
import com.sohu.focus.customerfollowup.widget.theme.color_666666

class DimensionAdapter(
    val dimensions: List<Dimension>,
    val selectDimension: Dimension
) : RecyclerView.Adapter<DimensionHolder>() {

    private var onItemClickListener: OnItemClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DimensionHolder =
        DimensionHolder(ItemDimensionListBinding.inflate(LayoutInflater.from(parent.context)))

    override fun getItemCount(): Int = dimensions.size

    override fun onBindViewHolder(holder: DimensionHolder, position: Int) {
        val dimension = dimensions[position]
        val binding = holder.binding
        binding.name.text = dimension.name
        // Rows match on code, not on object equality, so a different Dimension instance with the
        // same code is still highlighted.
        val color =
            if (dimension.code == selectDimension.code) color_134AED else color_666666
        binding.name.setTextColor(color.toArgb())
        binding.root.setOnClickListener {
            // Only the tapped row is recoloured here; the other rows keep the colour from their
            // last bind.
            binding.name.setTextColor(color_134AED.toArgb())
            if (null != onItemClickListener) {
                onItemClickListener?.onItemClick(dimension)
            }
        }
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        this.onItemClickListener = onItemClickListener
    }

}
