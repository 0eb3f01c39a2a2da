/*
 * Shows a client page as a Compose view: one full-width image that scrolls vertically, with a
 * fixed add icon floating in the bottom-right corner. The view holds no state or data beyond the
 * two drawables.
 */
package com.sohu.focus.customerfollowup.guest

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.base.BaseFragment

class GuestClientFragment : BaseFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // requireContext throws if the fragment is not attached, which cannot happen during
        // onCreateView.
        val context = requireContext()
        val composeView = ComposeView(context)
        composeView.setContent {
            ImageContent()
        }
        return composeView
    }

    @Composable
    private fun ImageContent() {
        // Box stacks its children in order, so the icon declared after the column is drawn over
        // the scrolling image and stays put while it scrolls.
        Box(modifier = Modifier.fillMaxSize()) {
            Column(modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())) {
                Box(modifier = Modifier.fillMaxWidth()) {
                    // FillWidth scales the image to the screen width while keeping its aspect
                    // ratio, so a tall image becomes taller than the screen and the verticalScroll
                    // above lets it be read fully.
                    Image(
                        painter = painterResource(R.drawable.image_client),
                        contentDescription = null,
                        contentScale = ContentScale.FillWidth,
                        modifier = Modifier.fillMaxWidth()
                    )
                }
            }
            // Padding comes after size, so the box stays 72dp and the icon is drawn in the
            // remaining 62dp area, 10dp in from the right and bottom edges.
            Image(
                painter = painterResource(R.drawable.icon_add_group),
                contentDescription = null,
                contentScale = ContentScale.Inside,
                modifier = Modifier
                    .size(72.dp)
                    .align(Alignment.BottomEnd)
                    .padding(end = 10.dp, bottom = 10.dp)
            )
        }
    }
}
