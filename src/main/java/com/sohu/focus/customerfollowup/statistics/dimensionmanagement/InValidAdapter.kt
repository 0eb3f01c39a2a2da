/*
 * Shows invalid dimensions by name and hands each tapped row's position and item to the caller's
 * callback; every data change redraws the whole list.
 */
package com.sohu.focus.customerfollowup.statistics.dimensionmanagement

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.sohu.focus.customerfollowup.databinding.ItemInvalidListBinding

class InValidAdapter(private val onItemClick: (position: Int, data: Dimension) -> Unit) : RecyclerView.Adapter<InValidViewHolder>() {

    private var dataSource = ArrayList<Dimension>()
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InValidViewHolder {
        val binding = ItemInvalidListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return InValidViewHolder(binding)
    }

    override fun onBindViewHolder(holder: InValidViewHolder, position: Int) {
        holder.binding.apply {
            val data = dataSource[position]
            tvLatitudeName.text = data.name
            root.setOnClickListener {
                // The position is captured at bind time; because every change calls
                // notifyDataSetChanged, rows are rebound and it stays current.
                onItemClick.invoke(position, data)
            }
        }
    }

    override fun getItemCount(): Int {
        return dataSource.size
    }

    fun setData(invValidList: List<Dimension>) {
        // The argument must be an ArrayList or the cast throws ClassCastException; the reference
        // is kept, not copied.
        dataSource = invValidList as ArrayList<Dimension>
        notifyDataSetChanged()
    }

    fun addData(position: Int, dimension: Dimension) {
        // Always appends to the end.
        dataSource.add(dimension)
        notifyDataSetChanged()
    }

    fun deleteData(position: Int, dimension: Dimension) {
        // Removes the first element equal to it; nothing changes if none matches.
        dataSource.remove(dimension)
        notifyDataSetChanged()
    }

    fun getDimensionList(): List<Dimension> {
        return dataSource
    }
}
