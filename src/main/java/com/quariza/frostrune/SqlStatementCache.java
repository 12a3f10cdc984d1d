/*
 * Builds and caches one compiled SQLite statement each for insert, update and delete on a single
 * table. The statements use the table name, column list and key columns given at construction.
 * Each getter compiles its statement on first use and returns the same instance afterwards, so
 * callers share and rebind it rather than owning it. Because the first null check runs without a
 * lock, two threads can compile at once. The synchronized block then keeps the first stored
 * statement, and the other thread closes its own copy.
 */
package com.quariza.frostrune;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

public final class SqlStatementCache {

    private final SQLiteDatabase database;
    private final String tableName;
    private final String[] columnNames;
    private final String[] keyColumns;
    private SQLiteStatement insertStatement;
    private SQLiteStatement updateStatement;
    private SQLiteStatement deleteStatement;

    public SqlStatementCache(SQLiteDatabase sqLiteDatabase, String s, String[] columnNames, String[] keyColumns) {
        this.database = sqLiteDatabase;
        this.tableName = s;
        this.columnNames = columnNames;
        this.keyColumns = keyColumns;

    }

    /**
     * The statement text is the quoted table name, the quoted column list and, from
     * appendPlaceholders, one placeholder per column. Three columns give three placeholders.
     */
    public final SQLiteStatement getInsertStatement() {
        if (this.insertStatement == null) {
            String s;
            SQLiteStatement compiled;
            String table = tableName;
            String[] columns = columnNames;
            StringBuilder builder = new StringBuilder(StringDecoder2.decode("", ""));
            // Format the table name
            builder.append('"');
            builder.append(table);
            builder.append('"');

            // Add columns
            builder.append(StringDecoder2.decode("", ""));
            SqlStringUtils.appendQuotedList(builder, columns);

            // Add placeholders for Values
            builder.append(StringDecoder2.decode("", ""));
            SqlStringUtils.appendPlaceholders(builder, columns.length);
            // Add the closing bracket
            builder.append(')');
            s = builder.toString();
            compiled = this.database.compileStatement(s);
            // Re-checked under the lock so that only one compiled statement is ever stored.
            synchronized (this) {
                if (this.insertStatement == null) {
                    this.insertStatement = compiled;
                }
            }
            // A thread whose statement was not stored closes it here so it does not stay open.
            if (this.insertStatement != compiled) {
                compiled.close();
            }
        }
        return this.insertStatement;
    }

    public final SQLiteStatement getDeleteStatement()
    {
        if (this.deleteStatement == null)
        {
            String s;
            String table = this.tableName;
            String[] keys = this.keyColumns;
            SQLiteStatement compiled;
            // The quoted table name is reused as the prefix passed to appendKeyCondition.
            String dot = "\"" + table + "\"";
            StringBuilder builder = new StringBuilder(StringDecoder2.decode("", ""));
            builder.append(dot);
            // With null or empty keyColumns no key condition is appended, so the statement has no
            // filter on keys.
            if ((keys != null) && (keys.length > 0)) {
                builder.append(StringDecoder2.decode("", ""));
                SqlStringUtils.appendKeyCondition(builder, dot, keys);
            }
            s = builder.toString();
            compiled = this.database.compileStatement(s);
            synchronized (this) {
                if (this.deleteStatement == null) {
                    this.deleteStatement = compiled;
                }
            }
            if (this.deleteStatement != compiled) {
                compiled.close();
            }
        }
        return this.deleteStatement;
    }

    public final SQLiteStatement getUpdateStatement()
    {
        if (this.updateStatement == null)
        {
            String s;
            String table = this.tableName;
            String[] columns = this.columnNames;
            String[] keys = this.keyColumns;
            SQLiteStatement compiled;
            String dot = "\"" + table + "\"";
            StringBuilder builder = new StringBuilder(StringDecoder2.decode("", ""));
            builder.append(dot);
            builder.append(StringDecoder2.decode("", ""));
            // Add columns
            SqlStringUtils.appendQuotedListTrailing(builder, columns);

            if ((keys != null) && (keys.length > 0))
            {
                builder.append(StringDecoder2.decode("", ""));
                SqlStringUtils.appendKeyCondition(builder, dot, keys);
            }
            s = builder.toString();
            compiled = this.database.compileStatement(s);
            synchronized (this) {
                if (this.updateStatement == null) {
                    this.updateStatement = compiled;
                }
            }
            if (this.updateStatement != compiled) {
                compiled.close();
            }
        }
        return this.updateStatement;
    }
}
