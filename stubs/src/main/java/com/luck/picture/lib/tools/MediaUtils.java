// Stand-in for a PictureSelector v2 class (com.luck.picture.lib); the served v3.11.1 has no such package: image checks.
package com.luck.picture.lib.tools;

public class MediaUtils {
    /** A long image is more than three times as tall as it is wide. */
    public static boolean isLongImg(int width, int height) {
        return width > 0 && height > width * 3;
    }
}
