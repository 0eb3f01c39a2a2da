// Stand-in for the Tencent SuperPlayer view (com.tencent.liteav.demo.superplayer), which is not served here: a plain
// container view used in a layout.
package com.tencent.liteav.demo.superplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SuperPlayerView extends FrameLayout {
    public SuperPlayerView(Context context) {
        super(context);
    }

    public SuperPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SuperPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
