/*
 * Backs a two-section RecyclerView of dimensions: a header, the valid dimensions, a second header,
 * the invalid dimensions, and a trailing empty-state row. Row positions are derived from the sizes
 * of the two lists, so getItemViewType, onBindViewHolder and getItemCount must all use the same
 * offsets. Clicks go to the two constructor callbacks. The set, add and delete methods change a
 * list and refresh everything, while onItemMove reorders only the valid list.
 */
package com.sohu.focus.customerfollowup.statistics.dimensionmanagement.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.sohu.focus.customerfollowup.databinding.ItemDimensionTitleBinding
import com.sohu.focus.customerfollowup.databinding.ItemEmptyViewBinding
import com.sohu.focus.customerfollowup.databinding.ItemInvalidListBinding
import com.sohu.focus.customerfollowup.databinding.ItemValidListBinding
import com.sohu.focus.customerfollowup.statistics.dimensionmanagement.Dimension
import com.sohu.focus.customerfollowup.statistics.dimensionmanagement.InValidViewHolder
import com.sohu.focus.customerfollowup.statistics.dimensionmanagement.ValidViewHolder
import com.sohu.focus.kernel.utils.ScreenUtil
import java.util.Collections

class DimensionAdapter(
    private val onValidItemClick: (postion: Int, dimension: Dimension) -> Unit,
    private val onInvalidItemClick: (postion: Int, dimension: Dimension) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), ItemTouchHelperAdapter {

    /**
     * View type codes; both headers use ValidTitleHolder and differ only in the label set at
     * creation.
     */
    private var TYPE_VALID_TITLE = 0
    private val TYPE_VALID_ITEM = 1
    private val TYPE_INVALID_TITLE = 2
    private val TYPE_INVALID_ITEM = 3
    private val TYPE_EMPTY_ITEM = 4

    /**
     * Valid dimensions in display order; invalidDataSource holds fixed dimensions ranked by
     * fixSourceRank, followed by tag groups ranked by tagSourceRank.
     */
    private var validDataSource = arrayListOf<Dimension>()
    private var invalidDataSource = arrayListOf<Dimension>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        // Title text is set here at creation, so onBindViewHolder never touches title holders.
        return if (viewType == TYPE_VALID_TITLE) {
            val binding = ItemDimensionTitleBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            binding.validLabel.text = "已有维度"
            ValidTitleHolder(binding)
        } else if (viewType == TYPE_VALID_ITEM) {
            val binding = ItemValidListBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            ValidViewHolder(binding)
        } else if (viewType == TYPE_INVALID_TITLE) {
            val binding = ItemDimensionTitleBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            binding.validLabel.text = "更多维度"
            ValidTitleHolder(binding)
        } else if (viewType == TYPE_INVALID_ITEM) {
            val binding = ItemInvalidListBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            InValidViewHolder(binding)
        } else {
            val binding = ItemEmptyViewBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            EmptyViewHolder(binding)
        }
    }

    /**
     * With 2 valid and 3 invalid items (count 8), 0 is the valid title, 1-2 are valid items, 3 is
     * the invalid title, 4-6 are invalid items and 7 is the empty row. With no invalid items,
     * position size+2 is the last row and becomes the empty row.
     */
    override fun getItemViewType(position: Int): Int {

        return if (position == 0) {
            TYPE_VALID_TITLE
        } else if (1 <= position && position <= validDataSource.size) {
            TYPE_VALID_ITEM
        } else if (position == validDataSource.size + 1) {
            TYPE_INVALID_TITLE
        } else if (position == itemCount - 1) {
            TYPE_EMPTY_ITEM
        } else {
            TYPE_INVALID_ITEM
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        println("onBindViewHolder -> $position")

        val cornerDp = 5

        // The valid row at position p shows validDataSource[p - 1], and the callback receives the
        // position captured at bind time.
        if (holder is ValidViewHolder) {
            val binding = holder.binding
            val dimension = validDataSource[position - 1]
            binding.tvLatitudeName.text = dimension.name
            binding.root.setOnClickListener { onValidItemClick(position, dimension) }

            // Rounds the group's outer edges: a single item gets all four radii, the first row
            // only the first two, the last row only the last two, and middle rows none. Every
            // branch sets all four, so a recycled holder drops its old corners.
            if (position == 1 && position == validDataSource.size) {
                binding.root.setSpecialCorner(
                    ScreenUtil.getDpToPx(cornerDp),
                    ScreenUtil.getDpToPx(cornerDp),
                    ScreenUtil.getDpToPx(cornerDp),
                    ScreenUtil.getDpToPx(cornerDp)
                )

            } else if (position == 1) {
                binding.root.setSpecialCorner(
                    ScreenUtil.getDpToPx(cornerDp),
                    ScreenUtil.getDpToPx(cornerDp),
                    0,
                    0
                )
            } else if (position == validDataSource.size) {
                binding.root.setSpecialCorner(
                    0,
                    0,
                    ScreenUtil.getDpToPx(cornerDp),
                    ScreenUtil.getDpToPx(cornerDp)
                )
            } else {
                binding.root.setSpecialCorner(0, 0, 0, 0)
            }
        }

        if (holder is InValidViewHolder) {
            val binding = holder.binding
            // Skips both titles and the valid rows; with 2 valid items, position 4 maps to invalid
            // index 0.
            val dimension = invalidDataSource[position - validDataSource.size - 2]
            binding.tvLatitudeName.text = dimension.name
            binding.root.setOnClickListener { onInvalidItemClick(position, dimension) }

            // Uses the same corner rule as the valid group. The last invalid row is itemCount - 2
            // because the empty row follows it.
            if (position == validDataSource.size + 2 && position == itemCount - 2) {
                binding.root.setSpecialCorner(
                    ScreenUtil.getDpToPx(cornerDp),
                    ScreenUtil.getDpToPx(cornerDp),
                    ScreenUtil.getDpToPx(cornerDp),
                    ScreenUtil.getDpToPx(cornerDp)
                )
            } else if (position == validDataSource.size + 2) {
                binding.root.setSpecialCorner(
                    ScreenUtil.getDpToPx(cornerDp),
                    ScreenUtil.getDpToPx(cornerDp),
                    0,
                    0
                )
            } else if (position == itemCount - 2) {
                binding.root.setSpecialCorner(
                    0,
                    0,
                    ScreenUtil.getDpToPx(cornerDp),
                    ScreenUtil.getDpToPx(cornerDp)
                )
            } else {
                binding.root.setSpecialCorner(0, 0, 0, 0)
            }
        }

        if (holder is EmptyViewHolder) {
            val binding = holder.binding
            // The empty view is only shown while there are no invalid dimensions
            val visible = if (invalidDataSource.isNotEmpty()) View.GONE else View.VISIBLE
            binding.emptyContainer.visibility = visible
        }
    }

    override fun getItemCount(): Int {
        // (Valid+Title) + (Invalid+Title) + EmptyView
        return validDataSource.size + 1 + 1 + invalidDataSource.size + 1
    }

    fun setValidData(validList: List<Dimension>) {
        validDataSource.clear()
        validDataSource.addAll(validList)
        // A full refresh is needed because every row after the valid section shifts, and
        // neighbouring rows' corners change.
        notifyDataSetChanged()
    }

    /**
     * Fixed dimensions come first, then tag groups, each part ordered by its own rank. sortedBy is
     * stable, so equal ranks keep their input order.
     */
    fun setInvalidData(validList: List<Dimension>) {
        val fixedSacs =
            validList.filter { !it.isTagGroup }.sortedBy { it.fixSourceRank }
        val userSacs =
            validList.filter { it.isTagGroup }.sortedBy { it.tagSourceRank }
        invalidDataSource.clear()

        invalidDataSource.addAll(fixedSacs)
        invalidDataSource.addAll(userSacs)
        notifyDataSetChanged()
    }

    fun deleteValidData(position: Int, dimension: Dimension) {
        // Removes the first equal element; if none matches, the list is unchanged but the view
        // still refreshes.
        validDataSource.remove(dimension)
        notifyDataSetChanged()
    }

    fun addValidData(position: Int, dimension: Dimension) {
        // Appends to the end of the valid section.
        validDataSource.add(dimension)
        notifyDataSetChanged()
    }

    fun addInvalidData(position: Int, dimension: Dimension) {
        // Re-sorting after the add puts the dimension into its ranked slot rather than at the end.
        val mutableList = invalidDataSource.toMutableList()
        mutableList.add(dimension)

        val fixedSacs =
            mutableList.filter { !it.isTagGroup }.sortedBy { it.fixSourceRank }
        val userSacs =
            mutableList.filter { it.isTagGroup }.sortedBy { it.tagSourceRank }

        invalidDataSource.clear()
        invalidDataSource.addAll(fixedSacs)
        invalidDataSource.addAll(userSacs)
        notifyDataSetChanged()
    }

    fun deleteInvalidData(position: Int, dimension: Dimension) {
        invalidDataSource.remove(dimension)
        notifyDataSetChanged()
    }

    /**
     * Returns the backing list itself, so it reflects later edits and drag reorders.
     */
    fun getValidDimensionList(): List<Dimension> = validDataSource

    fun getInvalidDimensionList(): List<Dimension> = invalidDataSource

    /**
     * Only validDataSource is reordered, so both positions must be valid rows (1 to its size).
     */
    override fun onItemMove(fromPosition: Int, toPosition: Int) {
        // Adapter positions are offset by one from the list because of the title row
        if (fromPosition < toPosition) {
            // Swapping one neighbour at a time slides the dragged item and shifts the rows in
            // between by one. Moving 1 to 3 swaps list indices 0-1 and then 1-2, carrying the item
            // at index 0 to index 2.
            for (i in fromPosition until toPosition) {
                Collections.swap(validDataSource, i - 1, i - 1 + 1)
            }
        } else {
            for (i in fromPosition downTo toPosition + 1) {
                Collections.swap(validDataSource, i - 1, i - 1 - 1)
            }
        }
        // Reports a single move instead of rebinding the whole list.
        notifyItemMoved(fromPosition, toPosition)
    }

    override fun onItemClear() {}
}
