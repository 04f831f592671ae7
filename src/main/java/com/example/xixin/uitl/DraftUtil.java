/*
 * Manages a SQLite database with a name_log table of account names and an invoice table holding
 * one row per goods line of a draft. init must run first, because it creates the static
 * SQLiteOpenHelper that every other method uses; a later call closes the old helper and replaces
 * it. Drafts are grouped by the date string stamped at save time, so queryDrafts, removeDraft,
 * deleteByDate and markSubmitted all select by that exact string, while queryInvoices selects by
 * owner.
 */
package com.example.xixin.uitl;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import me.itangqi.greendao.Invoice;
import me.itangqi.greendao.NameLog;

/**
 * 本地数据库：登录过的账号记录（NameLog）和发票草稿（Invoice，每条货物明细一行）
 */
public class DraftUtil {

    private static final String DB_NAME = "draft.db";
    private static final int DB_VERSION = 2;
    private static final String TABLE_NAME_LOG = "name_log";
    private static final String TABLE_INVOICE = "invoice";
    /**
     * This column order is shared by saveDraft's values array, query's cursor indexes 0 to 14 and
     * the Invoice constructor, so reordering one means reordering all three.
     */
    private static final String[] INVOICE_COLUMNS = {"phone", "nsrsbh", "buyname", "buyaddress", "buyaccount", "tradename",
            "model", "unit", "number", "unitprice", "money", "taxrate", "taxlimit", "sumpic", "date"};

    private static SQLiteOpenHelper helper;

    /**
     * 打开数据库，使用其它方法前调用
     */
    public static void init(Context context) {
        if (helper != null) {
            helper.close();
        }
        // The application context is used so the static helper doesn't keep an Activity alive.
        helper = new SQLiteOpenHelper(context.getApplicationContext(), DB_NAME, null, DB_VERSION) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE " + TABLE_NAME_LOG + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT)");
                // A fresh install creates name_log here and then runs the upgrade step from
                // version 1, so the invoice table is made by a single code path.
                onUpgrade(db, 1, DB_VERSION);
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                if (oldVersion < 2) {
                    // TextUtils.join puts " TEXT, " between names and the trailing " TEXT" covers
                    // the last one, so every draft column is TEXT, followed by owner and a
                    // submitted flag that starts at 0.
                    db.execSQL("CREATE TABLE " + TABLE_INVOICE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                            + TextUtils.join(" TEXT, ", INVOICE_COLUMNS) + " TEXT, owner TEXT, submitted INTEGER DEFAULT 0)");
                }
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

    /**
     * 保存一条货物明细为草稿，保存时间作为草稿日期
     */
    public static void saveDraft(String phone, String nsrsbh, String buyname, String buyaddress, String buyaccount,
                                 String tradename, String model, String unit, String number, String unitprice,
                                 String money, String taxrate, String taxlimit, String sumpic, String owner) {
        String[] values = {phone, nsrsbh, buyname, buyaddress, buyaccount, tradename, model, unit, number, unitprice,
                money, taxrate, taxlimit, sumpic, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())};
        ContentValues row = new ContentValues();
        for (int i = 0; i < INVOICE_COLUMNS.length; i++) {
            row.put(INVOICE_COLUMNS[i], values[i]);
        }
        row.put("owner", owner);
        helper.getWritableDatabase().insert(TABLE_INVOICE, null, row);
    }

    /**
     * @return 该账号未提交的全部草稿，按保存先后排列
     */
    public static List<Invoice> queryInvoices(String owner) {
        return query("owner = ? AND submitted = 0", owner);
    }

    /**
     * @return 该日期未提交的草稿，按保存先后排列
     */
    public static List<Invoice> queryDrafts(String date) {
        // date must equal the stored timestamp exactly, seconds included.
        return query("date = ? AND submitted = 0", date);
    }

    private static List<Invoice> query(String selection, String arg) {
        List<Invoice> invoices = new ArrayList<>();
        // Only INVOICE_COLUMNS are read, so _id, owner and submitted do not reach the Invoice.
        Cursor c = helper.getReadableDatabase().query(TABLE_INVOICE, INVOICE_COLUMNS, selection, new String[]{arg}, null, null, "_id");
        while (c.moveToNext()) {
            invoices.add(new Invoice(c.getString(0), c.getString(1), c.getString(2), c.getString(3), c.getString(4),
                    c.getString(5), c.getString(6), c.getString(7), c.getString(8), c.getString(9), c.getString(10),
                    c.getString(11), c.getString(12), c.getString(13), c.getString(14)));
        }
        c.close();
        return invoices;
    }

    /**
     * 删除该日期第 position 条未提交的草稿（与 queryDrafts 的顺序一致）
     */
    public static void removeDraft(String date, int position) {
        Cursor c = helper.getReadableDatabase().query(TABLE_INVOICE, new String[]{"_id"}, "date = ? AND submitted = 0",
                new String[]{date}, null, null, "_id");
        // position counts in _id order among the unsubmitted rows for that date, matching
        // queryDrafts; for example, position 1 removes the second row, and an out-of-range
        // position deletes nothing.
        if (c.moveToPosition(position)) {
            helper.getWritableDatabase().delete(TABLE_INVOICE, "_id = ?", new String[]{String.valueOf(c.getLong(0))});
        }
        c.close();
    }

    public static void deleteByDate(String date) {
        // Unlike the queries, this removes rows whatever their submitted flag.
        helper.getWritableDatabase().delete(TABLE_INVOICE, "date = ?", new String[]{date});
    }

    /**
     * 该日期的草稿已开票，不再出现在草稿箱中
     */
    public static void markSubmitted(String date) {
        ContentValues values = new ContentValues();
        values.put("submitted", 1);
        // Sets submitted to 1 on every row with that date, which hides them from both
        // queryInvoices and queryDrafts but keeps them in the table.
        helper.getWritableDatabase().update(TABLE_INVOICE, values, "date = ?", new String[]{date});
    }
}
