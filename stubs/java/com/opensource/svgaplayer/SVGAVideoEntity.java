// Stand-in for SVGAPlayer's (com.opensource.svgaplayer) SVGAVideoEntity: a parsed SVGA movie. It reads the
// movie's size, frame rate and frame count from the file (a zlib-deflated protobuf
// MovieEntity, or the older zip with movie.spec/movie.binary); the sprites are not kept, since no
// renderer draws them here.
package com.opensource.svgaplayer;

import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class SVGAVideoEntity {
    private double videoWidth;
    private double videoHeight;
    private int fps = 20;
    private int frames;

    public double getVideoWidth() {
        return videoWidth;
    }

    public double getVideoHeight() {
        return videoHeight;
    }

    public int getFPS() {
        return fps;
    }

    public int getFrames() {
        return frames;
    }

    /** Parses an SVGA file; throws IOException when the bytes hold no SVGA movie. */
    static SVGAVideoEntity parse(byte[] data) throws IOException {
        SVGAVideoEntity entity = new SVGAVideoEntity();
        boolean found;
        if (data.length > 4 && data[0] == 'P' && data[1] == 'K' && data[2] == 3 && data[3] == 4) {
            found = entity.readZip(data);
        } else {
            found = entity.readMovie(inflate(data));
        }
        if (!found) {
            throw new IOException("not an SVGA movie");
        }
        return entity;
    }

    private boolean readZip(byte[] data) throws IOException {
        try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(data))) {
            for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                if (entry.getName().equals("movie.binary")) {
                    // Other zip entries, such as the movie's image files, are not read, whereas
                    // SVGAPlayer loads them into the entity. Reading stops at the first spec or
                    // binary entry.
                    return readMovie(readAll(zip));
                }
                if (entry.getName().equals("movie.spec")) {
                    try {
                        JSONObject movie = new JSONObject(new String(readAll(zip), StandardCharsets.UTF_8)).getJSONObject("movie");
                        JSONObject viewBox = movie.optJSONObject("viewBox");
                        if (viewBox != null) {
                            videoWidth = viewBox.optDouble("width", 0);
                            videoHeight = viewBox.optDouble("height", 0);
                        }
                        fps = movie.optInt("fps", fps);
                        frames = movie.optInt("frames", 0);
                        return true;
                    } catch (Exception e) {
                        throw new IOException("bad movie.spec", e);
                    }
                }
            }
        }
        return false;
    }

    /** MovieEntity: field 2 holds the params. */
    private boolean readMovie(byte[] bytes) throws IOException {
        boolean params = false;
        Proto movie = new Proto(bytes);
        // Only the params field is read. The images, sprites and audio tracks that SVGAPlayer's
        // entity keeps are skipped.
        while (movie.next()) {
            if (movie.field == 2 && movie.wire == 2) {
                Proto p = new Proto(movie.bytes());
                while (p.next()) {
                    switch (p.field) {
                        case 1: videoWidth = p.float32(); break;
                        case 2: videoHeight = p.float32(); break;
                        case 3: fps = (int) p.varint(); break;
                        case 4: frames = (int) p.varint(); break;
                        default: p.skip();
                    }
                }
                params = true;
            } else {
                movie.skip();
            }
        }
        return params;
    }

    private static byte[] inflate(byte[] data) throws IOException {
        Inflater inflater = new Inflater();
        inflater.setInput(data);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        try {
            while (!inflater.finished()) {
                int n = inflater.inflate(buf);
                if (n == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
                    throw new IOException("truncated SVGA data");
                }
                out.write(buf, 0, n);
            }
        } catch (DataFormatException e) {
            throw new IOException("not an SVGA movie", e);
        } finally {
            inflater.end();
        }
        return out.toByteArray();
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** Reads protobuf wire format: one field at a time. */
    private static final class Proto {
        private final byte[] b;
        private int pos;
        int field;
        int wire;

        Proto(byte[] b) {
            this.b = b;
        }

        boolean next() throws IOException {
            if (pos >= b.length) {
                return false;
            }
            long key = varint();
            field = (int) (key >>> 3);
            wire = (int) (key & 7);
            return true;
        }

        long varint() throws IOException {
            long value = 0;
            for (int shift = 0; shift < 64; shift += 7) {
                if (pos >= b.length) {
                    throw new IOException("truncated varint");
                }
                byte x = b[pos++];
                value |= (long) (x & 0x7f) << shift;
                if ((x & 0x80) == 0) {
                    return value;
                }
            }
            throw new IOException("bad varint");
        }

        float float32() throws IOException {
            if (wire != 5 || pos + 4 > b.length) {
                throw new IOException("bad float");
            }
            int bits = (b[pos] & 0xff) | (b[pos + 1] & 0xff) << 8 | (b[pos + 2] & 0xff) << 16 | (b[pos + 3] & 0xff) << 24;
            pos += 4;
            return Float.intBitsToFloat(bits);
        }

        byte[] bytes() throws IOException {
            int len = (int) varint();
            if (len < 0 || pos + len > b.length) {
                throw new IOException("truncated field");
            }
            byte[] out = new byte[len];
            System.arraycopy(b, pos, out, 0, len);
            pos += len;
            return out;
        }

        void skip() throws IOException {
            switch (wire) {
                case 0: varint(); break;
                case 1: pos += 8; break;
                case 2: bytes(); break;
                case 5: pos += 4; break;
                default: throw new IOException("bad wire type " + wire);
            }
        }
    }
}
