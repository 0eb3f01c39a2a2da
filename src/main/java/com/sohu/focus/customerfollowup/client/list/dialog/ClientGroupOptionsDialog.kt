/*
 * Builds a full-screen bottom sheet that reuses ClientFilterOptions to pick the conditions of a
 * custom group. It creates its own ClientFilterViewModel over the activity's ClientVM, seeded with
 * a copy of options. Because it passes no intercept checks, the defaults never block a choice. The
 * bar holds two buttons of equal weight: one only dismisses, and the other confirms through the
 * view model and calls onSave inside composeClick with an 800 ms time.
 */
package com.sohu.focus.customerfollowup.client.list.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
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
import androidx.compose.ui.unit.dp
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.client.list.ClientFilterViewModel
import com.sohu.focus.customerfollowup.client.list.ClientVM
import com.sohu.focus.customerfollowup.databinding.DialogComposeBinding
import com.sohu.focus.customerfollowup.widget.DisabledInteractionSource
import com.sohu.focus.customerfollowup.widget.composeClick
import com.sohu.focus.customerfollowup.widget.onClick
import com.sohu.focus.customerfollowup.widget.theme.color_134AED
import com.sohu.focus.customerfollowup.widget.theme.color_134AED_14
import com.sohu.focus.kernel.utils.CornerType
import com.sohu.focus.kernel.utils.ViewUtil

/**
 * Picks the conditions of a custom client group (自定义分组) with the filter sheet's options.
 * 保存 hands the chosen factors to onSave and leaves the sheet open (the caller closes it once the
 * group is added); 取消 closes it.
 */
class ClientGroupOptionsDialog(
    val hostActivity: FragmentActivity = FragmentActivity(),
    val isConsultant: Boolean = false,
    val options: Map<String, Any?> = emptyMap(),
    val filterBgVisible: Boolean = false,
    val onSave: (Map<String, Any?>) -> Unit = {}
) : DialogFragment() {

    // Uses the same provider lookup as ClientFilterDialog, so both sheets read the options held by
    // one ClientVM.
    private val clientVM by lazy { ViewModelProvider(hostActivity)[ClientVM::class.java] }

    // Unlike ClientFilterDialog, the whole filterFactorsMap goes out on save, null values
    // included, which matches onSave's Map<String, Any?>.
    val filterViewModel by lazy {
        ClientFilterViewModel(clientVM).apply { filterFactorsMap = options.toMutableMap() }
    }

    // Kept private here; the effect in ClientFilterOptions fills it with each title's first row.
    private val labelIndexMap = mutableMapOf<String, Int>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to come before the dialog is created, or it has no effect.
        setStyle(STYLE_NO_TITLE, R.style.BottomDialog)
        // Rebuilt by the system (a rotation, a restored process), it has lost its activity and callback: it closes.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.let { window ->
            window.attributes = window.attributes.apply {
                gravity = Gravity.BOTTOM
                width = WindowManager.LayoutParams.MATCH_PARENT
                height = WindowManager.LayoutParams.MATCH_PARENT
            }
            // The background is not dimmed unless filterBgVisible is set. No
            // setCanceledOnTouchOutside call is made here, so the 90dp spacer is the area to tap
            // to close.
            if (!filterBgVisible) window.setDimAmount(0f)
        }
        val binding = DialogComposeBinding.inflate(inflater)
        ViewUtil.setCorners(binding.composeContent, CornerType.TOP, 10f)
        binding.composeContent.setContent {
            Column(modifier = Modifier.fillMaxSize()) {
                Spacer(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(90.dp)
                        .onClick { dismiss() }
                )
                Column(modifier = Modifier
                    .weight(1f)
                    .background(Color.White, RoundedCornerShape(topStart = 10.dp, topEnd = 10.dp))) {
                    // The intercept parameters are left out, so their defaults return false for
                    // every option.
                    ClientFilterOptions(
                        filterViewModel = filterViewModel,
                        labelIndexMap = labelIndexMap,
                        fragmentManager = childFragmentManager,
                        onListItemClick = ListItemClick(this@ClientGroupOptionsDialog),
                        onPersonClick = LongListItemClick(this@ClientGroupOptionsDialog),
                        onMapItemClick = MapListItemClick(this@ClientGroupOptionsDialog),
                        onTimeClick = TimeLabelClickHandler(this@ClientGroupOptionsDialog),
                        onOptionsChange = OptionsListSetter(this@ClientGroupOptionsDialog),
                    )
                    Card {
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(80.dp)
                                .padding(horizontal = 15.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // Dismissing drops this dialog's view model along with the edits made
                            // in it.
                            Button(
                                onClick = { dismiss() },
                                modifier = Modifier
                                    .weight(1f)
                                    .height(44.dp),
                                interactionSource = remember { DisabledInteractionSource() },
                                elevation = null,
                                shape = RoundedCornerShape(2.dp),
                                colors = ButtonDefaults.buttonColors(backgroundColor = color_134AED_14),
                                content = ClientGroupOptionsDialogComposables.`lambda-1`
                            )
                            // 10dp gap between the two equally weighted buttons.
                            Spacer(modifier = Modifier.width(10.dp))
                            Button(
                                onClick = composeClick(time = 800L) {
                                    // onFilterConfirm runs before filterFactorsMap is read, and
                                    // the map reaches onSave with its null entries intact.
                                    filterViewModel.onFilterConfirm()
                                    onSave(filterViewModel.filterFactorsMap)
                                },
                                modifier = Modifier
                                    .weight(1f)
                                    .height(44.dp),
                                interactionSource = remember { DisabledInteractionSource() },
                                elevation = null,
                                shape = RoundedCornerShape(2.dp),
                                colors = ButtonDefaults.buttonColors(backgroundColor = color_134AED),
                                content = ClientGroupOptionsDialogComposables.`lambda-2`
                            )
                        }
                    }
                }
            }
        }
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Sets the full-screen size on the window once it is showing, as
        // ClientFilterDialog.onStart does.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }
}
