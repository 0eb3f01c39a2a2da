/*
 * Shows a small centered dialog whose window is made transparent, undimmed and wrap-sized in
 * onCreateView, then filled with Compose content through the inflated binding. The content is a
 * dark 115 by 110 dp panel with a white loading icon that spins without end above a fixed label.
 * Back press or a touch outside the panel dismisses it.
 */
package com.sohu.focus.customerfollowup.workcard.ui.dialog

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.databinding.DialogComposeBinding
import com.sohu.focus.customerfollowup.widget.theme.Color_000000_80
import com.sohu.focus.kernel.utils.CornerType
import com.sohu.focus.kernel.utils.ViewUtil

class WifiLoadingDialog : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // A transparent window background means only the panel drawn by Content shows, so the
        // corners rounded below are not hidden behind the dialog's own frame.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))

        // Requesting a window feature must happen before the dialog's content is set, so it
        // belongs here and not later in the lifecycle.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.setCancelable(true)
        dialog?.setCanceledOnTouchOutside(true)

        // Precondition: the fragment is shown as a dialog, so dialog and its window are non-null
        // here; otherwise the !! operators throw.
        val attributes: WindowManager.LayoutParams = dialog!!.window!!.attributes
        attributes.gravity = Gravity.CENTER
        // WRAP_CONTENT on both axes lets the window take the panel's fixed 115 by 110 dp size.
        attributes.width = WindowManager.LayoutParams.WRAP_CONTENT
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
        // Reassigning the attributes to the window applies the gravity and size changes.
        dialog!!.window!!.attributes = attributes
        // A dim amount of 0 leaves the screen behind the dialog at full brightness.
        dialog!!.window!!.setDimAmount(0F)
        val binding = DialogComposeBinding.inflate(inflater)
        // Rounds all four corners of the root view with a radius of 10 before the Compose content
        // is attached.
        ViewUtil.setCorners(binding.root, CornerType.ALL, 10)
        binding.composeContent.setContent {
            Content()
        }
        return binding.root
    }

    /**
     * This override and the next two only delegate to super and add no behavior.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        super.show(manager, tag)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
    }

    /**
     * Builds the panel: a centered column holding the rotating icon box and then the label box,
     * each with 15 dp side padding.
     */
    @Composable
    fun Content() {
        Column(
            modifier = Modifier
                .width(115.dp)
                .height(110.dp)
                .background(color = Color_000000_80),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Box(
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 15.dp)
                    .padding(top = 20.dp),
                contentAlignment = Alignment.Center
            ) {
                // The remembered transition keeps running across recompositions, so the spin does
                // not restart when Content recomposes.
                val infiniteTransition = rememberInfiniteTransition()
                // The angle rises linearly from 0 to 360 over 1500 ms and then restarts, giving
                // one full turn every 1.5 s, or 240 degrees per second. Because 360 and 0 look the
                // same, the restart shows no jump.
                val angle by infiniteTransition.animateFloat(
                    initialValue = 0f,
                    targetValue = 360f,
                    animationSpec = infiniteRepeatable(
                        animation = tween(durationMillis = 1500, easing = LinearEasing)
                    )
                )
                Icon(
                    painter = painterResource(id = R.drawable.loading),
                    contentDescription = null,
                    modifier = Modifier
                        .size(35.dp)
                        .graphicsLayer {
                            // Reading angle inside the graphicsLayer block applies the rotation at
                            // draw time, so each frame updates the layer without recomposing the
                            // Icon.
                            rotationZ = angle
                        },
                    tint = Color.White
                )
            }
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 15.dp)
                    .padding(top = 15.dp),
                contentAlignment = Alignment.Center
            ) {
                // The label is a literal string, not a string resource.
                Text(
                    text = "\u626b\u63cf\u9644\u8fd1\u7f51\u7edc",
                    color = Color.White,
                    fontSize = 14.sp,
                    textAlign = TextAlign.Center,
                    lineHeight = 21.sp
                )
            }
        }
    }
}
