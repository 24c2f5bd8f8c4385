/*
 * Encodes the text with ZXing's QRCodeWriter into a BitMatrix of the requested size. It then
 * copies the matrix cell by cell into an ARGB int array, which becomes the bitmap.
 */
package qrcode;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.EnumMap;
import java.util.Map;

/** QR code images: the text is encoded by ZXing and drawn black on white into a square bitmap. */
public final class QrCodeUtils {

    private QrCodeUtils() {
    }

    /** A size x size bitmap of the QR code of {@code content}, or null when there is nothing to encode. */
    public static Bitmap createQrCode(String content, int size) {
        if (content == null || content.isEmpty() || size <= 0) {
            return null;
        }
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        // UTF-8 makes non-ASCII text encode as such. MARGIN 1 keeps a quiet zone one module wide,
        // narrower than the writer's default.
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);
        } catch (WriterException e) {
            return null;
        }
        int[] pixels = new int[size * size];
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                // Pixels are stored row by row: for size 200, cell (x=3, y=2) lands at 2*200+3 =
                // 403, which matches the stride createBitmap expects.
                pixels[y * size + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        return Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888);
    }
}
