/*
 * Shows one follow record's image as a 75dp square, cropped to fill. Coil loads it through the
 * ambient image loader, and tapping it passes the image index and the record to PhotoOpenAction.
 */
package com.sohu.focus.customerfollowup.client.detail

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
import com.sohu.focus.customerfollowup.data.FollowListData
import com.sohu.focus.customerfollowup.widget.onFastClick

@Composable
fun FollowImageContent(
    url: String,
    index: Int,
    data: FollowListData
) {
    val context = LocalContext.current
    // Placeholder and error use the same drawable, so a failed load looks the same as one still
    // loading.
    val painter = rememberImagePainter(
        request = ImageRequest.Builder(context).data(url).apply {
            placeholder(R.drawable.placeholder_150_150)
            error(R.drawable.placeholder_150_150)
        }.build(),
        imageLoader = LocalImageLoader.current
    )
    Image(
        painter = painter,
        contentDescription = null,
        modifier = Modifier
            .size(75.dp)
            .onFastClick { PhotoOpenAction(index, data).invoke() },
        contentScale = ContentScale.Crop
    )
}
