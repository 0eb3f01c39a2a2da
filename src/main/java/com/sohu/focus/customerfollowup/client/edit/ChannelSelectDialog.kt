/*
 * Shows a bottom-sheet dialog that lists the channels held by the host activity's ClientInfoVM,
 * grouped under each group's name, and reports the tapped channel's name through a callback. The
 * companion's show stores the callback on a new instance and then shows it. onCreate sets the
 * style. onCreateView docks the window at the bottom and builds Compose content that observes
 * vm.channels. onStart widens the window, so the sheet spans the screen.
 */
package com.sohu.focus.customerfollowup.client.edit

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.databinding.DialogComposeBinding
import com.sohu.focus.customerfollowup.widget.onClick
import com.sohu.focus.customerfollowup.widget.theme.color_222222
import com.sohu.focus.customerfollowup.widget.theme.color_666666
import com.sohu.focus.customerfollowup.widget.theme.color_999999
import com.sohu.focus.kernel.utils.CornerType
import com.sohu.focus.kernel.utils.ViewUtil

/**
 * Picks a client's channel (获客渠道) among the channels the form's ClientInfoVM loaded, grouped
 * by their parent; the picked channel's name goes to onSelected.
 */
class ChannelSelectDialog : DialogFragment() {

    companion object {
        /**
         * Builds a new dialog on every call and sets the callback before show, so each open has
         * its own callback and nothing carries over from an earlier pick.
         */
        fun show(manager: FragmentManager, onSelected: (String) -> Unit) {
            ChannelSelectDialog().apply { this.onSelected = onSelected }.show(manager, "ChannelSelectDialog")
        }
    }

    /**
     * The callback is held only in this field and not in the fragment's arguments, so an instance
     * the FragmentManager re-creates starts with this empty default.
     */
    private var onSelected: (String) -> Unit = {}
    /**
     * activityViewModels returns the ViewModel scoped to the host activity, so the dialog reads
     * the same channels the form screen loaded instead of starting a load of its own.
     */
    private val vm: ClientInfoVM by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // STYLE_NO_TITLE removes the dialog's title bar, and R.style.BottomDialog supplies the
        // window theme.
        setStyle(STYLE_NO_TITLE, R.style.BottomDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Docks the window to the bottom edge. The safe calls skip this when the fragment has no
        // dialog, for example when it is embedded as a plain fragment.
        dialog?.window?.setGravity(Gravity.BOTTOM)
        val binding = DialogComposeBinding.inflate(inflater)
        // Rounds only the top corners of the Compose host by 10f, so the sheet looks attached to
        // the bottom of the screen.
        ViewUtil.setCorners(binding.composeContent, CornerType.TOP, 10f)
        binding.composeContent.setContent {
            // observeAsState gives null until the LiveData has a value and recomposes on each
            // change, so channels that arrive after the dialog opens still appear.
            val channels by vm.channels.observeAsState()
            // Height is capped at 480dp and the column scrolls inside that cap, so a long channel
            // list cannot push the sheet past the screen.
            Column(
                modifier = Modifier
                    .background(Color.White)
                    .fillMaxWidth()
                    .heightIn(max = 480.dp)
                    .verticalScroll(rememberScrollState())
                    .padding(vertical = 10.dp)
            ) {
                Text(
                    text = "选择获客渠道",
                    color = color_222222,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    modifier = Modifier.padding(15.dp)
                )
                // Covers both a list that is not loaded yet (null) and an empty one. In the null
                // case the forEach below also draws nothing, so only this message shows.
                if (channels.isNullOrEmpty()) {
                    Text(text = "暂无渠道", color = color_999999, fontSize = 14.sp, modifier = Modifier.padding(15.dp))
                }
                // Each group renders as a grey header with no click handler, followed by its child
                // channels. Only the children can be picked.
                channels?.forEach { group ->
                    Text(text = group.name, color = color_999999, fontSize = 13.sp, modifier = Modifier.padding(horizontal = 15.dp, vertical = 8.dp))
                    group.child.forEach { channel ->
                        Text(
                            text = channel.name,
                            color = color_666666,
                            fontSize = 14.sp,
                            modifier = Modifier
                                .fillMaxWidth()
                                .onClick {
                                    // Dismisses first and then calls back with only the name. The
                                    // caller has to map the name back to a channel value, as
                                    // ClientBaseInfoForm does by searching every group's children.
                                    dismiss()
                                    onSelected(channel.name)
                                }
                                .padding(horizontal = 25.dp, vertical = 10.dp)
                        )
                    }
                }
            }
        }
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Set in onStart, once the dialog's window is showing, so the full-width, content-high
        // layout applies to the visible window rather than being replaced when the window is first
        // laid out.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
