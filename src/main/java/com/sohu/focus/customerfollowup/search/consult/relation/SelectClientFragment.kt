/*
 * Shows a selectable, paged list of related clients fed by the activity-scoped RelationClientVM.
 * Each emission of its clientList either replaces the local list (page 1) or appends to it. It
 * then adds a blank end-of-list entry when no further page exists, and diffs against a snapshot of
 * the previous contents so the adapter only redraws what changed. Tapping a row stores that client
 * as the view model's currentSelected.
 */
package com.sohu.focus.customerfollowup.search.consult.relation

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.client.edit.RelationClientVM
import com.sohu.focus.customerfollowup.data.RelatedSelectClientDetail
import com.sohu.focus.customerfollowup.data.RelatedSelectClientList
import com.sohu.focus.customerfollowup.databinding.FragmentClientListBinding

class SelectClientFragment : Fragment() {

    /**
     * Lazy means the binding is inflated on first access and then kept for the fragment instance,
     * so a recreated view reuses the same binding object.
     */
    val binding: FragmentClientListBinding by lazy {
        FragmentClientListBinding.inflate(layoutInflater)
    }

    private val clientVM: RelationClientVM by activityViewModels()

    private lateinit var adapter: SelectClientAdapter

    /**
     * The adapter holds this same list instance, so the observer mutates it in place and then
     * dispatches a diff instead of handing over a new list.
     */
    private val clientList = arrayListOf<RelatedSelectClientDetail>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The selection is read once here from the view model's current value.
        adapter = SelectClientAdapter(
            clientList = clientList,
            existList = clientVM.existRelatedList,
            selectedClient = clientVM.currentSelected.value
        ) {
            // The callback receives an adapter position, which indexes into the same clientList
            // the adapter displays.
            clientVM.currentSelected.value = clientList[it]
        }
        binding.rvClient.layoutManager = LinearLayoutManager(context)
        binding.rvClient.addItemDecoration(
            DividerItemDecoration(
                context,
                DividerItemDecoration.VERTICAL
            ).apply {
                // When the fragment has no context, the apply block exits early and the decoration
                // keeps its default divider.
                ContextCompat.getDrawable(context ?: return@apply, R.drawable.drawable_divider)
                    ?.let {
                        setDrawable(it)
                    }
            }
        )
        (binding.rvClient.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        binding.rvClient.adapter = adapter

        binding.llEmpty.visibility = View.GONE
        clientVM.clientList.observe(viewLifecycleOwner) { it0 ->

            val targetList = it0 ?: RelatedSelectClientList()
            // Once firstEnter is false the list comes from a search, so the empty state switches
            // to the search-specific text and image.
            if (!clientVM.firstEnter) {
                binding.tvEmpty.text = "搜索无结果"
                binding.ivEmpty.setImageResource(R.drawable.image_client_list_search_empty)
            }

            binding.llEmpty.visibility =
                if (targetList.totalCount == 0) View.VISIBLE else View.GONE

            val newList = targetList.list
            // This snapshot is taken before clientList is mutated, because DiffUtil must compare
            // the previous contents against the updated ones.
            val oldList = clientList.toList()
            // Page 1 starts a fresh result set. For example, page 1 with 20 items replaces
            // everything, while page 2 with 20 more items grows the list to 40.
            if (targetList.currentPage == 1) {
                adapter.setNoMoreData(false)
                clientList.clear()
                binding.rvClient.scrollToPosition(0)
            }
            if (newList != null) {
                clientList.addAll(newList)
            }
            // With totalCount 25 and hasNext false, the 25 loaded clients get one blank marker
            // appended, giving 26 rows.
            if (targetList.totalCount > 0 && !targetList.hasNext) {
                // empty entry that marks the end of the list
                clientList.add(RelatedSelectClientDetail())
                adapter.setNoMoreData(true)
            } else {
                adapter.setNoMoreData(false)
            }
            val it =
                DiffUtil.calculateDiff(object : DiffUtil.Callback() {
                    override fun getOldListSize(): Int {
                        return oldList.size
                    }

                    override fun getNewListSize(): Int {
                        return clientList.size
                    }

                    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                        // Rows are matched by id, so a client that stays in the list keeps its row
                        // instead of being removed and re-added.
                        return oldList[oldItemPosition].id == clientList[newItemPosition].id
                    }

                    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                        return oldList[oldItemPosition] == clientList[newItemPosition]
                    }
                })
            it.dispatchUpdatesTo(adapter)
        }

        return binding.root
    }

    private val addClientFollowPicker: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            when (result.resultCode) {
                Activity.RESULT_OK -> {
                }
            }
        }
}
