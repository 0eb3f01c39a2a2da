/*
 * Stand-in for the camera and the photo album, for the QR scanner's tests: a picture or a preview
 * frame that shows a QR code of a given text, as a person would hold one before the camera or pick
 * one from the album. It draws the code with ZXing's own encoder; it decodes nothing.
 */
package stubs.camera;

import android.graphics.Bitmap;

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
     * A preview frame (NV21, as the camera's preview callback delivers) of width x height with the
     * code in its middle, a third of its smaller side wide.
     */
    public static byte[] nv21(String text, int width, int height) {
        int size = Math.min(width, height) / 3;
        BitMatrix matrix = code(text, size);
        byte[] frame = new byte[width * height * 3 / 2];
        int left = (width - matrix.getWidth()) / 2;
        int top = (height - matrix.getHeight()) / 2;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int mx = x - left;
                int my = y - top;
                boolean dark = mx >= 0 && my >= 0 && mx < matrix.getWidth() && my < matrix.getHeight() && matrix.get(mx, my);
                frame[y * width + x] = (byte) (dark ? 0 : 255);
            }
        }
        for (int i = width * height; i < frame.length; i++) frame[i] = (byte) 128;
        return frame;
    }
}
