/*
 * Fills an ElfSymbol from one 32-bit program header entry: value takes p_type, size takes
 * p_offset, info takes p_vaddr and other takes p_memsz, each read as a 32-bit word in the file's
 * byte order.
 */
package app.binary.elf;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class Elf32Symbol extends ElfSymbol {
    public Elf32Symbol(ElfReader reader, ElfFile elf_file, long entry) throws IOException {
        ByteBuffer buffer = ByteBuffer.allocate(4);
        buffer.order(elf_file.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);

        // entries are read from the program header table
        long off = elf_file.programHeaderOffset + (entry * elf_file.programEntrySize);

        this.value = reader.readUInt32(buffer, off); // p_type
        this.size = reader.readUInt32(buffer, off + 4); // p_offset
        this.info = reader.readUInt32(buffer, off + 8); // p_vaddr
        this.other = reader.readUInt32(buffer, off + 20); // p_memsz
    }
}
