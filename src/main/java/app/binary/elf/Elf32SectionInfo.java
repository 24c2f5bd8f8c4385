/*
 * Reads the sh_info word of one section header into offset. It finds the entry from the table
 * position and entry size that ElfFile32 parsed.
 */
package app.binary.elf;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class Elf32SectionInfo extends ElfSectionInfo {
    public Elf32SectionInfo(ElfReader reader, ElfFile elf_file, int nameIndex) throws IOException {
        ByteBuffer buffer = ByteBuffer.allocate(4);
        buffer.order(elf_file.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);

        // Entries sit sectionEntrySize apart from sectionHeaderOffset. With table offset 1000,
        // entry size 40 and index 2, the entry starts at 1080 and sh_info is read at 1108.
        long off = elf_file.sectionHeaderOffset + (nameIndex * elf_file.sectionEntrySize);

        this.offset = reader.readUInt32(buffer, off + 28); // sh_info
    }
}
