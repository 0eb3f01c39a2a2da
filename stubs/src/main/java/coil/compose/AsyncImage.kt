// Stand-in for Coil 2's coil.compose.AsyncImage; the app uses Coil 1.4 (its API throughout), which has no AsyncImage.
// Built on Coil 1.4's rememberImagePainter.
package coil.compose

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale

/** Loads model (a URL, file, resource ...) with the app's image loader and shows it. */
@Composable
fun AsyncImage(
    model: Any?,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    contentScale: ContentScale = ContentScale.Fit,
) {
    Image(
        painter = rememberImagePainter(model),
        contentDescription = contentDescription,
        modifier = modifier,
        contentScale = contentScale,
    )
}
