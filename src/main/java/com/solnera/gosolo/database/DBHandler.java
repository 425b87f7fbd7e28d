/*
 * Stores and reads rows of a single two-column SQLite table (an autoincrement ID and one text
 * column) in a database file named after the app's package. The open helper builds the schema on
 * first open and rebuilds it on a version change. Each data method opens the writable database,
 * runs one statement, and closes it again. Rows come back as Model objects. ID maps to the first
 * column and the name to the second.
 */
package com.solnera.gosolo.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.solnera.gosolo.model.Model;

import java.util.ArrayList;

public class DBHandler extends SQLiteOpenHelper {

    /**
     * Raising this makes onUpgrade run on devices that still hold the old schema, and that drops
     * every stored row.
     */
    private static final int DATABASE_VERSION = 1;

    /**
     * Read by every statement except getRows, which spells the same table name out inside its
     * query text.
     */
    private static final String TABLE_NAME = "TableName";
    private static final String ID = "ID";
    private static final String COLUMN_ONE = "ColumnOne";


    public DBHandler(Context context) {
        // The file name is the package name plus ".db", so a package "a.b" opens "a.b.db" in the
        // app's private databases folder.
        super(context, context.getPackageName() + ".db", null, DATABASE_VERSION);

    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Column order matters: getRows reads "SELECT *" by position, so ID must stay index 0 and
        // ColumnOne index 1. AUTOINCREMENT keeps ids growing and never reuses the id of a deleted
        // row.
        String CREATE_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " (" +
                ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                COLUMN_ONE + " TEXT)";

        db.execSQL(CREATE_TABLE);

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The upgrade keeps no data: the table is dropped and recreated empty.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(db);
    }

    public void addRow(Model model) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        // Only the name is written; SQLite assigns the ID, so any ID already on the model is
        // ignored.
        values.put(COLUMN_ONE, model.getName());

        db.insert(TABLE_NAME, null, values);
        db.close();
    }

    public void updateRow(Model model) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(COLUMN_ONE, model.getName());

        // The ID is bound as text. A model whose ID is null binds "null", which matches no row, so
        // nothing changes. The affected-row count is discarded.
        db.update(TABLE_NAME, values, ID + " = ?", new String[]{String.valueOf(model.getID())});
        db.close();
    }

    public void deleteRow(Model model) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_NAME, "ID = ?", new String[]{String.valueOf(model.getID())});
        db.close();
    }

    public ArrayList<Model> getRows() {
        ArrayList<Model> models = new ArrayList<>();
        SQLiteDatabase db = this.getWritableDatabase();
        // Newest first: with ids 1, 2 and 3 stored, the list comes back as 3, 2, 1.
        String selectQuery = "SELECT * FROM TableName ORDER BY ID DESC";
        Cursor cursor = db.rawQuery(selectQuery, new String[]{});
        // moveToFirst is false on an empty table, so the loop is skipped and an empty list is
        // returned, never null.
        if (cursor.moveToFirst()) {
            do {
                Model model = new Model();
                model.setID(cursor.getInt(0));
                model.setName(cursor.getString(1));
                models.add(model);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return models;


    }

    public void deleteTableRows() {
        SQLiteDatabase db = this.getWritableDatabase();
        // A null where clause deletes every row but keeps the table and its schema.
        db.delete(TABLE_NAME, null, null);
        db.close();
    }
}
