/*
 * Shows pre-control housing data as two side-by-side RecyclerViews, a floor list and a houses
 * list, both fed from the view model's structure list. A null value shows an error page with
 * retry, an empty list shows an empty view, and only a non-empty list reaches the adapters. Both
 * adapters are built once and then refreshed together by an effect whenever the update factor or
 * the area unit style changes. A scroll listener on each list replays its scroll onto the other,
 * so floor labels stay level with their houses.
 */
package com.sohu.focus.customerfollowup.estate.layout

import android.graphics.Paint
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidViewBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sohu.focus.customerfollowup.data.estate.EstateUnitStyle
import com.sohu.focus.customerfollowup.data.estate.RealEstateStructure
import com.sohu.focus.customerfollowup.databinding.FragmentEstateViewBinding
import com.sohu.focus.customerfollowup.estate.EmptyView
import com.sohu.focus.customerfollowup.estate.PageErrorView
import com.sohu.focus.customerfollowup.estate.adapter.PreControlFloorAdapter
import com.sohu.focus.customerfollowup.estate.adapter.PreControlHousesAdapter
import com.sohu.focus.customerfollowup.estate.vm.PreControlEstateVM
import com.sohu.focus.kernel.utils.ScreenUtil

@Composable
fun PreControlHousingViewLayout(
    viewModel: PreControlEstateVM,
    onRetry: () -> Unit = {},
    onHouseItemClick: (position: Int, model: RealEstateStructure) -> Unit = { _, _ -> },
    onFloorItemClick: (position: Int) -> Unit = {}
) {
    // Reading this state makes the composable recompose each time the structure list LiveData
    // emits.
    val structureListLivedata = viewModel.structureList.observeAsState()

    val modelList = structureListLivedata.value
    // Null also covers the time before the LiveData has emitted anything, so that case shows the
    // error page, not a loader.
    if (null == modelList) {
        PageErrorView(onRetry = onRetry)
        return
    }

    if (modelList.isEmpty()) {
        EmptyView()
        return
    }

    val context = LocalContext.current

    // Keyed on the State holder, which observeAsState keeps across recompositions, so the adapter
    // is created once and later data reaches it through the LaunchedEffect below rather than by
    // rebuilding it.
    val floorAdapter = remember(structureListLivedata) {
        PreControlFloorAdapter(
            context,
            structureListLivedata.value?.toMutableList(),
            onFloorItemClick
        ).apply {
            unitStyle =
                viewModel.currentAreaUnitStyle.value ?: EstateUnitStyle.SEPARATE
        }
    }

    // 房源
    val housesAdapter = remember(structureListLivedata) {
        // Built the same way as the floor adapter with its own copy of the list; status filtering
        // is delegated to the view model.
        PreControlHousesAdapter(context, floorStructureList = structureListLivedata.value?.toMutableList(),
            statusFilter = { status -> viewModel.statusFilter(status) },
            onItemClick = onHouseItemClick
        ).apply {
            unitStyle =
                viewModel.currentAreaUnitStyle.value ?: EstateUnitStyle.SEPARATE
        }
    }

    // Observed so that a unit style change recomposes and restarts the effect; SEPARATE is the
    // fallback while no value exists.
    val areaUnitStyle = viewModel.currentAreaUnitStyle.observeAsState().value ?: EstateUnitStyle.SEPARATE
    // Runs on first composition and again when either key changes; it reads the list straight from
    // the view model, gives each adapter a fresh copy and redraws both with notifyDataSetChanged.
    LaunchedEffect(key1 = viewModel.adapterUpdateFactor.value, key2 = areaUnitStyle) {
        floorAdapter.unitStyle = areaUnitStyle
        housesAdapter.unitStyle = areaUnitStyle
        floorAdapter.floorStructureList = viewModel.structureList.value?.toMutableList()
        housesAdapter.floorStructureList = viewModel.structureList.value?.toMutableList()
        floorAdapter.notifyDataSetChanged()
        housesAdapter.notifyDataSetChanged()
    }


    // Both layout managers set reverseLayout to true, so position 0 sits at the bottom of each
    // list, and the two must share this orientation for mirrored dy values to line up.
    AndroidViewBinding(
        factory = { inflater, _, _ ->
            val binding = FragmentEstateViewBinding.inflate(inflater)
            // 测量楼层最大宽度
            val paint = Paint()
            paint.textSize = ScreenUtil.getSp2px(13)
            var width = 0
            modelList.forEach {
                // Keeps a running maximum: names measuring 30, 52 and 41 px leave width at 52.
                width = paint.measureText(it.name).toInt().coerceAtLeast(width)
            }

            var firstSync = true
            var secondSync = true

            binding.floorRecycler.clearOnScrollListeners()
            binding.housesRecycler.clearOnScrollListeners()

            binding.floorRecycler.adapter = floorAdapter
            binding.housesRecycler.adapter = housesAdapter

            // 楼层列表滑动监听
            val listener = arrayOfNulls<RecyclerView.OnScrollListener>(2)
            binding.floorRecycler.layoutManager =
                LinearLayoutManager(context, RecyclerView.VERTICAL, true)

            binding.housesRecycler.layoutManager =
                LinearLayoutManager(context, RecyclerView.VERTICAL, true)


            listener[0] = object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {

                    super.onScrolled(recyclerView, dx, dy)
                    // The first callback for this list is dropped, because RecyclerView can report
                    // onScrolled after its initial layout, and that would otherwise be copied
                    // across.
                    if (firstSync) {
                        firstSync = false
                        return
                    }
                    // Detaching the houses listener while scrolling the houses list keeps scrollBy
                    // from firing a callback that would scroll the floor list back, which would
                    // loop forever.
                    if (listener[1] != null) {
                        binding.housesRecycler.removeOnScrollListener(listener[1]!!)// 移除滑动监听，以防止死循环，待滑动完成后再绑定
                    }

                    // Pixel offsets are copied as they are, so rows stay aligned only while
                    // matching rows in the two lists share a height.
                    binding.housesRecycler.scrollBy(dx, dy)
                    if (listener[1] != null) {
                        binding.housesRecycler.addOnScrollListener(listener[1]!!)
                    }

                }
            }

            listener[1] = object : RecyclerView.OnScrollListener() {
                // Mirrors the floor listener in the other direction and has its own one-shot skip
                // flag.
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    if (secondSync) {
                        secondSync = false
                        return
                    }
                    if (null != listener[0]) {
                        binding.floorRecycler.removeOnScrollListener(listener[0]!!)
                    }
                    binding.floorRecycler.scrollBy(dx, dy)
                    if (null != listener[0]) {
                        binding.floorRecycler.addOnScrollListener(listener[0]!!)
                    }
                }
            }

            if (null != listener[0]) {
                // The array lets each listener refer to the other before both were assigned; by
                // this point both are set.
                binding.floorRecycler.addOnScrollListener(listener[0]!!)
            }
            if (null != listener[1]) {
                binding.housesRecycler.addOnScrollListener(listener[1]!!)
            }

            binding
        }, modifier = Modifier
            .fillMaxSize(),
    ) {
    }
}
