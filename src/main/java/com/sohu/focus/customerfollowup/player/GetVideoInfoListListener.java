/*
 * Callback for fetching video info: it receives either the resulting list or a debug id on
 * failure.
 */
package com.sohu.focus.customerfollowup.player;

import com.sohu.focus.customerfollowup.player.entity.VideoInfo;

import java.util.List;

public interface GetVideoInfoListListener {

    /**
     * 取VideoId成功
     */
    void onGetVideoInfoList(List<VideoInfo> videoInfoList);

    /**
     * 取VideoId失败
     */
    void onFail(int debugId);
}
