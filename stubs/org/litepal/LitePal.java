// Stand-in for LitePal (org.litepal.LitePal), which no registry serves: the app's local database, one table
// per model class (named like the class, in lower case, with a column per field), in "litepal.db" of the
// app's databases. Only the call the app makes: deleteAll.
package org.litepal;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.blankj.utilcode.util.Utils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Arrays;

public final class LitePal {

    private LitePal() {
    }

    /**
     * Deletes the rows of modelClass's table that match conditions (a where clause with "?" first, then
     * its values), or every row when none are given; returns how many were deleted.
     */
    public static int deleteAll(Class<?> modelClass, String... conditions) {
        try (SQLiteDatabase db = Utils.getApp().openOrCreateDatabase("litepal.db", Context.MODE_PRIVATE, null)) {
            String table = modelClass.getSimpleName().toLowerCase();
            StringBuilder columns = new StringBuilder("id INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field field : modelClass.getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers())) {
                    columns.append(", \"").append(field.getName().toLowerCase()).append("\" ").append(columnType(field.getType()));
                }
            }
            db.execSQL("CREATE TABLE IF NOT EXISTS " + table + " (" + columns + ")");
            return db.delete(table, conditions.length > 0 ? conditions[0] : null,
                    conditions.length > 1 ? Arrays.copyOfRange(conditions, 1, conditions.length) : null);
        }
    }

    private static String columnType(Class<?> type) {
        if (type == int.class || type == long.class || type == boolean.class || type == short.class) {
            return "INTEGER";
        }
        return type == float.class || type == double.class ? "REAL" : "TEXT";
    }
}
