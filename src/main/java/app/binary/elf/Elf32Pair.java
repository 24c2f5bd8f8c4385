/*
 * Reads one 8-byte table entry as two 32-bit words in the file's byte order. For example,
 * absoluteOffset 256 and entry 3 put first at 280 and second at 284.
 */
package app.binary.elf;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class Elf32Pair extends ElfPair {
    public Elf32Pair(ElfReader reader, ElfFile elf_file, long absoluteOffset, int entry) throws IOException {
        ByteBuffer buffer = ByteBuffer.allocate(4);
        buffer.order(elf_file.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        long off = absoluteOffset + 8 * entry; // every entry is 8 bytes long
        this.first = reader.readUInt32(buffer, off);
        this.second = reader.readUInt32(buffer, off + 4);
    }
}
