// Stand-in for a PictureSelector v2 class (com.luck.picture.lib); the served v3.11.1 has no such package: screen size.
package com.luck.picture.lib.tools;

import android.content.Context;

public class ScreenUtils {
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
