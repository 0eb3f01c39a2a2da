// Stand-in for the Tencent LiteAV player SDK (com.tencent.rtmp), which is not served here (native video code): a
// plain player that keeps the view, the URL and whether it is playing; it decodes nothing.
package com.tencent.rtmp;

import android.content.Context;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXVodPlayer {
    private final Context mContext;
    private TXCloudVideoView mPlayerView;
    private String mUrl;
    private boolean mPlaying;

    public TXVodPlayer(Context context) {
        mContext = context.getApplicationContext();
    }

    public void setPlayerView(TXCloudVideoView view) {
        mPlayerView = view;
    }

    /** Starts playing the URL; returns 0, or -1 for an empty URL. */
    public int startVodPlay(String playUrl) {
        if (playUrl == null || playUrl.isEmpty()) {
            return -1;
        }
        mUrl = playUrl;
        mPlaying = true;
        return 0;
    }

    /** Stops playing; with clearLastFrame the view is cleared as well. */
    public int stopPlay(boolean clearLastFrame) {
        mPlaying = false;
        if (clearLastFrame && mPlayerView != null) {
            mPlayerView.removeAllViews();
        }
        return 0;
    }

    /** Pauses playing at the current position. */
    public void pause() {
        mPlaying = false;
    }

    /** Goes on playing from where pause left off. */
    public void resume() {
        mPlaying = mUrl != null;
    }

    public boolean isPlaying() {
        return mPlaying;
    }

    public String getPlayUrl() {
        return mUrl;
    }
}
