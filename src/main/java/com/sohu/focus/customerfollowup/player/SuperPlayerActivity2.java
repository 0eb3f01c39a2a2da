package com.sohu.focus.customerfollowup.player;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.sohu.focus.customerfollowup.R;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class SuperPlayerActivity2 extends FragmentActivity {

    TXCloudVideoView mPlayerView;
    private TXVodPlayer mVodPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_super_player);

        initView();
    }

    private void initView() {
        //初始化 LiteavVideoView
        mPlayerView = (TXCloudVideoView) findViewById(R.id.video_view);
        //创建 player 对象
        mVodPlayer = new TXVodPlayer(SuperPlayerActivity2.this);
        //关联 player 对象与界面 view
        mVodPlayer.setPlayerView(mPlayerView);

        // Playback starts as soon as the view is created, from a fixed URL.
        mVodPlayer.startVodPlay("https://www.cnuseful.com/testdown/video/test.mp4");
    }

    /**
     * Stopping with true also clears the last frame, and the view is released after the player so
     * rendering has stopped first.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        //销毁 player 对象
        mVodPlayer.stopPlay(true);
        //销毁 view
        mPlayerView.onDestroy();
    }
}
