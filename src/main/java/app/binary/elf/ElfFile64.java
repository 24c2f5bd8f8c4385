/*
 * Parses the ELF64 file header at construction, storing byte order, table offsets, entry sizes and
 * program header count. It then passes itself to Elf64Pair, Elf64Symbol and Elf64SectionInfo,
 * which compute entry positions from those fields. Because of this, any read* call depends on the
 * constructor having filled them.
 */
package app.binary.elf;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ElfFile64 extends ElfFile {
    public final ElfReader reader;

    public ElfFile64(boolean bigEndian, ElfReader reader) throws IOException {
        this.bigEndian = bigEndian;

        this.reader = reader;

        // Eight bytes fit the 64-bit e_phoff and e_shoff. The byte order is set before the first
        // read so every value is decoded in the file's endianness.
        ByteBuffer buffer = ByteBuffer.allocate(8);
        buffer.order(bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);

        reader.readUInt16(buffer, 16); // e_type

        this.programHeaderOffset = reader.readUInt64(buffer, 32); // e_phoff
        this.sectionHeaderOffset = reader.readUInt64(buffer, 40); // e_shoff

        this.programEntrySize = reader.readUInt16(buffer, 54); // e_phentsize
        this.programCount = reader.readUInt16(buffer, 56); // e_phnum
        this.sectionEntrySize = reader.readUInt16(buffer, 58); // e_shentsize
        reader.readUInt16(buffer, 60); // e_shnum
        reader.readUInt16(buffer, 62); // e_shstrndx
    }

    @Override
    public ElfPair readPair(long off, int entry) throws IOException {
        return new Elf64Pair(this.reader, this, off, entry);
    }

    @Override
    public ElfSymbol readSymbol(long entry) throws IOException {
        return new Elf64Symbol(this.reader, this, entry);
    }

    @Override
    public ElfSectionInfo readSectionInfo(int entry) throws IOException {
        return new Elf64SectionInfo(this.reader, this, entry);
    }
}
