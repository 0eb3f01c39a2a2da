/*
 * Shows the pages of clients held by the activity-scoped ClientPoolViewModel as a RecyclerView
 * list, and keeps the rows in step with app-wide bus events. Each page that the view model's
 * clientList emits is merged into the shared shownClients list. Page 1 replaces the list, later
 * pages append to it, and DiffUtil turns the before and after snapshots into adapter updates. Bus
 * events for follow and broker changes replace one row in place, matched by client id. A phone tap
 * stores the client and the call start time in the view model, and onStart later reads them to ask
 * for the call result and save it.
 */
package com.sohu.focus.customerfollowup.work.pool

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.client.detail.ClientDetailActivity
import com.sohu.focus.customerfollowup.client.detail.CallResultDialog
import com.sohu.focus.customerfollowup.client.detail.follow.AddClientFollowActivity
import com.sohu.focus.customerfollowup.data.AddClientFollowData
import com.sohu.focus.customerfollowup.data.ClientDetail
import com.sohu.focus.customerfollowup.data.ClientList
import com.sohu.focus.customerfollowup.databinding.FragmentClientListBinding
import com.sohu.focus.customerfollowup.utils.EnumUtils
import com.sohu.focus.customerfollowup.utils.bus.Bus
import com.sohu.focus.customerfollowup.widget.CallProxy
import com.sohu.focus.customerfollowup.widget.dialog.ProgressDialog
import java.text.SimpleDateFormat
import java.util.Date

class ClientListFragment : Fragment() {

    /**
     * Built on first access, which is in onCreateView; the root it returns is the fragment's view.
     */
    val binding by lazy { FragmentClientListBinding.inflate(layoutInflater) }

    /**
     * Scoped to the host activity, so the current client, the call flags and the shown rows
     * outlive this fragment's view.
     */
    private val clientVM: ClientPoolViewModel by activityViewModels()

    /**
     * Assigned in onCreateView before any observer or bus handler that uses it is registered.
     */
    private lateinit var adapter: ClientListAdapter
    /**
     * The rows shown, held by the activity-scoped view model so a recreated fragment shows them all
     * again
     */
    internal val clientList get() = clientVM.shownClients

    /**
     * Registered as a property initializer, so it exists before the fragment is created, as the
     * result API requires. editFollowClick sets currentClientId before launching, and that is the
     * id opened here on RESULT_OK.
     */
    private val addClientFollowPicker =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                ClientDetailActivity.start(
                    requireContext(),
                    clientVM.currentClientId,
                    if (arguments?.get("from") != null) 3 else 2
                )
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Every click handler writes the chosen client into the view model first, because the
        // result callback and onStart read it from there later.
        adapter = ClientListAdapter(
            clientList,
            phoneClick = { detail ->
                clientVM.currentClientId = detail.id
                clientVM.currentClientDetail = detail
                // A call that goes through arms the call result dialog for when the user returns.
                CallProxy.call(requireActivity(), detail.telephone) { called ->
                    clientVM.needShowCallResultDialog = called
                    if (called) {
                        // This timestamp is sent with the call result in onStart, for example
                        // "2024-05-01 14:03:22" in this pattern.
                        clientVM.callBeginTime = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date())
                        clientVM.callPhoneNum = detail.telephone
                    }
                }
            },
            editFollowClick = { detail ->
                clientVM.currentClientId = detail.id
                addClientFollowPicker.launch(AddClientFollowActivity.newIntent(requireActivity(), detail))
            },
            onItemClick = {
                ClientDetailActivity.start(
                    requireContext(),
                    it,
                    if (clientVM.fromPool) 5 else 2
                )
            },
            fromPool = clientVM.fromPool
        )
        binding.rvClient.layoutManager = LinearLayoutManager(context)
        // Uses the app's divider drawable when a context and the drawable are both available;
        // otherwise the decoration keeps its default divider.
        binding.rvClient.addItemDecoration(
            DividerItemDecoration(
                context,
                DividerItemDecoration.VERTICAL
            ).apply {
                context?.let {
                    ContextCompat.getDrawable(it, R.drawable.drawable_divider)?.let { drawable ->
                        setDrawable(drawable)
                    }
                }
            }
        )
        binding.rvClient.adapter = adapter
        // The elvis operator binds tighter than ==, so a missing argument compares as -1 and keeps
        // the empty view. Only a "from" of 0 or 1000 hides it at first.
        if (arguments?.get("from") ?: -1 == 0 || arguments?.get("from") ?: -1 == 1000) {
            binding.llEmpty.visibility = View.GONE
        }
        // Every emission turns the extra padding on, whatever value it carries.
        clientVM.hasAddBtn.observe(viewLifecycleOwner) {
            adapter.setExtraPadding(true)
        }
        // A null page is treated as a default ClientList, and lastClientList is then set to null
        // so the identity check below cannot skip it.
        clientVM.clientList.observe(viewLifecycleOwner) { originList ->
            val clientList = originList ?: ClientList()
            // For these two "from" values, the empty state shows the search-empty text and image
            // instead of the layout's own.
            if (arguments?.get("from") ?: -1 == 0 || arguments?.get("from") ?: -1 == 1000) {
                binding.tvEmpty.text = "搜索无结果"
                binding.ivEmpty.setImageResource(R.drawable.image_client_list_search_empty)
            }
            // The empty view depends only on the server's total count, not on how many rows are
            // shown.
            binding.llEmpty.visibility = if (clientList.totalCount == 0) View.VISIBLE else View.GONE
            if (originList != null && originList === clientVM.lastClientList) {
                // The same page is delivered again to a recreated view or fragment. Its rows are
                // already in the list.
                adapter.setNoMoreData(clientList.totalCount > 0 && !clientList.hasNext)
                return@observe
            }
            clientVM.lastClientList = originList
            val newList = clientList.list
            // A snapshot of the rows is taken before the shared list is changed in place, because
            // DiffUtil needs the old contents to compare against.
            val currClientList = this.clientList.toList()
            // A first page is a fresh load. It clears the old rows, including any footer, and
            // scrolls to the top.
            if (clientList.currentPage == 1) {
                adapter.setNoMoreData(false)
                this.clientList.clear()
                binding.rvClient.scrollToPosition(0)
            }
            this.clientList.addAll(newList)
            // An empty item is appended as the footer once the last page has been loaded
            if (clientList.totalCount > 0 && !clientList.hasNext) {
                this.clientList.add(ClientDetail())
                adapter.setNoMoreData(true)
            } else {
                adapter.setNoMoreData(false)
            }

            // Rows match by id and count as unchanged when they are equal. Example: 20 rows are
            // shown and page 2 brings 20 more with hasNext false, so the list grows to 40 rows
            // plus the footer, and DiffUtil reports 21 inserts at the end.
            val diffResult = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
                override fun getOldListSize() = currClientList.size
                override fun getNewListSize() = this@ClientListFragment.clientList.size
                override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                    currClientList[oldItemPosition].id == this@ClientListFragment.clientList[newItemPosition].id

                override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                    currClientList[oldItemPosition] == this@ClientListFragment.clientList[newItemPosition]

            })
            // The adapter was built on this same list, so the notifications it gets here describe
            // rows that are already in place.
            diffResult.dispatchUpdatesTo(adapter)

        }
        // When a follow is saved, the matching row gets the new follow fields, display names
        // resolved from the codes, and today's date as its follow time. A client not in the list
        // is ignored.
        Bus.with("follow_change").register(viewLifecycleOwner) {
            it as AddClientFollowData
            val now = SimpleDateFormat("yyyy.MM.dd").format(Date())
            val nextTime = it.nextFollowTime
            val index = clientList.indexOfFirst { detail -> detail.id == it.id }
            if (index > -1) {
                // A null followContent is stored as an empty string. The changed row is then
                // redrawn alone, without a diff.
                clientList[index] = clientList[index].copy(
                    followContent = it.followContent ?: "",
                    intent = it.intent,
                    intentName = EnumUtils.getIntentName(it.intent),
                    intentShortName = EnumUtils.getIntentShortName(it.intent),
                    mark = it.mark,
                    markName = EnumUtils.getMarkName(it.mark),
                    followTime = now,
                    nextFollowTime = nextTime,
                    process = it.process,
                    processName = EnumUtils.getProcessName(it.process)
                )
                adapter.notifyItemChanged(index)
            }
        }
        Bus.with("REFRESH_BROKER").register(viewLifecycleOwner) {
            // Payload is (client id, broker id, broker name); a broker id of -1 shows "-" as the
            // broker.
            it as Triple<Int, Int, String>
            val index = clientList.indexOfFirst { broker -> broker.id == it.first }
            // Only a row whose id matches the payload's client id is changed; otherwise nothing
            // happens.
            if (index > -1) {
                clientList[index] = clientList[index].copy(
                    brokerName = if (it.second == -1) '-'.toString() else it.third
                )
                adapter.notifyItemChanged(index)
            }
        }
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Back from a call: the result the user picks is recorded as a trace of the client.
        if (clientVM.needShowCallResultDialog) {
            // The flag is cleared before the dialog opens, so a later onStart, such as after a
            // rotation, does not ask again for the same call.
            clientVM.needShowCallResultDialog = false
            CallResultDialog { result ->
                ProgressDialog.show(childFragmentManager)
                // Saves the result for the client and start time that phoneClick recorded. When
                // the save finishes, it hides the progress dialog and posts REFRESH_PAGE so that
                // listeners reload.
                clientVM.addCallResult(clientVM.currentClientId, clientVM.callBeginTime, result) {
                    ProgressDialog.dismiss(childFragmentManager)
                    Bus.with("REFRESH_PAGE").post(viewLifecycleOwner.lifecycleScope, Unit)
                }
            }.show(childFragmentManager, null)
        }
    }
}
