/*
 * Builds the serialized nine-patch chunk for a bitmap by hand, in native byte order. The chunk
 * holds a header, one stretch span on each axis at the bitmap's centre, and nine region colours,
 * all marked as not one solid colour. The other public methods return the same chunk under other
 * names.
 */
package app.image;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Nine-patch chunks for chat bubble images downloaded as plain bitmaps: only the middle row and
 * column of pixels stretch, so the corners keep their shape as the bubble grows.
 */
public final class NinePatchChunks {
    /** Res_png_9patch's marker for a region that is not one solid colour. */
    private static final int NO_COLOR = 0x00000001;

    private NinePatchChunks() {
    }

    /** The chunk for a width x height bitmap that stretches through its centre. */
    public static byte[] createChunk(int width, int height) {
        // Centre column and row: a 40 x 30 bitmap stretches column 20 and row 15. The min calls
        // keep each span's end inside the bitmap, so a width of 0 gives a span from 0 to 0.
        int x = Math.max(0, width / 2);
        int y = Math.max(0, height / 2);
        // 84 bytes: 4 single-byte counts, 7 ints of offsets and padding, 4 ints of divs and 9 ints
        // of colours (4 + 28 + 16 + 36).
        ByteBuffer buffer = ByteBuffer.allocate(84).order(ByteOrder.nativeOrder());
        buffer.put((byte) 1);   // wasDeserialized
        buffer.put((byte) 2);   // numXDivs
        buffer.put((byte) 2);   // numYDivs
        // Two divs per axis give three spans on each axis, hence 3 x 3 = 9 regions.
        buffer.put((byte) 9);   // numColors
        buffer.putInt(0);       // xDivs offset (filled on load)
        buffer.putInt(0);       // yDivs offset
        buffer.putInt(0);       // padding left, right, top, bottom
        buffer.putInt(0);
        buffer.putInt(0);
        buffer.putInt(0);
        buffer.putInt(0);       // colors offset
        buffer.putInt(x);
        buffer.putInt(Math.min(width, x + 1));
        buffer.putInt(y);
        buffer.putInt(Math.min(height, y + 1));
        for (int i = 0; i < 9; i++) {
            buffer.putInt(NO_COLOR);
        }
        return buffer.array();
    }

    public static byte[] buildChunk(int width, int height) {
        return createChunk(width, height);
    }

    public static byte[] create(int width, int height) {
        return createChunk(width, height);
    }

    public static byte[] createStretchChunk(int width, int height) {
        return createChunk(width, height);
    }

    public static byte[] chunksFor(int width, int height) {
        return createChunk(width, height);
    }
}
