/*
 * Shows an estate's structure list in Compose: a retry page when the observed list is null, an
 * empty placeholder when it has no items, and otherwise two inflated RecyclerViews fed the same
 * list. Changes to the unit style, the color style or either sale-control lock redraw both
 * adapters. Scroll listeners mirror each list's scroll onto the other to keep them aligned.
 */
package com.sohu.focus.customerfollowup.estate.layout

import android.graphics.Paint
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidViewBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.OnScrollListener
import com.sohu.focus.customerfollowup.AppData
import com.sohu.focus.customerfollowup.data.estate.EstateUnitStyle
import com.sohu.focus.customerfollowup.data.estate.RealEstateStructure
import com.sohu.focus.customerfollowup.databinding.FragmentEstateViewBinding
import com.sohu.focus.customerfollowup.estate.EmptyView
import com.sohu.focus.customerfollowup.estate.PageErrorView
import com.sohu.focus.customerfollowup.estate.adapter.FloorAdapter
import com.sohu.focus.customerfollowup.estate.adapter.HousesAdapter
import com.sohu.focus.customerfollowup.estate.vm.EstateVM
import com.sohu.focus.kernel.utils.ScreenUtil

@Composable
fun HousingViewLayout(viewModel: EstateVM, onRetry: () -> Unit = { }, onItemClick: (RealEstateStructure, dialogPosition: Int) -> Unit = { _, _ -> }) {
    val listObserver = viewModel.structureList.observeAsState()

    val list = listObserver.value
    // A null list shows the retry page, while an empty list shows the blank white placeholder.
    when {
        list == null -> {
            PageErrorView(onRetry = onRetry)
        }
        list.isEmpty() -> {
            EmptyView(Modifier
                .fillMaxSize()
                .background(Color.White))
        }
        else -> {
            val context = LocalContext.current
            // The unit style falls back to SEPARATE while the LiveData has no value; the effect
            // below keeps it current later.
            val floorAdapter = FloorAdapter(context, list).apply {
                unitStyle = viewModel.currentAreaUnitStyle.value ?: EstateUnitStyle.SEPARATE
            }
            val housesAdapter = HousesAdapter(context, list, onItemClick).apply {
                unitStyle = viewModel.currentAreaUnitStyle.value ?: EstateUnitStyle.SEPARATE
            }

            val estateColorStyleObserve = AppData.estateColorStyle.observeAsState()
            val currentAreaUnitStyleObserve = viewModel.currentAreaUnitStyle.observeAsState()
            val saleControlShowLockObserver = AppData.saleControlShowLock.observeAsState()
            val preSaleControlShowLockObserver = AppData.preSaleControlShowLock.observeAsState()

            // Runs again whenever any of the four keys changes; only the unit style is read here,
            // and the other keys just trigger the full rebind.
            LaunchedEffect(estateColorStyleObserve.value, currentAreaUnitStyleObserve.value, saleControlShowLockObserver.value, preSaleControlShowLockObserver.value) {
                floorAdapter.unitStyle = currentAreaUnitStyleObserve.value ?: EstateUnitStyle.SEPARATE
                housesAdapter.unitStyle = currentAreaUnitStyleObserve.value ?: EstateUnitStyle.SEPARATE
                floorAdapter.notifyDataSetChanged()
                housesAdapter.notifyDataSetChanged()
            }

            // This update block runs again on recomposition, so it resets listeners, adapters and
            // layout managers rather than adding to old ones.
            AndroidViewBinding({ inflater, _, _ -> FragmentEstateViewBinding.inflate(inflater) }, modifier = Modifier.fillMaxSize()) {
                val paint = Paint()
                paint.textSize = ScreenUtil.getSp2px(13).toFloat()
                val texMaxWidth = list.fold(0) { i, j -> Math.max(i, paint.measureText(j.name).toInt()) }

                // Each flag drops only the first onScrolled its list reports, then stays false, so
                // every later callback is mirrored.
                var floorScrollFromSelf = true
                var housesScrollFromSelf = true

                // Without clearing, listeners from an earlier run would stack and move the other
                // list more than once per scroll.
                floorRecycler.clearOnScrollListeners()
                housesRecycler.clearOnScrollListeners()

                floorRecycler.adapter = floorAdapter
                housesRecycler.adapter = housesAdapter

                // A two-slot array lets each listener reach the other even though slot 1 is filled
                // after slot 0; slot 0 is the floor list, slot 1 the houses list.
                val scrollerListener = arrayOfNulls<OnScrollListener>(2)

                // Both lists use the same reversed vertical layout, with position 0 at the bottom.
                floorRecycler.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, true)
                housesRecycler.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, true)

                scrollerListener[0] = object : OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        super.onScrolled(recyclerView, dx, dy)
                        if (floorScrollFromSelf) {
                            floorScrollFromSelf = false
                        } else {
                            //相手のリスナーを一時的に外してから同期スクロールします
                            scrollerListener[1]?.let {
                                // Otherwise housesRecycler.scrollBy would call its own listener,
                                // which would scroll floorRecycler again and loop; a floor scroll
                                // of dy=30 moves houses by exactly 30 once.
                                housesRecycler.removeOnScrollListener(scrollerListener[1]!!)
                            }
                            housesRecycler.scrollBy(dx, dy)

                            scrollerListener[1]?.let {
                                housesRecycler.addOnScrollListener(scrollerListener[1]!!)
                            }
                        }
                    }
                }
                scrollerListener[1] = object : OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        super.onScrolled(recyclerView, dx, dy)
                        if (housesScrollFromSelf) {
                            housesScrollFromSelf = false
                        } else {
                            scrollerListener[0]?.let {
                                floorRecycler.removeOnScrollListener(scrollerListener[0]!!)
                            }
                            // The same mirroring the other way, with the floor listener detached
                            // so it cannot echo back.
                            floorRecycler.scrollBy(dx, dy)

                            scrollerListener[0]?.let {
                                floorRecycler.addOnScrollListener(scrollerListener[0]!!)
                            }
                        }
                    }
                }

                // Both listeners are attached only after both slots are filled, so these null
                // checks always pass.
                scrollerListener[0]?.let {
                    floorRecycler.addOnScrollListener(scrollerListener[0]!!)
                }

                scrollerListener[1]?.let {
                    housesRecycler.addOnScrollListener(scrollerListener[1]!!)
                }
            }
        }
    }
}
