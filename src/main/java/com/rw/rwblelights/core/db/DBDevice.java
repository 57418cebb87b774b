/*
 * Stores, finds, updates and removes light rows in the device table through the database
 * DaoManager opens, so DaoManager.init must have run first. Every read goes through select, which
 * builds one DeviceModel per row in _id order. Every write is keyed by deviceId, except
 * updateSwitch, which is keyed by groupId.
 */
package com.rw.rwblelights.core.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.rw.rwblelights.models.DeviceModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The lights table. A light is found by its deviceId and belongs to the group named by groupId.
 */
public class DBDevice {
    static final String TABLE = "device";

    private static SQLiteDatabase db() {
        return DaoManager.getInstance().getDatabase();
    }

    public static void insertDeviceModel(DeviceModel model) {
        db().insert(TABLE, null, DaoManager.toValues(model));
    }

    public static List<DeviceModel> selectAllDevices() {
        return select(null);
    }

    public static List<DeviceModel> selectDevice(String deviceId) {
        return select("deviceId = ?", deviceId);
    }

    public static List<DeviceModel> selectGroupDevices(String groupId) {
        return select("groupId = ?", groupId);
    }

    public static void updateDevice(DeviceModel model) {
        db().update(TABLE, DaoManager.toValues(model), "deviceId = ?", new String[]{model.getDeviceId()});
    }

    /**
     * Switches every light of the group.
     */
    public static void updateSwitch(String groupId, boolean isOn) {
        ContentValues values = new ContentValues();
        // Only the isOn column changes; the boolean is stored as 1 or 0, which readRow turns back
        // into true or false.
        values.put("isOn", isOn);
        db().update(TABLE, values, "groupId = ?", new String[]{groupId});
    }

    public static void deleteDevice(DeviceModel model) {
        db().delete(TABLE, "deviceId = ?", new String[]{model.getDeviceId()});
    }

    public static void deleteDevices(List<DeviceModel> models) {
        for (DeviceModel model : models) {
            deleteDevice(model);
        }
    }

    /**
     * A null selection with no args matches every row.
     */
    private static List<DeviceModel> select(String selection, String... args) {
        List<DeviceModel> devices = new ArrayList<>();
        Cursor cursor = db().query(TABLE, null, selection, args, null, null, "_id");
        while (cursor.moveToNext()) {
            devices.add(DaoManager.readRow(cursor, new DeviceModel()));
        }
        // The whole list is built before the cursor is closed, so callers get plain models and
        // never hold an open cursor.
        cursor.close();
        return devices;
    }
}
