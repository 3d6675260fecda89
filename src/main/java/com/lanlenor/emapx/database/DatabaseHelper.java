/*
 * Stores app data in a local SQLite file through SQLiteOpenHelper, using four tables: sports,
 * per-sport sizes, standalone rectangle sizes and announcements. Each table has an insert method
 * that writes one row from string arguments and a reader that returns a Cursor. Three of the
 * tables also have a method that empties them. Opening the database through getWritableDatabase or
 * getReadableDatabase first runs onCreate or onUpgrade when the file needs it.
 */
package com.lanlenor.emapx.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {

    /**
     * File name under the app's database directory; changing it opens a new, empty database rather
     * than renaming the existing one.
     */
    public static final String DATABASE_NAME = "eMap.db";
    public static final String TABLE_SPORTS_DATA = "Sports";
    public static final String TABLE_ANNOUNCEMENTS = "announcements";
    public static final String TABLE_SPORTS_SIZE = "Sizes";
    /**
     * Table name is used exactly as spelled in every statement, so existing database files depend
     * on this spelling.
     */
    public static final String TABLE_RECTANGLE_SIZE = "RectagnleSizes";
    public static final String SPORTID = "sportid";
    public static final String SPORTNAME = "sportname";
    public static final String SPORTIMAGE = "sportimage";
    public static final String SPORTCOLOR = "sportcolor";
    public static final String SIZEID = "sizeid";
    public static final String SIZE = "size";
    public static final String DISPLAYSIZE = "displaysize";
    public static final String EVENTID = "eventid";
    public static final String DATETIME = "date_time";
    public static final String ANNOUNCEMENT = "announcement";
    public static final String USERID = "user_id";
    /**
     * ID, ID_SIZE and AUTOID_ANNOUNCEMENTS all name the integer primary key column, which onCreate
     * writes as a literal id. ID_ANNOUNCEMENTS is a separate text column holding the
     * announcement's own id.
     */
    public static final String ID = "id";
    public static final String ID_SIZE = "id";
    public static final String ID_ANNOUNCEMENTS = "announcementId";
    public static final String AUTOID_ANNOUNCEMENTS = "id";
    /**
     * Raising this above the version stored in an existing file makes the next open call
     * onUpgrade, which discards all rows.
     */
    private static final int DATABASE_VERSION = 2;


    /**
     * A null cursor factory gives the default cursor type; no database is opened until a
     * get...Database call is made.
     */
    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Every column except id is TEXT, so values such as sport ids are stored and compared as
        // strings. id is an INTEGER PRIMARY KEY that SQLite fills in when an insert leaves it out.
        db.execSQL("CREATE TABLE " + TABLE_SPORTS_DATA + "(id INTEGER PRIMARY KEY, " + SPORTID + " TEXT, " + SPORTNAME + " TEXT, " + SPORTIMAGE + " TEXT, " + SPORTCOLOR + " TEXT)");
        db.execSQL("CREATE TABLE " + TABLE_SPORTS_SIZE + "(id INTEGER PRIMARY KEY, " + SIZEID + " TEXT, " + SIZE + " TEXT, " + DISPLAYSIZE + " TEXT, " + USERID + " TEXT, " +
                SPORTNAME + " TEXT, " + SPORTID + " TEXT )");

        db.execSQL("CREATE TABLE " + TABLE_ANNOUNCEMENTS + "(id INTEGER PRIMARY KEY, " + ID_ANNOUNCEMENTS + " TEXT, " + EVENTID + " TEXT, " + ANNOUNCEMENT + " TEXT, " + DATETIME + " TEXT)");

        db.execSQL("CREATE TABLE " + TABLE_RECTANGLE_SIZE + "(id INTEGER PRIMARY KEY, " + SIZEID + " TEXT, " + SIZE + " TEXT, " + DISPLAYSIZE + " TEXT, " + USERID + " TEXT)");


    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drops all four tables without migrating any data, then rebuilds the current schema; for
        // example, upgrading from version 1 to 2 leaves every table empty.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_SPORTS_SIZE);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_SPORTS_DATA);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_RECTANGLE_SIZE);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_ANNOUNCEMENTS);
        onCreate(db);
    }

    /*---Sports Data Methods------*/
    public boolean insertSportsData(String sportId, String name, String color, String image) {

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(SPORTID, sportId);
        values.put(SPORTNAME, name);
        values.put(SPORTIMAGE, image);
        values.put(SPORTCOLOR, color);

        // The row id returned by insert, or -1 on failure, is discarded, so the method reports
        // true in every case.
        db.insert(TABLE_SPORTS_DATA, null, values);
        return true;
    }

    public void deleteSportsData() {
        SQLiteDatabase db = this.getWritableDatabase();
        // Removes every row but keeps the table; because id has no AUTOINCREMENT, rows inserted
        // after a full delete start again at id 1.
        db.execSQL("delete from " + TABLE_SPORTS_DATA);
    }

    public Cursor getAllSportsData() {
        SQLiteDatabase db = this.getReadableDatabase();
        String query = "SELECT * FROM " + TABLE_SPORTS_DATA;
        // The caller owns the returned cursor and must close it; row order is not guaranteed
        // because the query has no ORDER BY.
        return db.rawQuery(query, null);
    }



    /*------------ Rectangle Size Methods start here ---------- */
    public boolean insertRectangleSizeData(String sizeId, String size, String sizeDimension, String userId) {

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(SIZEID, sizeId);
        values.put(SIZE, size);
        // sizeDimension is stored in the displaysize column, not in size.
        values.put(DISPLAYSIZE, sizeDimension);
        values.put(USERID, userId);


        db.insert(TABLE_RECTANGLE_SIZE, null, values);
        return true;
    }

    public void deleteRectangleSizeData() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("delete from " + TABLE_RECTANGLE_SIZE);
    }

    public Cursor getAllRectangleSizeData() {
        SQLiteDatabase db = this.getReadableDatabase();
        String query = "SELECT * FROM " + TABLE_RECTANGLE_SIZE;
        return db.rawQuery(query, null);
    }

    /*------------ Rectangle Size Methods end here ----------*/


    /*---------------------------Sports Size Methods-----------------------------*/
    public boolean insertSportsSizeData(String sizeId, String size, String sizeDimension, String userId, String sportId) {

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(SIZEID, sizeId);
        values.put(SIZE, size);
        values.put(DISPLAYSIZE, sizeDimension);
        values.put(USERID, userId);
        // This sportId is the value that getSizeFromSportId later matches against.
        values.put(SPORTID, sportId);

        db.insert(TABLE_SPORTS_SIZE, null, values);
        return true;
    }

    public void deleteSportsSizeData() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("delete from " + TABLE_SPORTS_SIZE);
    }

    public Cursor getSizeFromSportId(String id) {
        SQLiteDatabase db = this.getReadableDatabase();
        String query = "SELECT * FROM " + TABLE_SPORTS_SIZE + " where " + SPORTID + "=?";
        // The id is bound as a ? argument rather than spliced into the SQL. String.valueOf turns a
        // null id into the text null, so it matches no NULL column but would match a stored string
        // null.
        return db.rawQuery(query, new String[]{String.valueOf(id)});
    }

    public Cursor getSizeFromSportName(String sportName) {
        SQLiteDatabase db = this.getReadableDatabase();
        String query = "SELECT * FROM " + TABLE_SPORTS_SIZE + " where " + SPORTNAME + "=?";
        // Uses the same binding as getSizeFromSportId but filters on the sport name column
        // instead.
        return db.rawQuery(query, new String[]{String.valueOf(sportName)});
    }

    public Cursor getAllSizeData() {
        SQLiteDatabase db = this.getReadableDatabase();
        String query = "SELECT * FROM " + TABLE_SPORTS_SIZE;
        return db.rawQuery(query, null);
    }




    /*---------------Announcement Table Methods-------------------*/

    public boolean insertAnnouncementData(String id, String eventId, String announcements, String dateTime) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(ID_ANNOUNCEMENTS, id);
        values.put(EVENTID, eventId);
        values.put(ANNOUNCEMENT, announcements);
        values.put(DATETIME, dateTime);
        // announcementId is not checked for uniqueness, so inserting the same announcement twice
        // stores two rows.
        db.insert(TABLE_ANNOUNCEMENTS, null, values);
        return true;
    }

    public Cursor getAllAnnouncementData() {
        SQLiteDatabase db = this.getReadableDatabase();
        String query = "SELECT * FROM " + TABLE_ANNOUNCEMENTS;
        // Returns rows with no filter by event and no ordering; callers must close the cursor.
        return db.rawQuery(query, null);
    }

}
