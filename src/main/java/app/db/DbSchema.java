/*
 * Defines a nested holder that pairs a column name with its SQL type string.
 */
package app.db;

public class DbSchema {

    public static class ColumnDef {
        public String name;
        public String type;

        public ColumnDef(String name, String type) {
            this.name = name;
            this.type = type;
        }
    }

}
