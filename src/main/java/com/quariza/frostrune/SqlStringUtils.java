package com.quariza.frostrune;

public final class SqlStringUtils {

    /** "a","b","c" */
    public static void appendQuotedList(StringBuilder builder, String[] columns) {
        for (int i = 0; i < columns.length; i++) {
            if (i > 0) {
                builder.append(',');
            }
            builder.append('"').append(columns[i]).append('"');
        }
    }

    /** ?,?,? */
    public static void appendPlaceholders(StringBuilder builder, int count) {
        for (int i = 0; i < count; i++) {
            builder.append(i > 0 ? ",?" : "?");
        }
    }

    /** "t"."k1"=? AND "t"."k2"=? */
    public static void appendKeyCondition(StringBuilder builder, String table, String[] keys) {
        for (int i = 0; i < keys.length; i++) {
            if (i > 0) {
                builder.append(" AND ");
            }
            builder.append(table).append(".\"").append(keys[i]).append("\"=?");
        }
    }

    /** "a"=?,"b"=? */
    public static void appendQuotedListTrailing(StringBuilder builder, String[] columns) {
        for (int i = 0; i < columns.length; i++) {
            if (i > 0) {
                builder.append(',');
            }
            builder.append('"').append(columns[i]).append("\"=?");
        }
    }

}
