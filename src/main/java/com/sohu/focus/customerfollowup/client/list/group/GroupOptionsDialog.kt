/*
 * Shows a popup under anchorView for picking a custom group's filter conditions. showFilter copies
 * the given conditions into filterViewModel.filterFactorsMap, renders ClientFilterOptions with a
 * cancel and a save button below it in a new ComposeView, and sets that as the content of the one
 * FilterView. Cancel only closes the popup. Save passes the map as it stands at tap time to
 * onConfirm and leaves the popup open. ClientVM comes from the activity's ViewModelProvider, so it
 * is the instance other code gets from the same activity. labelIndexMap and lastClickTime are
 * fields, so they last across repeated showFilter calls on one instance.
 */
package com.sohu.focus.customerfollowup.client.list.group

import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.sohu.focus.customerfollowup.client.list.ClientFilterViewModel
import com.sohu.focus.customerfollowup.client.list.ClientVM
import com.sohu.focus.customerfollowup.client.list.dialog.ClientFilterOptions
import com.sohu.focus.customerfollowup.widget.DisabledInteractionSource
import com.sohu.focus.customerfollowup.widget.FilterView
import com.sohu.focus.customerfollowup.widget.theme.color_134AED
import com.sohu.focus.customerfollowup.widget.theme.color_134AED_14
import com.sohu.focus.kernel.utils.CornerType
import com.sohu.focus.kernel.utils.ViewUtil
import kotlin.jvm.internal.Ref

/**
 * The conditions of a custom group, picked in a popup under anchorView with the client filter's
 * options (see MyGroupDialog). 保存 confirms the factors and hands them to the showFilter callback;
 * the caller dismisses the popup once the group is saved.
 */
class GroupOptionsDialog(val activity: FragmentActivity, private val anchorView: View) {

    /**
     * Looked up only when filterViewModel is first read.
     */
    private val clientVM by lazy { ViewModelProvider(activity)[ClientVM::class.java] }

    /**
     * Created once and reused by every showFilter call, so any state it holds besides
     * filterFactorsMap carries over between shows.
     */
    val filterViewModel by lazy { ClientFilterViewModel(clientVM) }

    /**
     * Created once; each showFilter replaces its content view instead of making a new popup.
     */
    val filterView by lazy { FilterView(activity, anchorView) }

    /**
     * Handed to ClientFilterOptions, which fills and reads it; being a field, it survives
     * recomposition and repeated shows.
     */
    private val labelIndexMap = mutableMapOf<String, Int>()

    /**
     * A mutable long box passed by reference to the save handler, so the handler and this dialog
     * share one value that outlives recomposition and each showFilter call.
     */
    private val lastClickTime = Ref.LongRef()

    /**
     * Safe to call again while the popup is reused: each call replaces both the conditions in
     * filterViewModel and the whole content view.
     */
    fun showFilter(options: Map<String, Any?>, onConfirm: (Map<String, Any?>) -> Unit) {
        // Copied, so edits made in the popup never touch the caller's map; they only leave through
        // onConfirm.
        filterViewModel.filterFactorsMap = options.toMutableMap()
        val composeView = ComposeView(activity)
        // Only the bottom corners are rounded, because the popup hangs below anchorView.
        ViewUtil.setCorners(composeView, CornerType.BOTTOM, 10f)
        composeView.setContent {
            Column(modifier = Modifier
                .fillMaxSize()
                .background(Color.White)) {
                // Each handler gets this dialog instance, whose activity, filterViewModel and
                // filterView are public.
                ClientFilterOptions(
                    filterViewModel = filterViewModel,
                    labelIndexMap = labelIndexMap,
                    fragmentManager = activity.supportFragmentManager,
                    onListItemClick = ListItemClickHandler(this@GroupOptionsDialog),
                    onPersonClick = LongListItemClickHandler(this@GroupOptionsDialog),
                    onMapItemClick = MapItemClickHandler(this@GroupOptionsDialog),
                    onTimeClick = TimeItemClickHandler(this@GroupOptionsDialog),
                    onOptionsChange = OptionsListUpdater(this@GroupOptionsDialog),
                )
                Card {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(80.dp)
                            .padding(horizontal = 15.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Selections already made stay in filterViewModel, but the next showFilter
                        // overwrites filterFactorsMap from its options argument.
                        Button(
                            onClick = { filterView.dismiss() },
                            modifier = Modifier
                                .weight(1f)
                                .height(44.dp),
                            interactionSource = remember { DisabledInteractionSource() },
                            elevation = null,
                            shape = RoundedCornerShape(2.dp),
                            colors = ButtonDefaults.buttonColors(backgroundColor = color_134AED_14),
                            content = cancelButtonText
                        )
                        Spacer(modifier = Modifier.width(10.dp))
                        // Gets an 800 ms interval and the shared lastClickTime box, plus this
                        // dialog instance.
                        Button(
                            onClick = DebouncedConfirmClickWithAction(800L, lastClickTime, this@GroupOptionsDialog) {
                                // Reads filterFactorsMap at tap time, so it picks up every change
                                // made since showFilter.
                                onConfirm(filterViewModel.filterFactorsMap)
                            },
                            modifier = Modifier
                                .weight(1f)
                                .height(44.dp),
                            interactionSource = remember { DisabledInteractionSource() },
                            elevation = null,
                            shape = RoundedCornerShape(2.dp),
                            colors = ButtonDefaults.buttonColors(backgroundColor = color_134AED),
                            content = saveButtonText
                        )
                    }
                }
            }
        }
        // MATCH_PARENT in both directions, so the content fills the popup.
        filterView.setContentView(
            composeView,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
        filterView.show()
    }

    /**
     * Sets the open window's focusable flag; update() follows so the window that is already
     * showing picks up the change.
     */
    fun changeFocusable(focusable: Boolean) {
        filterView.window.isFocusable = focusable
        filterView.window.update()
    }

    fun dismiss() {
        filterView.dismiss()
    }
}
