/*
 * Two values read from one table entry, held as long.
 */
package app.binary.elf;

public abstract class ElfPair {
    public long first;
    public long second;

    public ElfPair() {
    }
}
