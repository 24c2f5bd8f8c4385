/*
 * Reads one 16-byte table entry as two 64-bit words in the file's byte order. For example,
 * absoluteOffset 256 and entry 3 put first at 304 and second at 312.
 */
package app.binary.elf;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class Elf64Pair extends ElfPair {
    public Elf64Pair(ElfReader reader, ElfFile elf_file, long absoluteOffset, int entry) throws IOException {
        ByteBuffer buffer = ByteBuffer.allocate(8);
        buffer.order(elf_file.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        long off = absoluteOffset + 16 * entry; // every entry is 16 bytes long
        this.first = reader.readUInt64(buffer, off);
        this.second = reader.readUInt64(buffer, off + 8);
    }
}
