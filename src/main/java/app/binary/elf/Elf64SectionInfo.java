/*
 * Reads the sh_info word of one 64-bit section header into offset. It finds the entry from the
 * table position and entry size that ElfFile64 parsed.
 */
package app.binary.elf;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class Elf64SectionInfo extends ElfSectionInfo {
    public Elf64SectionInfo(ElfReader reader, ElfFile elf_file, int nameIndex) throws IOException {
        ByteBuffer buffer = ByteBuffer.allocate(8);
        buffer.order(elf_file.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);

        // sh_info stays a 32-bit field in 64-bit section headers, so it is read with readUInt32.
        // With table offset 1000, entry size 64 and index 2, it is read at 1172.
        long off = elf_file.sectionHeaderOffset + (nameIndex * elf_file.sectionEntrySize);

        this.offset = reader.readUInt32(buffer, off + 44); // sh_info
    }
}
