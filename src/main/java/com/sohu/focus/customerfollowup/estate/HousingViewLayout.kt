/*
 * Displays an estate's structure list inside a Compose screen as two vertical RecyclerViews that
 * scroll together. A null list value shows an error page with retry; observeAsState also gives
 * null before any value arrives. An empty list shows an empty view; otherwise a view-binding
 * layout is inflated. Its update block fills a floor list and a houses list from the same data and
 * copies each scroll of one list onto the other.
 */
package com.sohu.focus.customerfollowup.estate

import android.graphics.Paint
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidViewBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.VERTICAL
import com.sohu.focus.customerfollowup.databinding.FragmentEstateViewBinding
import com.sohu.focus.customerfollowup.estate.adapter.FloorAdapter
import com.sohu.focus.customerfollowup.estate.adapter.HousesAdapter
import com.sohu.focus.kernel.utils.ScreenUtil
import kotlin.math.max

@Composable
fun HousingViewLayout(viewModel: EstateVM, onRetry: () -> Unit = {}) {
    val houseList = viewModel.structureList.observeAsState()
    val structureList = houseList.value
    if (structureList == null) {
        PageErrorView {
            onRetry()
        }
    } else {
        if (structureList.isEmpty()) {
            EmptyView()
        } else {
            val context = LocalContext.current
            AndroidViewBinding(
                { inflater, _, _ -> FragmentEstateViewBinding.inflate(inflater) },
                Modifier.fillMaxSize()
            ) {
                val paint = Paint().apply {
                    textSize = ScreenUtil.getSp2px(13)
                }
                var labelWidth = 0
                structureList.forEach {
                    labelWidth = max(
                        labelWidth,
                        paint.measureText(it.name).toInt()
                    )
                }

                // Each listener ignores its first scroll callback
                var scrolled1 = true
                var scrolled2 = true

                // These are declared before either listener exists so each listener's body can
                // reach the other one, which is assigned later.
                var floorListener: RecyclerView.OnScrollListener? = null
                var structureListener: RecyclerView.OnScrollListener? = null

                // The update block can run again on recomposition, so old listeners are cleared
                // first; otherwise each run would add another pair and every scroll would be
                // copied several times.
                floorRecycler.clearOnScrollListeners()
                housesRecycler.clearOnScrollListeners()
                val floorAdapter = FloorAdapter(
                    context,
                    houseList.value
                ).also {
                    floorRecycler.adapter = it
                }

                val housesAdapter =
                    HousesAdapter(
                        context,
                        houseList.value
                    ).also {
                        housesRecycler.adapter = it
                    }

                // Both managers use the same reverse layout, so copied pixel offsets move the two
                // lists in the same direction.
                floorRecycler.layoutManager = LinearLayoutManager(context, VERTICAL, true)
                housesRecycler.layoutManager = LinearLayoutManager(context, VERTICAL, true)

                floorListener = object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        super.onScrolled(recyclerView, dx, dy)
                        if (scrolled1) {
                            scrolled1 = false
                            return
                        }

                        // The houses listener is detached while the scroll is copied, because
                        // scrollBy fires onScrolled on housesRecycler, which would send the same
                        // dy back to floorRecycler again and again. With the listener detached,
                        // dragging the floor list by dy=40 moves the houses list by 40 exactly
                        // once.
                        structureListener?.let { housesRecycler.removeOnScrollListener(it) }
                        housesRecycler.scrollBy(dx, dy)
                        structureListener?.let { housesRecycler.addOnScrollListener(it) }
                    }

                }

                structureListener = object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        super.onScrolled(recyclerView, dx, dy)
                        if (scrolled2) {
                            scrolled2 = false
                            return
                        }
                        // This mirrors the floor listener, detaching the floor listener while the
                        // scroll is copied.
                        floorListener?.let { floorRecycler.removeOnScrollListener(it) }
                        floorRecycler.scrollBy(dx, dy)
                        floorListener?.let { floorRecycler.addOnScrollListener(it) }
                    }
                }
                // The listeners are attached only once both objects exist.
                floorListener?.let { floorRecycler.addOnScrollListener(it) }
                structureListener?.let { housesRecycler.addOnScrollListener(it) }

            }
        }
    }
}
