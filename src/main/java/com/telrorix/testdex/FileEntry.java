/*
 * Holds an entry's kind, label, size, flag byte, column and row, all public fields set by the
 * constructor and left mutable.
 */
package com.telrorix.testdex;

public final class FileEntry {
    public String label;
    public long size;
    public byte flags;
    public int column;
    public int row;
    public int kind;

    public FileEntry(int kind, String label, long size, byte flags, int column, int row) {
        this.kind = kind;
        this.label = label;
        this.size = size;
        this.flags = flags;
        this.column = column;
        this.row = row;
    }
}
