// Stand-in for a PictureSelector v2 class (com.luck.picture.lib); the served v3.11.1 has no such package: told when an image starts and ends
// loading.
package com.luck.picture.lib.listener;

public interface OnImageCompleteCallback {
    void onShowLoading();

    void onHideLoading();
}
