/*
 * Shows Dimension names in a RecyclerView, reports each tap with its position and item, and
 * reorders the list when an item is dragged. The list is held by reference, so setData, the edit
 * methods and getDimensionList all work on the caller's own list.
 */
package com.sohu.focus.customerfollowup.statistics.dimensionmanagement

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.sohu.focus.customerfollowup.databinding.ItemValidListBinding

class ValidAdapter(private val onItemClick: (Int, Dimension) -> Unit) :
  RecyclerView.Adapter<ValidViewHolder>(), ItemTouchHelperAdapter {

  private var dataSource = arrayListOf<Dimension>()

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ValidViewHolder {
    val inflater = LayoutInflater.from(parent.context)
    return ValidViewHolder(ItemValidListBinding.inflate(inflater, parent, false))
  }

  override fun onBindViewHolder(holder: ValidViewHolder, position: Int) {
    holder.binding.run {
      val dimension = dataSource[position]
      tvLatitudeName.text = dimension.name
      root.setOnClickListener {
        onItemClick(position, dimension)
      }
    }
  }

  override fun getItemCount() = dataSource.size

  fun setData(validList: MutableList<Dimension>) {
    // The list must be an ArrayList at runtime, or this cast throws; it is stored without being
    // copied.
    dataSource = validList as ArrayList<Dimension>
    notifyDataSetChanged()
  }

  fun deleteData(position: Int, dimension: Dimension) {
    // Removes the first equal element, if there is one; addData instead appends at the end.
    dataSource.remove(dimension)
    notifyDataSetChanged()
  }

  fun addData(position: Int, dimension: Dimension) {
    dataSource.add(dimension)
    notifyDataSetChanged()
  }

  fun getDimensionList(): List<Dimension> = dataSource

  /**
   * long_pressed 拖动item，交换item方法
   */
  override fun onItemMove(fromPosition: Int, toPosition: Int) {
    val dimension = dataSource[fromPosition]
    // For example, moving from 0 to 2 in [A, B, C] gives [B, C, A].
    dataSource.removeAt(fromPosition)
    dataSource.add(toPosition, dimension)
    notifyItemMoved(fromPosition, toPosition)
  }

}
