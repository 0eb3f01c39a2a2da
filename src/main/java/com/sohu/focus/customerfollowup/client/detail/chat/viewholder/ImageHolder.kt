/*
 * Shows an image message. Glide loads msg.url into a custom target that sets the placeholder and
 * error drawables itself. On success, it scales the image to the view's width and rounds the
 * corners. Tapping the image opens a one-item preview of the same URL through PictureSelector,
 * using a Glide-based engine and this app's preview fragment.
 */
package com.sohu.focus.customerfollowup.client.detail.chat.viewholder

import android.graphics.drawable.Drawable
import android.widget.ImageView

import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import androidx.core.graphics.drawable.toBitmap

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.client.detail.chat.FeedViewManager
import com.sohu.focus.customerfollowup.data.ChatItem
import com.sohu.focus.customerfollowup.databinding.LayoutChatListBinding
import com.sohu.focus.customerfollowup.picture.GlideEngine
import com.sohu.focus.customerfollowup.picture.PicturePreviewFragment
import com.sohu.focus.customerfollowup.player.feed.FeedPlayerManager
import com.sohu.focus.kernel.utils.ScreenUtil

class ImageHolder(
    binding: LayoutChatListBinding,
    playerManager: FeedPlayerManager? = null,
    playerViewManger: FeedViewManager? = null
) : ChatContentHolder(binding, playerManager) {
    private val msgImage: ImageView = binding.root.findViewById<ImageView>(R.id.msg_body_image)!!

    override fun layoutVariableViews(msg: ChatItem, position: Int) {
        val context = msgImage.context
        // Glide receives a placeholder and an error image here, and the target's callbacks also
        // set the same drawables directly on the view.
        val options = RequestOptions().placeholder(R.drawable.bg_chat_list_default)
            .error(R.drawable.bg_chart_list_error)
        // A custom target is used instead of loading straight into the view, so the bitmap can be
        // resized and rounded before display.
        val target = object : CustomViewTarget<ImageView, Drawable>(msgImage) {
            override fun onResourceLoading(placeholder: Drawable?) {
                msgImage.setImageResource(R.drawable.bg_chat_list_default)
            }

            // Only logs the view size; the view keeps whatever image it currently shows.
            override fun onResourceCleared(placeholder: Drawable?) {
                println("onResourceCleared imageview width ${msgImage.width} height ${msgImage.height}")
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                msgImage.setImageResource(R.drawable.bg_chart_list_error)
            }

            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                // Scale the image to the view's width, keeping its aspect ratio, and round the corners.
                val scale = resource.intrinsicWidth * 1.0 / msgImage.width
                val bitmap = resource.toBitmap(msgImage.width, (resource.intrinsicHeight / scale).toInt())
                val drawable = RoundedBitmapDrawableFactory.create(context.resources, bitmap)
                drawable.cornerRadius = ScreenUtil.getDp2px(4)
                msgImage.setImageDrawable(drawable)
            }
        }
        // Glide.with(view) scopes the request to the Fragment or Activity holding the row.
        Glide.with(binding.root).load(msg.url).apply(options).into(target)
        // The listener is replaced on every bind, so it always previews the URL of the message
        // currently bound.
        msgImage.setOnClickListener {
            // The preview list holds only this message's URL wrapped as a LocalMedia, index 0
            // opens it, and the download action is hidden.
            PictureSelector.create(msgImage.context).openPreview().isHidePreviewDownload(true).setImageEngine(GlideEngine.createGlideEngine())
                .setInjectActivityPreviewFragment { PicturePreviewFragment.newInstance() }
                .startActivityPreview(0, false, ArrayList(listOf(msg.url).map { LocalMedia.generateHttpAsLocalMedia(it) })
                )
        }

    }

    override fun getVariableLayout(): Int {
        return R.layout.chat_adapter_content_image
    }

}
