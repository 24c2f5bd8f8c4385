/*
 * Holds the sh_info word read from one section header.
 */
package app.binary.elf;

public abstract class ElfSectionInfo {
    public long offset;
}
