/*
 * Shows a list of clients in a RecyclerView, fed by the activity-scoped ClientVM. The clientList
 * observer resets the local list on page 1 and appends rows on later pages. When there is no next
 * page it adds a blank ClientDetail as a footer, then dispatches a DiffUtil result computed
 * against a snapshot. The finish-visit callback removes the matching rows, may reassign
 * clientVM.visitId, lowers totalCount and can ask for more data. The same clientList instance is
 * handed to the adapter and mutated here, and every mutation is followed by notifyDataSetChanged
 * or a diff dispatch.
 */
package com.sohu.focus.customerfollowup.client.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.client.detail.ClientDetailActivity
import com.sohu.focus.customerfollowup.data.ClientDetail
import com.sohu.focus.customerfollowup.data.ClientList
import com.sohu.focus.customerfollowup.databinding.FragmentClientListBinding

class ReceptionHandleListFragment : Fragment() {

    /**
     * Inflated lazily from the fragment's own layoutInflater with no parent, so repeated
     * onCreateView calls return the same root view.
     */
    val binding: FragmentClientListBinding by lazy {
        FragmentClientListBinding.inflate(layoutInflater)
    }
    /**
     * Scoped to the host activity, so list data, visitId and totalCount are shared with anything
     * else using that activity's ClientVM.
     */
    private val clientVM: ClientVM by activityViewModels()
    private val clientList = arrayListOf<ClientDetail>()
    private lateinit var adapter: ClientListAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        adapter = ClientListAdapter(
            clientList,
            fromVisit = true,
            visitFinishClick = {
                clientVM.visitFinish(it) { success ->
                    if (success) {
                        clientList.removeIf { client ->
                            client.visitId == it.toLong()
                        }
                        // Runs only when the finished visit was the VM's current one; newVisitId
                        // becomes null if no remaining row qualifies.
                        clientVM.visitId?.let { visitId->
                            if (it.toLong() == visitId) {
                                // fall back to the last remaining real visit
                                val newVisitId =
                                    clientList.lastOrNull { client -> client.visitId != -1L }?.visitId
                                clientVM.visitId = newVisitId
                            }
                        }
                        // The guard keeps the count from going below zero; the !! throws if
                        // totalCount has no value yet.
                        if (clientVM.totalCount.value!! > 0) {
                            clientVM.totalCount.value = clientVM.totalCount.value!! - 1
                        }
                        // Once the count reaches zero, this also drops any leftover footer row.
                        if (clientVM.totalCount.value == 0) {
                            clientList.clear()
                        }
                        adapter.notifyDataSetChanged()
                        // For example, with 11 total and 11 rows loaded, finishing one leaves 10
                        // rows and a count of 10, which does not trigger; with 12 total and 11
                        // rows, it does.
                        if (clientList.size <= 10 && clientVM.totalCount.value!! > 10) {
                            clientVM.receptionHandleListNeedLoadMore.postValue(true)
                        }
                    }
                }
            },
            onItemClick = {
                ClientDetailActivity.start(requireContext(), it, 2)
            },
        )
        binding.rvClient.layoutManager = LinearLayoutManager(context)
        binding.rvClient.addItemDecoration(DividerItemDecoration(context, RecyclerView.VERTICAL).apply {
            context?.let { ctx ->
                ContextCompat.getDrawable(ctx, R.drawable.drawable_divider)?.let {
                    setDrawable(it)
                }
            }
        })
        binding.rvClient.adapter = adapter

        clientVM.clientList.observe(viewLifecycleOwner) { clientListOrigin ->
            val clientListResult = clientListOrigin ?: ClientList()
            binding.llEmpty.visibility =
                if (clientListResult.totalCount == 0) View.VISIBLE else View.GONE
            val addList = clientListResult.list
            // The snapshot is taken before any mutation, because the diff compares it against the
            // mutated clientList.
            val oldList = clientList.toList()
            if (clientListResult.currentPage == 1) {
                adapter.setNoMoreData(false)
                clientList.clear()
                binding.rvClient.scrollToPosition(0)
            }
            clientList.addAll(addList)
            // For example, totalCount 3 with hasNext false gives 3 rows plus the footer, so 4
            // items.
            if (clientListResult.totalCount > 0 && !clientListResult.hasNext) {
                // placeholder item shown as the "no more data" footer
                clientList.add(ClientDetail())
                adapter.setNoMoreData(true)
            } else {
                adapter.setNoMoreData(false)
            }
            val diffCallback = object : DiffUtil.Callback() {
                override fun getOldListSize() = oldList.size

                override fun getNewListSize() = clientList.size

                // Rows match by id, and their contents compare with equals.
                override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                    oldList[oldItemPosition].id == clientList[newItemPosition].id

                override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                    oldList[oldItemPosition] == clientList[newItemPosition]
            }
            val diffResult = DiffUtil.calculateDiff(diffCallback)
            diffResult.dispatchUpdatesTo(adapter)
        }

        // This also updates the empty view when the finish callback lowers the count to zero
        // without a new list arriving.
        clientVM.totalCount.observe(viewLifecycleOwner) { totalCount ->
            binding.llEmpty.visibility = if (totalCount != null && totalCount == 0) View.VISIBLE else View.GONE
        }
        return binding.root
    }

}
