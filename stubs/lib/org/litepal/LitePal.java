// Stand-in for LitePal 3.x (org.litepal): only the members this app calls.
package org.litepal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;

import org.litepal.crud.LitePalSupport;

import java.util.ArrayList;
import java.util.List;

/**
 * A small store over SQLite: one table per model class, each row an object as Gson JSON keyed by
 * its id.
 */
public class LitePal {

    private static final Gson GSON = new Gson();
    private static SQLiteDatabase database;

    public static synchronized SQLiteDatabase getDatabase() {
        if (database == null) {
            database = Utils.getApp().openOrCreateDatabase("litepal.db", Context.MODE_PRIVATE, null);
        }
        return database;
    }

    /** Every saved object of the class, in the order saved. */
    public static <T extends LitePalSupport> List<T> findAll(Class<T> modelClass) {
        List<T> list = new ArrayList<>();
        try (Cursor cursor = getDatabase().query(table(modelClass), new String[]{"id", "json"}, null, null, null, null, "id")) {
            while (cursor.moveToNext()) {
                T model = GSON.fromJson(cursor.getString(1), modelClass);
                model.assignBaseObjId(cursor.getLong(0));
                list.add(model);
            }
        }
        return list;
    }

    /** Deletes every saved object of the class; returns how many. */
    public static int deleteAll(Class<?> modelClass) {
        return getDatabase().delete(table(modelClass), null, null);
    }

    /** Inserts the object, or rewrites its row when it was saved before; returns its id. */
    public static long store(LitePalSupport model) {
        ContentValues values = new ContentValues();
        values.put("json", GSON.toJson(model));
        String table = table(model.getClass());
        if (model.getBaseObjId() > 0) {
            getDatabase().update(table, values, "id = ?", new String[]{String.valueOf(model.getBaseObjId())});
            return model.getBaseObjId();
        }
        return getDatabase().insert(table, null, values);
    }

    /** The class's table, made on first use. */
    private static String table(Class<?> modelClass) {
        // This stub keeps each object as one JSON column; real LitePal maps each field to its own
        // column.
        String table = "t_" + modelClass.getName().replaceAll("\\W", "_");
        getDatabase().execSQL("CREATE TABLE IF NOT EXISTS " + table + " (id INTEGER PRIMARY KEY AUTOINCREMENT, json TEXT)");
        return table;
    }
}
