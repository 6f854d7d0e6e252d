package app.util;

/** Helpers for building SQL text. */
public class SqlUtils {

    /** Appends one column: its name, then its type and any trailing separator, e.g. " integer,". */
    public static void appendColumn(StringBuilder sb, String name, String typeAndSeparator) {
        sb.append(name).append(typeAndSeparator);
    }
}
