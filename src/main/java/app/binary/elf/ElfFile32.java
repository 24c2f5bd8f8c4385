/*
 * Parses the ELF32 file header at construction, storing byte order, table offsets, entry sizes and
 * program header count. It then passes itself to Elf32Pair, Elf32Symbol and Elf32SectionInfo,
 * which compute entry positions from those fields. Because of this, any read* call depends on the
 * constructor having filled them.
 */
package app.binary.elf;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ElfFile32 extends ElfFile {
    public final ElfReader reader;

    public ElfFile32(boolean bigEndian, ElfReader reader) throws IOException {
        this.bigEndian = bigEndian;

        this.reader = reader;

        // Four bytes fit the widest ELF32 header field read here. The byte order is set before the
        // first read so every value is decoded in the file's endianness.
        ByteBuffer buffer = ByteBuffer.allocate(4);
        buffer.order(bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);

        reader.readUInt16(buffer, 16); // e_type

        this.programHeaderOffset = reader.readUInt32(buffer, 28); // e_phoff
        this.sectionHeaderOffset = reader.readUInt32(buffer, 32); // e_shoff

        this.programEntrySize = reader.readUInt16(buffer, 42); // e_phentsize
        this.programCount = reader.readUInt16(buffer, 44); // e_phnum
        this.sectionEntrySize = reader.readUInt16(buffer, 46); // e_shentsize
        reader.readUInt16(buffer, 48); // e_shnum
        reader.readUInt16(buffer, 50); // e_shstrndx
    }

    @Override
    public ElfPair readPair(long off, int entry) throws IOException {
        return new Elf32Pair(this.reader, this, off, entry);
    }

    @Override
    public ElfSymbol readSymbol(long entry) throws IOException {
        return new Elf32Symbol(this.reader, this, entry);
    }

    @Override
    public ElfSectionInfo readSectionInfo(int entry) throws IOException {
        return new Elf32SectionInfo(this.reader, this, entry);
    }
}
