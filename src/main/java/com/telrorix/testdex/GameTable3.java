/*
 * Table settings whose seat count tableSize follows the chosen TableSize: 4 for TABLE4 and 6 for
 * TABLE6.
 */
package com.telrorix.testdex;

public class GameTable3 {
    public int index;
    public String name;
    public int limit = 1000;
    public TableConfig2.TableSize tableType;
    public byte tableSize;
    public GameTable3(TableConfig2.TableSize tableType) {
        this.tableType = tableType;
        if (tableType == TableConfig2.TableSize.TABLE4) {
            tableSize = 4;
        } else if (tableType == TableConfig2.TableSize.TABLE6) {
            tableSize = 6;
        }
    }
}
