/*
 * Builds a Compose view inside a classic fragment to draw a single drawable whose resource id
 * comes from the fragment arguments. The secondary constructor writes that id and the lazy
 * property reads it back when the view is first composed. Vertical scrolling is switched on only
 * for two specific drawables, so any other image stays fixed in place.
 */
package com.sohu.focus.customerfollowup.guest

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.core.os.bundleOf
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.base.BaseFragment

/**
 * Shows one drawable scaled to the fragment's full width, for use as a page in the statistics
 * pager. The resource id is kept in the arguments, so a page the system rebuilds shows it again.
 */
class ImageContainerFragment() : BaseFragment() {

    /**
     * Only the argument bundle carries the id, so the no-argument primary constructor stays usable
     * when the system recreates the fragment and the page still finds its image.
     */
    constructor(imageResource: Int) : this() {
        arguments = bundleOf("imageResource" to imageResource)
    }

    /**
     * Read once, on first access during composition; requireArguments throws if the fragment was
     * built without arguments, and getInt yields 0 when a bundle exists but lacks the key.
     */
    val imageResource: Int by lazy { requireArguments().getInt("imageResource") }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view is created fresh on each onCreateView call, and its content reads imageResource
        // only when it is composed.
        return ComposeView(requireContext()).apply {
            setContent {
                ImageContent()
            }
        }
    }

    @Composable
    private fun ImageContent() {
        // The second verticalScroll argument is the enabled flag: true only for image_indicator or
        // image_statistics, so any other id gives a column that ignores drags.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(
                    rememberScrollState(),
                    imageResource == R.drawable.image_indicator || imageResource == R.drawable.image_statistics
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.TopStart
            ) {
                // FillWidth keeps the aspect ratio: a 1080x2000 drawable shown 540 wide is drawn
                // 1000 high, and that height is what the column scrolls through.
                val painter: Painter = painterResource(imageResource)
                Image(
                    painter = painter,
                    contentDescription = null,
                    contentScale = ContentScale.FillWidth,
                    modifier = Modifier.fillMaxWidth(),
                )
            }
        }
    }

}
