/*
 * Holds four values read from one program header entry.
 */
package app.binary.elf;

public abstract class ElfSymbol {
    public long info;
    public long other;
    public long size;
    public long value;
}
