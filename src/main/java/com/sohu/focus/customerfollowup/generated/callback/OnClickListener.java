/*
 * Turns a View click into a call on the shared Listener, passing the sourceId fixed at
 * construction, so one Listener can serve several views and tell them apart.
 */
package com.sohu.focus.customerfollowup.generated.callback;

import android.view.View;

public final class OnClickListener implements android.view.View.OnClickListener {
    final Listener mListener;
    final int mSourceId;
    public OnClickListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }
    @Override
    public void onClick(android.view.View callbackArg_0) {
        // The clicked view is passed through unchanged beside the id.
        mListener._internalCallbackOnClick(mSourceId, callbackArg_0);
    }

    // Listener to implement
    public interface Listener {
        public void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0);
    }
}
