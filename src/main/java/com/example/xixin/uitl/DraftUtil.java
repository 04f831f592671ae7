package com.example.xixin.uitl;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

import me.itangqi.greendao.NameLog;

/**
 * 本地数据库：登录过的账号记录（NameLog）
 */
public class DraftUtil {

    private static final String DB_NAME = "draft.db";
    private static final int DB_VERSION = 1;
    private static final String TABLE_NAME_LOG = "name_log";

    private static SQLiteOpenHelper helper;

    /**
     * 打开数据库，使用其它方法前调用
     */
    public static void init(Context context) {
        if (helper != null) {
            helper.close();
        }
        helper = new SQLiteOpenHelper(context.getApplicationContext(), DB_NAME, null, DB_VERSION) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE " + TABLE_NAME_LOG + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    /**
     * @return 登录过的账号，按记录先后排列（最近的在最后）
     */
    public static List<NameLog> getNameLogs() {
        List<NameLog> nameLogs = new ArrayList<>();
        Cursor cursor = helper.getReadableDatabase().query(TABLE_NAME_LOG, new String[]{"_id", "name"},
                null, null, null, null, "_id");
        while (cursor.moveToNext()) {
            nameLogs.add(new NameLog(cursor.getLong(0), cursor.getString(1)));
        }
        cursor.close();
        return nameLogs;
    }

    public static void insertNameLog(String name) {
        ContentValues values = new ContentValues();
        values.put("name", name);
        helper.getWritableDatabase().insert(TABLE_NAME_LOG, null, values);
    }

    public static void deleteNameLog(Long id) {
        helper.getWritableDatabase().delete(TABLE_NAME_LOG, "_id = ?", new String[]{String.valueOf(id)});
    }
}
