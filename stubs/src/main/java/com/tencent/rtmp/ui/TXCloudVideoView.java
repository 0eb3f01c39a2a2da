// Stand-in for the Tencent LiteAV player SDK (com.tencent.rtmp), which is not served here (native video code): the
// view a TXVodPlayer plays into. It shows nothing; onDestroy marks it released.
package com.tencent.rtmp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TXCloudVideoView extends FrameLayout {
    private boolean mDestroyed;

    public TXCloudVideoView(Context context) {
        super(context);
    }

    public TXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void onDestroy() {
        mDestroyed = true;
        removeAllViews();
    }

    public boolean isDestroyed() {
        return mDestroyed;
    }
}
