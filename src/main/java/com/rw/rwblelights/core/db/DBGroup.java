/*
 * Reads and writes group rows in the light_group table through DaoManager's database, keyed by
 * groupId. updateGroup writes every column. The other update methods each write only the columns
 * they name, through the shared update helper, so the model's other fields are ignored by them.
 */
package com.rw.rwblelights.core.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.rw.rwblelights.models.GroupModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The groups table. A group is found by its groupId.
 */
public class DBGroup {
    static final String TABLE = "light_group";

    private static SQLiteDatabase db() {
        return DaoManager.getInstance().getDatabase();
    }

    public static void insertGroupModel(GroupModel model) {
        db().insert(TABLE, null, DaoManager.toValues(model));
    }

    /**
     * In the order the groups were added.
     */
    public static List<GroupModel> selectAllGroups() {
        List<GroupModel> groups = new ArrayList<>();
        Cursor cursor = db().query(TABLE, null, null, null, null, null, "_id");
        while (cursor.moveToNext()) {
            groups.add(DaoManager.readRow(cursor, new GroupModel()));
        }
        cursor.close();
        return groups;
    }

    /**
     * True when at least one group row has this groupedStyle. The number is passed as a string,
     * for example 2 as "2", which SQLite compares against the INTEGER column.
     */
    public static boolean selectExistGroupedStyle(int groupedStyle) {
        Cursor cursor = db().query(TABLE, null, "groupedStyle = ?", new String[]{String.valueOf(groupedStyle)}, null, null, null);
        boolean exists = cursor.getCount() > 0;
        cursor.close();
        return exists;
    }

    public static void updateGroup(GroupModel model) {
        update(model, DaoManager.toValues(model));
    }

    public static void updateSelectedGroup(GroupModel model) {
        ContentValues values = new ContentValues();
        values.put("isSelected", model.getIsSelected());
        update(model, values);
    }

    public static void updateMode(GroupModel model) {
        ContentValues values = new ContentValues();
        values.put("modeIndex", model.getModeIndex());
        update(model, values);
    }

    /**
     * Both brightness columns are written together, so one call stores the RGB brightness and the
     * colour-temperature brightness at once.
     */
    public static void updateBrightness(GroupModel model) {
        ContentValues values = new ContentValues();
        values.put("rgbBrightness", model.getRgbBrightness());
        values.put("colorTempBrightness", model.getColorTempBrightness());
        update(model, values);
    }

    public static void updateColortemp(GroupModel model) {
        ContentValues values = new ContentValues();
        values.put("colorTemp", model.getColorTemp());
        update(model, values);
    }

    public static void deleteGroup(GroupModel model) {
        db().delete(TABLE, "groupId = ?", new String[]{model.getGroupId()});
    }

    /**
     * A groupId that matches no row leaves the table unchanged, and if several rows share it, all
     * of them are updated.
     */
    private static void update(GroupModel model, ContentValues values) {
        db().update(TABLE, values, "groupId = ?", new String[]{model.getGroupId()});
    }
}
