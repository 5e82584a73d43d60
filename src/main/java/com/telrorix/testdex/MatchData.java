/*
 * Plain data holder for a name, a count, a kind byte and an enabled flag. The no-argument
 * constructor leaves the fields at Java defaults.
 */
package com.telrorix.testdex;

public class MatchData {
    public String name;
    public int count;
    public boolean enabled;
    public byte kind;
    public MatchData() {
    }
    public MatchData(String content, int size, byte b, boolean enable) {
        this.name=content;
        this.count=size;
        this.kind=b;
        this.enabled=enable;
    }
}
