package com.sohu.focus.customerfollowup.player.entity

/**
 * A video the player can fetch (see GetVideoInfoListListener): its id and the URL it plays from.
 */
data class VideoInfo(val fileId: String = "", val url: String = "")
