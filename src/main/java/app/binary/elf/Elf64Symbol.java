/*
 * Fills an ElfSymbol from one 64-bit program header entry. p_type is read as 32 bits, and
 * p_offset, p_vaddr and p_memsz as 64 bits; the 4-byte p_flags word is skipped.
 */
package app.binary.elf;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class Elf64Symbol extends ElfSymbol {
    public Elf64Symbol(ElfReader reader, ElfFile elf_file, long entry) throws IOException {
        ByteBuffer buffer = ByteBuffer.allocate(8);
        buffer.order(elf_file.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);

        // entries are read from the program header table
        long off = elf_file.programHeaderOffset + (entry * elf_file.programEntrySize);

        this.value = reader.readUInt32(buffer, off); // p_type
        this.size = reader.readUInt64(buffer, off + 8); // p_offset
        this.info = reader.readUInt64(buffer, off + 16); // p_vaddr
        this.other = reader.readUInt64(buffer, off + 40); // p_memsz
    }
}
