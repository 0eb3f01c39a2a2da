// Stand-in for the Tencent LiteAV SDK's entry point (com.tencent.rtmp.TXLiveBase), which is not served here: it keeps
// the licence the app sets at start; the stand-in player needs none to play.
package com.tencent.rtmp;

import android.content.Context;

public class TXLiveBase {
    private static final TXLiveBase sInstance = new TXLiveBase();
    private String mLicenceUrl;
    private String mLicenceKey;

    public static TXLiveBase getInstance() {
        return sInstance;
    }

    public void setLicence(Context context, String url, String key) {
        mLicenceUrl = url;
        mLicenceKey = key;
    }
}
