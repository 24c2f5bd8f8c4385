/*
 * Holds the header fields shared by ELF32 and ELF64 files, which subclass constructors fill. Its
 * factory methods build width-specific pair, symbol and section readers that locate entries from
 * those fields.
 */
package app.binary.elf;

import java.io.IOException;

public abstract class ElfFile {
    public boolean bigEndian;

    public long programHeaderOffset;
    public int programEntrySize;
    public int programCount;

    public long sectionHeaderOffset;
    public int sectionEntrySize;

    public ElfFile() {
    }

    public abstract ElfPair readPair(long absoluteOffset, int entry) throws IOException;

    public abstract ElfSymbol readSymbol(long entry) throws IOException;

    public abstract ElfSectionInfo readSectionInfo(int entry) throws IOException;
}
