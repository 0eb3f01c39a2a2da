/*
 * Composable content that draws the client's avatar from its image data, cropped to fill its
 * bounds, with 4 dp padding.
 */
package com.sohu.focus.customerfollowup.client.detail

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil.compose.rememberImagePainter
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.data.ClientDetail

private class AvatarImageContent(private val clientDetailInfo: ClientDetail?) : @Composable () -> Unit by {
    Image(
            painter = rememberImagePainter(data = clientDetailInfo?.avatar) {
                // A null detail or avatar gives null data; the default consultant image shows
                // while the image loads and also replaces a failed load.
                placeholder(R.drawable.img_default_avatar_consultant)
                error(R.drawable.img_default_avatar_consultant)
            },
            contentDescription = null,
            modifier = Modifier.padding(4.dp),
            contentScale = ContentScale.Crop)
}
