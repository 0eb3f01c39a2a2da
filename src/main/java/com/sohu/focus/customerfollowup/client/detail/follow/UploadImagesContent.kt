/*
 * Renders one 65 dp tile for each URL in uploadUrls and, after them, an add tile while the list
 * holds fewer than 20 entries. invoke emits these boxes without a layout of its own, so the
 * calling row, column or flow layout arranges them. Each tile loads its picture through Coil with
 * the ambient image loader, and a small top-end badge hands that tile's URL to UploadImageDelete.
 * Compose recomposes the tiles when a new value is assigned to uploadUrls.value, but it does not
 * observe changes made in place to the existing ArrayList.
 */
package com.sohu.focus.customerfollowup.client.detail.follow

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil.compose.LocalImageLoader
import coil.compose.rememberImagePainter

import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.widget.IconText
import com.sohu.focus.customerfollowup.widget.onClick
import com.sohu.focus.customerfollowup.widget.onFastClick
import com.sohu.focus.customerfollowup.widget.theme.color_000000_60
import com.sohu.focus.customerfollowup.widget.theme.color_BBBBBB
import com.sohu.focus.customerfollowup.widget.theme.color_D2D2D2
import com.sohu.focus.customerfollowup.widget.theme.color_E5E5E5
import com.sohu.focus.customerfollowup.widget.theme.color_F5F7FA

/**
 * Holds no state of its own; the constructor values are passed straight on to the click handlers,
 * so display and handlers share the same MutableState instances.
 */
class UploadImagesContent(
    private val uploadUrls: MutableState<ArrayList<String>?>,
    private val activity: AddClientFollowActivity,
    private val requireUploadImage: MutableState<Boolean>
) {
    @Composable
    operator fun invoke() {

        // A null list draws no image tiles and counts as size 0 below, so only the add tile
        // appears; duplicate URLs give duplicate tiles that pass the same string to
        // UploadImageDelete.
        uploadUrls.value?.forEach { templatePicUrl ->
            Box(modifier = Modifier
                    .size(65.dp)
                    .background(color = color_D2D2D2, shape = RoundedCornerShape(1.dp))
                .onFastClick(UploadImageClick(uploadUrls, activity)), contentAlignment = Alignment.TopStart) {
                // The inner box adds a 0.5 dp border and a clip over the gray background, so the
                // cropped image keeps the 1 dp rounded corners.
                Box(modifier = Modifier
                    .fillMaxSize()
                    .border(
                        width = 0.5.dp,
                        color = color_E5E5E5, shape = RoundedCornerShape(1.dp)
                    )
                    .clip(shape = RoundedCornerShape(1.dp)), contentAlignment = Alignment.TopStart) {
                    // Placeholder and error use one drawable, so a tile looks the same while
                    // loading and after a failed load; Crop fills the square and cuts off what
                    // overflows from non-square images.
                    Image(
                        painter = rememberImagePainter(
                            data = templatePicUrl,
                            imageLoader = LocalImageLoader.current,
                            builder = {
                                placeholder(R.drawable.placeholder_130_130)
                                error(R.drawable.placeholder_130_130)
                            }),
                        contentDescription = null,
                        modifier = Modifier
                            .fillMaxSize()
                            .clip(shape = RoundedCornerShape(1.dp)),
                        contentScale = ContentScale.Crop
                    )
                }
                // Declared after the image box so it draws on top; align(TopEnd) puts the 16 dp
                // badge in the corner despite the outer TopStart alignment.
                Box(
                    modifier = Modifier
                        .background(
                            color = color_000000_60,
                            shape = RoundedCornerShape(1.dp)
                        )
                        .size(16.dp)
                        .align(Alignment.TopEnd)
                        .onClick(UploadImageDelete(activity, templatePicUrl, requireUploadImage)),
                    contentAlignment = Alignment.Center
                ) {
                    IconText(
                        text = "\ue914", style = TextStyle(
                            color = Color.White,
                            fontSize = 12.sp
                        )
                    )
                }
            }
        }

        // The add button is shown only while fewer than 20 images are uploaded
        if ((uploadUrls.value?.size ?: 0) < 20) {
            // With 19 URLs the check 19 < 20 shows this tile, and at 20 it is hidden; its handler
            // receives the same three values as the other tiles.
            Box(
                modifier = Modifier
                        .size(65.dp)
                        .background(color = color_F5F7FA, shape = RoundedCornerShape(1.dp))
                .onFastClick(ShowImagePickerSheet(activity, uploadUrls, requireUploadImage)),
                contentAlignment = Alignment.Center
            ) {
                IconText(
                    text = "\ue915", style = TextStyle(
                        color = color_BBBBBB,
                        fontSize = 16.sp
                    )
                )
            }
        }
    }
}
