/*
 * Plays one sound at a time from a Uri through a single shared MediaPlayer, routed to the
 * earpiece, and reports playback position to one listener. startPlay builds and prepares a fresh
 * player, starts it once prepared, and starts a Timer that reports currentPosition every 100 ms.
 * pausePlay, resumePlay and stopPlay act on the same player and timer fields. Completion or
 * stopPlay cancels the timer and releases the player, leaving both null for the next startPlay.
 */
package com.sohu.focus.customerfollowup.widget

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import java.io.IOException
import java.util.Timer
import java.util.TimerTask

object PlayerSoundManager {
    interface FocusPlayListener {
        fun onTimeUpdate(mills: Long)
        fun onPlayCompleted()
    }

    internal var mediaPlayer: MediaPlayer? = null
    internal var listener: FocusPlayListener? = null
    private var timer: Timer? = null

    private var audioManager: AudioManager? = null

    fun startPlay(context: Context, soundUri: Uri, listener: FocusPlayListener?) {
        audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        audioManager?.mode = AudioManager.MODE_IN_COMMUNICATION
        //关闭扬声器
        audioManager?.isSpeakerphoneOn = false
        //把声音设定成Earpiece（听筒）出来，设定为正在通话中

        this.listener = listener
        // The listener is replaced before this check, so a call made during playback leaves that
        // playback running but sends its callbacks to the new listener.
        if (mediaPlayer != null) {
            if (mediaPlayer?.isPlaying == true) {
                return
            }
        }

        // A new player is built whenever nothing is playing; a paused or prepared one still held
        // in mediaPlayer is released first.
        timer?.cancel()
        timer = null
        mediaPlayer?.release()
        mediaPlayer = MediaPlayer().apply {
            setAudioAttributes(
                AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .build()
            )
        }

        try {
            mediaPlayer?.setDataSource(context, soundUri)
            mediaPlayer?.prepareAsync()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        mediaPlayer?.setOnPreparedListener {
            mediaPlayer?.start()
        }
        startTimer()
        mediaPlayer?.setOnCompletionListener {
            listener?.onPlayCompleted()
            timer?.cancel()
            timer = null
            mediaPlayer?.stop()
            mediaPlayer?.release()
            mediaPlayer = null
        }
    }

    fun isPlaying(): Boolean {
        return mediaPlayer?.isPlaying ?: false
    }


    private fun startTimer() {
        if (null == timer) {
            timer = Timer()
        }
        // Runs at once and then every 100 ms on the Timer's own background thread, so onTimeUpdate
        // is not called on the main thread.
        timer?.schedule(object : TimerTask() {
            override fun run() {
                listener?.onTimeUpdate((mediaPlayer?.currentPosition ?: 0).toLong())
            }
        }, 0, 100)
    }

    private fun stopTimer() {
        timer?.cancel()
    }

    fun pausePlay() {
        mediaPlayer?.apply {
            if (isPlaying) {
                // The timer is dropped rather than kept because a cancelled Timer cannot schedule
                // again; resumePlay's startTimer then creates a new one.
                timer?.cancel()
                timer = null
                pause()
            }
        }
    }

    fun resumePlay() {
        mediaPlayer?.apply {
            if (!isPlaying) {
                startTimer()
                start()
            }
        }
    }

    fun stopPlay() {
        mediaPlayer?.apply {
            // Only a playing player is stopped here; a paused one stays held until the next
            // startPlay releases it.
            if (isPlaying) {
                timer?.cancel()
                timer = null
                stop()
                release()
                mediaPlayer = null
            }
        }
    }

}
