/*
 * Stores entity objects in SQLite by reflection: the table is the record's simple class name,
 * values() copies the searchable fields and the Gson JSON into a row, and read() turns rows back
 * into objects. save, update and delete find a row by the record's primary_id field (or
 * certificate_id), which getField and setField reach by reflection. init must run before any other
 * call, since every method uses the helper it creates.
 */
package com.qualevio.common.lib.util.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's local record store (SQLite). Each entity class (CertificateInfo, FileInfo) has its own
 * table: the auto-increment primary_id, the columns the app searches by, and the whole record as
 * JSON, embedded objects included.
 */
public class RecordStore {
    /**
     * Fields copied into same-named text columns; a field the record's class lacks is stored as
     * null.
     */
    private static final String[] COLUMNS = {"certificate_id", "cert_url"};
    private static final Gson GSON = new Gson();
    private static SQLiteOpenHelper helper;

    public static void init(Context context, String dbName) {
        // The application context is held, so the static helper keeps no screen alive.
        helper = new SQLiteOpenHelper(context.getApplicationContext(), dbName, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // Both tables share one layout; a class whose simple name is neither has no table.
                for (String table : new String[]{"CertificateInfo", "FileInfo"}) {
                    db.execSQL("CREATE TABLE " + table + " (primary_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                            + "certificate_id TEXT, cert_url TEXT, data TEXT NOT NULL)");
                }
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    /** Inserts the record and gives it its new primary_id; a record that has one replaces its row. */
    public static void save(Object record) {
        ContentValues values = values(record);
        Object primaryId = getField(record, "primary_id");
        // Only a positive id is written, so a record with id 0 gets a fresh AUTOINCREMENT value.
        if (primaryId instanceof Integer && (Integer) primaryId > 0) {
            values.put("primary_id", (Integer) primaryId);
        }
        // CONFLICT_REPLACE deletes the row holding the same primary_id and inserts this one.
        long id = helper.getWritableDatabase().insertWithOnConflict(record.getClass().getSimpleName(), null, values,
                SQLiteDatabase.CONFLICT_REPLACE);
        setField(record, "primary_id", (int) id);
        // The data JSON was made before the id was set; updating rewrites it with the new
        // primary_id, so 0 becomes, say, 5.
        update(record);
    }

    /** Updates the record's row; a record without a primary_id updates the row of its certificate_id. */
    public static void update(Object record) {
        Object primaryId = getField(record, "primary_id");
        // Without a positive primary_id the row is matched by certificate_id, so every row sharing
        // it is rewritten.
        String key = primaryId instanceof Integer && (Integer) primaryId > 0 ? "primary_id" : "certificate_id";
        helper.getWritableDatabase().update(record.getClass().getSimpleName(), values(record),
                key + " = ?", new String[]{String.valueOf(getField(record, key))});
    }

    public static void delete(Object record) {
        helper.getWritableDatabase().delete(record.getClass().getSimpleName(),
                "primary_id = ?", new String[]{String.valueOf(getField(record, "primary_id"))});
    }

    /** Rows whose column (certificate_id or cert_url) equals args[0]; as in SQL, null equals no row. */
    public static <T> List<T> query(Class<T> type, String column, String[] args) {
        if (args[0] == null) {
            return new ArrayList<>();
        }
        return read(type, column + " = ?", args);
    }

    public static <T> List<T> queryAll(Class<T> type) {
        return read(type, null, null);
    }

    private static <T> List<T> read(Class<T> type, String selection, String[] args) {
        List<T> records = new ArrayList<>();
        try (Cursor cursor = helper.getReadableDatabase().query(type.getSimpleName(), new String[]{"primary_id", "data"},
                selection, args, null, null, "primary_id")) {
            while (cursor.moveToNext()) {
                T record = GSON.fromJson(cursor.getString(1), type);
                // The column wins over any primary_id inside the stored JSON; setInt expects a
                // primitive int field.
                setField(record, "primary_id", cursor.getInt(0));
                records.add(record);
            }
        }
        return records;
    }

    private static ContentValues values(Object record) {
        ContentValues values = new ContentValues();
        for (String column : COLUMNS) {
            Object value = getField(record, column);
            // String.valueOf turns a number such as 42 into the text "42".
            values.put(column, value == null ? null : String.valueOf(value));
        }
        values.put("data", GSON.toJson(record));
        return values;
    }

    private static Object getField(Object record, String name) {
        try {
            // getDeclaredField sees only fields the class itself declares, not inherited ones.
            Field field = record.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(record);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            return null;
        }
    }

    private static void setField(Object record, String name, int value) {
        try {
            Field field = record.getClass().getDeclaredField(name);
            field.setAccessible(true);
            field.setInt(record, value);
        } catch (NoSuchFieldException | IllegalAccessException ignored) {
            // a record type without primary_id keeps its own identity
        }
    }
}
