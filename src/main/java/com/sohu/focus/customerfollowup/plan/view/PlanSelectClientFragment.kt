/*
 * Shows a client list fed by the activity-scoped PlanSelectViewModel and reports a tapped row by
 * writing it to currentSelected. Each emission of clientList either resets the rows (page 1) or
 * appends a page. A blank footer entry is added once no further page exists. The change is then
 * applied to the adapter through DiffUtil. The adapter is given the same clientList instance, so
 * every mutation here must be followed by the dispatch at the end of the observer.
 */
package com.sohu.focus.customerfollowup.plan.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.data.ClientDetail
import com.sohu.focus.customerfollowup.data.ClientList
import com.sohu.focus.customerfollowup.databinding.FragmentClientListBinding
import com.sohu.focus.customerfollowup.plan.viewmodel.PlanSelectViewModel

class PlanSelectClientFragment : Fragment() {

    /**
     * Inflated lazily on first access, so later onCreateView calls return the same view tree
     * instead of inflating a new one.
     */
    val binding by lazy { FragmentClientListBinding.inflate(layoutInflater) }
    private val clientVM: PlanSelectViewModel by activityViewModels()
    private lateinit var adapter: PlanSelectClientAdapter
    /**
     * Shared with the adapter and mutated in place by the observer below; it may end with an empty
     * ClientDetail footer.
     */
    val clientList = arrayListOf<ClientDetail>()

    private val addClientFollowPicker = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        result.resultCode
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        adapter = PlanSelectClientAdapter(
            clientList,
            clientVM.hasSelectedClientId
        ) { pos ->
            clientVM.currentSelected.value = clientList[pos]
        }
        with(binding.rvClient) {
            layoutManager = LinearLayoutManager(this@PlanSelectClientFragment.context)
            addItemDecoration(DividerItemDecoration(this@PlanSelectClientFragment.context, DividerItemDecoration.VERTICAL).apply {
                this@PlanSelectClientFragment.context?.let {
                    ContextCompat.getDrawable(it, R.drawable.drawable_divider)?.let { drawable ->
                        setDrawable(
                            drawable
                        )
                    }
                }
            })
            (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
            this.adapter = this@PlanSelectClientFragment.adapter
        }
        binding.llEmpty.visibility = View.GONE
        clientVM.clientList.observe(viewLifecycleOwner) { resValue ->
            val data = resValue ?: ClientList()
            // Once firstEnter is false, the empty state switches to the search-no-results text and
            // image.
            if (!clientVM.firstEnter) {
                binding.tvEmpty.text = "搜索无结果"
                binding.ivEmpty.setImageResource(R.drawable.image_client_list_search_empty)
            }
            binding.llEmpty.visibility =
                if (data.totalCount == 0) View.VISIBLE else View.GONE
            val dataList = data.list
            // This copy must be taken before clientList is mutated; otherwise DiffUtil would
            // compare the new list against itself and report no changes.
            val oldList = clientList.toList()
            if (data.currentPage == 1) {
                adapter.setNoMoreData(false)
                clientList.clear()
                // A fresh first page scrolls back to the top.
                binding.rvClient.scrollToPosition(0)
            }
            clientList.addAll(dataList)
            // For example, totalCount 25 with hasNext false appends a blank footer and marks no
            // more data. With totalCount 0 no footer is added and only the empty view shows.
            if (data.totalCount > 0 && !data.hasNext) {
                clientList.add(ClientDetail())
                adapter.setNoMoreData(true)
            } else {
                adapter.setNoMoreData(false)
            }
            val result = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
                override fun getOldListSize(): Int {
                    return oldList.size
                }

                override fun getNewListSize(): Int {
                    return clientList.size
                }

                override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                    // Rows are matched by id; matched rows are redrawn only when the == comparison
                    // below is false.
                    return oldList[oldItemPosition].id == clientList[newItemPosition].id
                }

                override fun areContentsTheSame(
                    oldItemPosition: Int,
                    newItemPosition: Int
                ): Boolean {
                    return oldList[oldItemPosition] == clientList[newItemPosition]
                }
            })
            result.dispatchUpdatesTo(adapter)
        }
        return binding.root
    }
}
