/*
 * Keeps favourite names in an SQLite table that FFragment, FavoriteModsAdpater and Frame read and
 * write through their own DBH instances, and each method opens the database itself.
 */
package tellaza.best.maps.custom;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * SQLite store of favourite mod names in table fMods, one row per addMod call.
 */
public class DBH extends SQLiteOpenHelper {

    private static final String databaseName = "database_name";
    private static final String tableName = "fMods";
    public DBH(Context context) {
        // Schema version 4; any upgrade from an older version drops the table and loses the stored
        // favourites.
        super(context, databaseName, null, 4);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table " + tableName + "(id INTEGER PRIMARY KEY, mId TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS "+tableName);
        onCreate(db);
    }

    /**
     * Inserts without checking whether the name is already stored, so adding it twice stores two
     * rows; true is returned whatever insert reports.
     */
    public boolean addMod(String mId){
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("mId", mId);
        db.insert(tableName, null, contentValues);
        return true;
    }

    public ArrayList getMods(){
        SQLiteDatabase db = this.getReadableDatabase();

        ArrayList mods = new ArrayList();
        Cursor cursor = db.rawQuery("select * from "+tableName, null);
        // On an empty table moveToFirst leaves the cursor after the last row, so the loop is
        // skipped and an empty list is returned.
        cursor.moveToFirst();

        while(!cursor.isAfterLast()){
            mods.add(cursor.getString(cursor.getColumnIndex("mId")));
            cursor.moveToNext();
        }
        cursor.close();
        return mods;
    }

    public boolean hasMod(String mId){
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.rawQuery("select * from "+tableName +" where mId=?", new String[]{String.valueOf(mId)});

        boolean found = cursor.getCount()>0;
        cursor.close();
        return found;
    }

    public boolean deleteMod(String mId){
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        // Removes every row with this name, duplicates included, and returns true whatever delete
        // reports.
        sqLiteDatabase.delete(tableName,"mId=?", new String[]{String.valueOf(mId)});
        return true;
    }
}
