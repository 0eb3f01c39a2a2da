// Stand-in for Android-SpinKit's SpinKitView (com.github.ybq:Android-SpinKit), a dependency of DoKit that is not
// served here; DoKit's refresh and load-more layouts use it as a loading spinner. A plain indeterminate ProgressBar.
package com.github.ybq.android.spinkit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class SpinKitView extends ProgressBar {
    public SpinKitView(Context context) {
        this(context, null);
    }

    public SpinKitView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpinKitView(Context context, AttributeSet attrs, int defStyleAttr) {
        // SpinKit style and color attributes are ignored here.
        super(context, attrs, defStyleAttr);
        setIndeterminate(true);
    }
}
