/*
 * Keeps one shared SQLite handle for DBGroup and DBDevice. getInstance returns one DaoManager, and
 * init must run before any table call because getDatabase returns null until then. toValues and
 * readRow handle the same twelve shared columns, so a column added to COLUMNS needs a matching
 * line in both.
 */
package com.rw.rwblelights.core.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.rw.rwblelights.models.DeviceModel;
import com.rw.rwblelights.models.GroupModel;

/**
 * Opens the app's SQLite database, which DBGroup and DBDevice read and write, and maps a model to
 * and from a row. A group row and a device row share the group's columns; a device adds its id
 * and name.
 */
public class DaoManager {
    private static final String DB_NAME = "rwblelights.db";
    /**
     * Column list shared by both tables; the autoincrementing _id fixes insertion order for the
     * queries that sort by it.
     */
    private static final String COLUMNS = "_id INTEGER PRIMARY KEY AUTOINCREMENT, groupId TEXT, groupName TEXT,"
            + " hue INTEGER, colorTemp INTEGER, rgbBrightness INTEGER, colorTempBrightness INTEGER,"
            + " modeIndex INTEGER, timeInterval REAL, isSelected INTEGER, isOn INTEGER,"
            + " groupedStyle INTEGER, deviceStyle INTEGER";

    private static DaoManager instance;
    private SQLiteDatabase database;

    /**
     * Synchronized so that two threads calling at once cannot each create an instance.
     */
    public static synchronized DaoManager getInstance() {
        if (instance == null) {
            instance = new DaoManager();
        }
        return instance;
    }

    /**
     * A second call opens the database again and replaces the stored handle.
     */
    public void init(Context context) {
        // At version 1, onCreate runs only when the database file does not exist yet and creates
        // both tables. getWritableDatabase opens or creates the file right away on the calling
        // thread.
        database = new SQLiteOpenHelper(context, DB_NAME, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE " + DBGroup.TABLE + " (" + COLUMNS + ")");
                db.execSQL("CREATE TABLE " + DBDevice.TABLE + " (" + COLUMNS + ", deviceId TEXT, deviceName TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        }.getWritableDatabase();
    }

    SQLiteDatabase getDatabase() {
        return database;
    }

    static ContentValues toValues(GroupModel model) {
        ContentValues values = new ContentValues();
        values.put("groupId", model.getGroupId());
        values.put("groupName", model.getGroupName());
        values.put("hue", model.getHue());
        values.put("colorTemp", model.getColorTemp());
        values.put("rgbBrightness", model.getRgbBrightness());
        values.put("colorTempBrightness", model.getColorTempBrightness());
        values.put("modeIndex", model.getModeIndex());
        values.put("timeInterval", model.getTimeInterval());
        values.put("isSelected", model.getIsSelected());
        values.put("isOn", model.getIsOn());
        values.put("groupedStyle", model.getGroupedStyle());
        values.put("deviceStyle", model.getDeviceStyle());
        // A DeviceModel also fills its own two columns. For a plain GroupModel those keys are left
        // out of the values.
        if (model instanceof DeviceModel) {
            values.put("deviceId", ((DeviceModel) model).getDeviceId());
            values.put("deviceName", ((DeviceModel) model).getDeviceName());
        }
        return values;
    }

    /**
     * Fills model from the cursor's current row, in insertion order when the query sorts by _id.
     */
    static <T extends GroupModel> T readRow(Cursor cursor, T model) {
        model.setGroupId(cursor.getString(cursor.getColumnIndexOrThrow("groupId")));
        model.setGroupName(cursor.getString(cursor.getColumnIndexOrThrow("groupName")));
        model.setHue(cursor.getInt(cursor.getColumnIndexOrThrow("hue")));
        model.setColorTemp(cursor.getInt(cursor.getColumnIndexOrThrow("colorTemp")));
        model.setRgbBrightness(cursor.getInt(cursor.getColumnIndexOrThrow("rgbBrightness")));
        model.setColorTempBrightness(cursor.getInt(cursor.getColumnIndexOrThrow("colorTempBrightness")));
        model.setModeIndex(cursor.getInt(cursor.getColumnIndexOrThrow("modeIndex")));
        model.setTimeInterval(cursor.getDouble(cursor.getColumnIndexOrThrow("timeInterval")));
        // Booleans come back as integers: 0 is false and any other value is true, matching the 1
        // or 0 that ContentValues stores.
        model.setIsSelected(cursor.getInt(cursor.getColumnIndexOrThrow("isSelected")) != 0);
        model.setIsOn(cursor.getInt(cursor.getColumnIndexOrThrow("isOn")) != 0);
        model.setGroupedStyle(cursor.getInt(cursor.getColumnIndexOrThrow("groupedStyle")));
        model.setDeviceStyle(cursor.getInt(cursor.getColumnIndexOrThrow("deviceStyle")));
        // getColumnIndexOrThrow throws IllegalArgumentException when a column is missing, so a
        // DeviceModel must come from a device-table query, which has deviceId and deviceName.
        if (model instanceof DeviceModel) {
            ((DeviceModel) model).setDeviceId(cursor.getString(cursor.getColumnIndexOrThrow("deviceId")));
            ((DeviceModel) model).setDeviceName(cursor.getString(cursor.getColumnIndexOrThrow("deviceName")));
        }
        return model;
    }
}
