/*
 * Shows a trace image as a 75 dp square cropped thumbnail loaded with Coil, and opens the full
 * image preview when tapped. The painter comes from the composition's image loader and a request
 * built from url, and onFastClick sends taps to an OpenImagePreviewAction over the trace data.
 */
package com.sohu.focus.customerfollowup.client.detail

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp

import coil.compose.LocalImageLoader
import coil.compose.rememberImagePainter
import coil.request.ImageRequest

import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.data.TraceListData
import com.sohu.focus.customerfollowup.widget.onFastClick

internal class TraceItemImage(
    private val url: String,
    private val data: TraceListData,
    private val context: Context
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Uses the ImageLoader provided through the composition rather than creating one per
        // image.
        val imageLoader = LocalImageLoader.current
        val localContext = LocalContext.current
        // The request is built from the composition's context, while the preview action below gets
        // the constructor's context.
        val request = ImageRequest.Builder(localContext)
            .data(url)
            .placeholder(R.drawable.placeholder_150_150) // 加载中
            .error(R.drawable.placeholder_150_150) // 加载错误
            .build()
        // The placeholder and error drawables are the same, so a failed load looks the same as one
        // still in progress.
        val painter = rememberImagePainter(request, imageLoader)
        // Crop fills the square and trims any overflow; a tap needs data.traceExtInfo.imageList to
        // be non-null, or the preview action throws.
        Image(
            painter = painter,
            contentDescription = null,
            modifier = Modifier
                .size(75.dp)
                .onFastClick(OpenImagePreviewAction(data, context)),
            contentScale = ContentScale.Crop
        )
    }

}
