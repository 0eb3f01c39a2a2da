/*
 * Stand-in for the camera and the photo album, for the QR scanner's tests: a picture or a preview
 * frame that shows a QR code of a given text, as a person would hold one before the camera or pick
 * one from the album. It draws the code with ZXing's own encoder; it decodes nothing. The camera
 * itself is Robolectric's, which has none until camera() puts one in the phone.
 */
package stubs.camera;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.hardware.Camera;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.robolectric.shadows.ShadowCamera;

public final class QrFrames {

    private QrFrames() {
    }

    private static BitMatrix code(String text, int size) {
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, StandardCharsets.UTF_8.name());
        hints.put(EncodeHintType.MARGIN, 2);
        try {
            return new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size, hints);
        } catch (WriterException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** A PNG picture of the code, as the album hands it over. */
    public static File png(String text, File into) throws IOException {
        BitMatrix matrix = code(text, 300);
        Bitmap bitmap = Bitmap.createBitmap(matrix.getWidth(), matrix.getHeight(), Bitmap.Config.ARGB_8888);
        for (int y = 0; y < matrix.getHeight(); y++) {
            for (int x = 0; x < matrix.getWidth(); x++) {
                bitmap.setPixel(x, y, matrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF);
            }
        }
        into.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(into)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return into;
    }

    /**
     * The phone's back camera (id 0), mounted as the screen (orientation 0): Robolectric's phone has
     * no camera, and the scanner asks for the camera's info with each frame.
     */
    public static void camera() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        info.orientation = 0;
        ShadowCamera.addCameraInfo(0, info);
    }

    /**
     * A preview frame (NV21, as the camera's preview callback delivers) of width x height with the
     * code filling the middle of box (a part of the frame), as a person holds it inside the
     * scanner's viewfinder.
     */
    public static byte[] nv21(String text, int width, int height, Rect box) {
        int size = Math.min(box.width(), box.height());
        BitMatrix matrix = code(text, size);
        byte[] frame = new byte[width * height * 3 / 2];
        int left = box.centerX() - matrix.getWidth() / 2;
        int top = box.centerY() - matrix.getHeight() / 2;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int mx = x - left;
                int my = y - top;
                boolean dark = mx >= 0 && my >= 0 && mx < matrix.getWidth() && my < matrix.getHeight() && matrix.get(mx, my);
                frame[y * width + x] = (byte) (dark ? 0 : 255);
            }
        }
        // Every chroma byte is 128, so the frame has no colour: only its luma plane carries the
        // code, while a real camera's NV21 preview also carries colour in this interleaved VU
        // half.
        for (int i = width * height; i < frame.length; i++) frame[i] = (byte) 128;
        return frame;
    }
}
