package com.sohu.focus.customerfollowup.player;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.sohu.focus.customerfollowup.R;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class SuperPlayerActivity extends FragmentActivity {

    private static final String EXTRA_URL = "extra_url";

    /**
     * Opens the player on the video at url.
     */
    public static void startActivity(Context context, String url) {
        // The url is passed through unchecked, and playback starts from it in onCreate.
        Intent intent = new Intent(context, SuperPlayerActivity.class);
        intent.putExtra(EXTRA_URL, url);
        context.startActivity(intent);
    }

    TXCloudVideoView mPlayerView;
    private TXVodPlayer mVodPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, because initView looks up video_view in it.
        setContentView(R.layout.activity_super_player);

        initView();
    }

    private void initView() {
        //初始化 LiteavVideoView
        mPlayerView = (TXCloudVideoView) findViewById(R.id.video_view);
        //创建 player 对象
        mVodPlayer = new TXVodPlayer(SuperPlayerActivity.this);
        //关联 player 对象与界面 view
        mVodPlayer.setPlayerView(mPlayerView);

        // Playback starts as soon as the view is created, from the URL it was opened with.
        mVodPlayer.startVodPlay(getIntent().getStringExtra(EXTRA_URL));
    }

    /**
     * Stopping with true also clears the last frame, and the view is released after the player so
     * rendering has stopped first.
     */
    @Override
    public void onDestroy() {
        // mVodPlayer and mPlayerView are always set in onCreate, so they are not null here.
        super.onDestroy();
        //销毁 player 对象
        mVodPlayer.stopPlay(true);
        //销毁 view
        mPlayerView.onDestroy();
    }
}
