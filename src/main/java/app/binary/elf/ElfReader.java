/*
 * Each read fills the caller's buffer from the channel at an absolute offset, which leaves the
 * channel's own position untouched. The 16- and 32-bit reads are then widened so unsigned fields
 * never come out negative.
 */
package app.binary.elf;

import java.io.EOFException;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

/**
 * Reads unsigned ELF fields at absolute offsets of a file, in the byte order the caller set on the
 * buffer (the ElfFile32/ElfFile64 headers and entries).
 */
public class ElfReader {
    public final FileChannel channel;

    public ElfReader(FileChannel channel) {
        this.channel = channel;
    }

    public int readUInt16(ByteBuffer buffer, long offset) throws IOException {
        read(buffer, offset, 2);
        // The mask widens the value, so a field read as -2 becomes 65534.
        return buffer.getShort() & 0xFFFF;
    }

    public long readUInt32(ByteBuffer buffer, long offset) throws IOException {
        read(buffer, offset, 4);
        return buffer.getInt() & 0xFFFFFFFFL;
    }

    public long readUInt64(ByteBuffer buffer, long offset) throws IOException {
        read(buffer, offset, 8);
        return buffer.getLong();
    }

    public void read(ByteBuffer buffer, long offset, int length) throws IOException {
        buffer.position(0);
        // The buffer must hold at least length bytes. The limit caps the read, so a larger buffer
        // does not take in the bytes that follow.
        buffer.limit(length);
        long read = 0;
        // A positional read may return fewer bytes than asked, so it loops. Running past the end
        // of the file throws EOFException instead of leaving stale bytes in the buffer.
        while (read < length) {
            int n = channel.read(buffer, offset + read);
            if (n == -1) {
                throw new EOFException();
            }
            read += n;
        }
        // Rewound so the following get starts at the first byte read.
        buffer.position(0);
    }
}
