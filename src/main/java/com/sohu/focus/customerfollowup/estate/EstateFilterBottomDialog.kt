/*
 * Shows a two-pane picker whose whole state is one remembered index into areaTree: the left column
 * lists every area and moves that index when one is tapped, and the right column lists the
 * children of the area at that index. Tapping a building calls onConfirm with the area at the
 * current index and that building, then asks for dismiss. Every close the fragment sees is
 * forwarded to the onDismiss lambda, so after a building tap onConfirm has already run by the time
 * it fires. The selected area and building only set the starting pane and the highlighting.
 */
package com.sohu.focus.customerfollowup.estate

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sohu.focus.customerfollowup.base.BaseDialogFragment
import com.sohu.focus.customerfollowup.data.estate.EstateArea
import com.sohu.focus.customerfollowup.data.estate.EstateBuilding
import com.sohu.focus.customerfollowup.databinding.DialogComposeBinding
import com.sohu.focus.customerfollowup.widget.onClick
import com.sohu.focus.customerfollowup.widget.theme.color_134AED
import com.sohu.focus.customerfollowup.widget.theme.color_222222
import com.sohu.focus.customerfollowup.widget.theme.color_666666
import com.sohu.focus.customerfollowup.widget.theme.color_EEEEEE
import com.sohu.focus.customerfollowup.widget.theme.color_F5F7FA
import com.sohu.focus.kernel.utils.CornerType
import com.sohu.focus.kernel.utils.ViewUtil

/**
 * 楼栋切换：areas on the left, the chosen area's buildings on the right. Tapping a building hands
 * the area and building to onConfirm and closes the sheet; onDismiss runs on every close.
 */
class EstateFilterBottomDialog(
    private val areaTree: List<EstateArea> = emptyList(),
    private val selectedArea: EstateArea = EstateArea(),
    private val selectedBuilding: EstateBuilding = EstateBuilding(),
    private val onDismiss: () -> Unit = {},
    private val onConfirm: (EstateArea, EstateBuilding) -> Unit = { _, _ -> }
) : BaseDialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Rebuilt by the system (a rotation, a restored process), it has lost its areas and callbacks: it closes.
        if (savedInstanceState != null) dismiss()
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Touching outside the sheet cancels it; the ?. call skips this when the fragment has no
        // dialog yet.
        dialog?.setCanceledOnTouchOutside(true)
        return DialogComposeBinding.inflate(inflater).apply {
            ViewUtil.setCorners(composeContent, CornerType.TOP, 10f)
            composeContent.setContent {
                Filter()
            }
        }.root
    }

    // onDismiss.invoke() reaches the constructor lambda, not this method, because the method needs
    // a DialogInterface argument; it runs after the base handling for any close, whether outside
    // touch, back or a building tap.
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismiss.invoke()
    }

    @Composable
    private fun Filter() {
        // Starts on the area of the current building, or on the first area when it is not found.
        val areaIndex = remember {
            // remember keeps the index across recompositions, so a tap on the left is not reset.
            // Example: area ids [5, 7, 9] with selectedArea.id 7 give index 1; id 3 is not found,
            // so indexOfFirst returns -1 and coerceAtLeast turns it into 0. An empty areaTree also
            // starts at 0.
            mutableStateOf(areaTree.indexOfFirst { it.id == selectedArea.id }.coerceAtLeast(0))
        }
        // The sheet is a fixed 450dp; the title and divider take their natural height and the
        // weighted Row below fills what is left.
        Column(modifier = Modifier.fillMaxWidth().height(450.dp).background(Color.White)) {
            Text(
                text = "切换楼栋",
                modifier = Modifier.padding(15.dp),
                color = color_222222,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold
            )
            Divider(color = color_EEEEEE, thickness = 0.5.dp)
            Row(modifier = Modifier.fillMaxWidth().weight(1f)) {
                // Both columns carry weight(1f), so areas and buildings each get half the width.
                LazyColumn(
                    modifier = Modifier.weight(1f).fillMaxHeight().background(color_F5F7FA)
                ) {
                    // The picked area is drawn white over the column's gray background with blue
                    // text; tapping an area only changes areaIndex, which recomposes both columns
                    // and leaves onConfirm untouched.
                    itemsIndexed(areaTree) { index, area ->
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .background(if (index == areaIndex.value) Color.White else Color.Transparent)
                                .onClick { areaIndex.value = index }
                                .padding(horizontal = 15.dp, vertical = 11.dp),
                            contentAlignment = Alignment.CenterStart
                        ) {
                            Text(
                                text = area.name,
                                color = if (index == areaIndex.value) color_134AED else color_666666,
                                fontSize = 13.sp,
                                maxLines = 2,
                                overflow = TextOverflow.Ellipsis
                            )
                        }
                    }
                }
                LazyColumn(modifier = Modifier.weight(1f).fillMaxHeight()) {
                    // getOrNull covers an empty areaTree, where index 0 does not exist, and
                    // orEmpty covers an area with no children; either way the right column is
                    // empty rather than failing.
                    items(areaTree.getOrNull(areaIndex.value)?.children.orEmpty()) { building ->
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .onClick {
                                    // The index can be read here without a bounds check because
                                    // this building was listed from the area at the same index.
                                    onConfirm(areaTree[areaIndex.value], building)
                                    dismiss()
                                }
                                .padding(horizontal = 15.dp, vertical = 11.dp)
                        ) {
                            // A building is highlighted by id alone, in whichever area is shown,
                            // not only in selectedArea.
                            Text(
                                text = building.name,
                                color = if (building.id == selectedBuilding.id) color_134AED else color_666666,
                                fontSize = 13.sp,
                                maxLines = 2,
                                overflow = TextOverflow.Ellipsis
                            )
                        }
                    }
                }
            }
        }
    }
}
