/*
 * Stores the ten ad unit IDs in an SQLite database named engtech, in a single table engad whose
 * columns match the EngConfig ID fields. insert appends a row, show returns a cursor over all rows
 * and delete empties the table. Nothing limits the table to one row, so calling delete before
 * insert is what keeps exactly one row.
 */
package com.garvivex.analogclock.Utility;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class EngSql extends SQLiteOpenHelper {

    static String databaseName = "engtech";

    public EngSql(Context context) {
        // The schema version is 1. onUpgrade is empty, so raising the version would keep the
        // existing table unchanged.
        super(context, databaseName, null, 1);
    }


    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        String table = "create table engad (admob_banner TEXT,admob_inter TEXT,admob_banner1 TEXT,admob_inter1 TEXT,admob_reward TEXT,fb_banner TEXT,fb_inter TEXT,fb_banner1 TEXT,fb_inter1 TEXT,fb_reward TEXT)";
        sqLiteDatabase.execSQL(table);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

    }


    /**
     * The statement has no column list, so the argument order must match the column order in
     * onCreate.
     */
    public void insert(String admob_banner, String admob_inter, String admob_banner1, String admob_inter1, String admob_reward, String fb_banner, String fb_inter, String fb_banner1, String fb_inter1, String fb_reward) {
        String qry = "insert into engad values(?,?,?,?,?,?,?,?,?,?)";


        Log.d("Quryy", qry);

        SQLiteDatabase db = getWritableDatabase();
        // Values are bound as parameters, so IDs containing quotes are stored literally.
        db.execSQL(qry, new Object[]{admob_banner, admob_inter, admob_banner1, admob_inter1, admob_reward, fb_banner, fb_inter, fb_banner1, fb_inter1, fb_reward});
    }

    /**
     * Returns an open cursor; the caller is responsible for closing it.
     */
    public Cursor show() {
        String qry = "select * from engad";
        SQLiteDatabase db = this.getReadableDatabase();
        return db.rawQuery(qry, null);
    }


    public void delete() {
        String qry = "delete from engad";
        SQLiteDatabase db = getWritableDatabase();
        try {
            db.execSQL(qry);
        } catch (Exception e) {

        }
    }

}
