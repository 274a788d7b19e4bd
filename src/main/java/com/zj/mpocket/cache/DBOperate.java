package com.zj.mpocket.cache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * The local store of the shop's QR code picture: one PNG kept in SQLite, so the QR screen can
 * show it without downloading it again. Each call opens the database and closes it again.
 */
public class DBOperate extends SQLiteOpenHelper {

    private static final String DB_NAME = "mpocket.db";
    private static final String TABLE = "qr_image";

    public DBOperate(Context context) {
        super(context, DB_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, image BLOB)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Replaces the stored picture with bitmap.
     */
    public void saveImage(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        ContentValues values = new ContentValues();
        values.put("image", out.toByteArray());
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            db.delete(TABLE, null, null);
            db.insert(TABLE, null, values);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            close();
        }
    }

    /**
     * The stored picture's bytes, null when there is none.
     */
    public byte[] readImage() {
        Cursor cursor = getReadableDatabase().query(TABLE, new String[]{"image"}, null, null, null, null, "_id DESC", "1");
        try {
            return cursor.moveToFirst() ? cursor.getBlob(0) : null;
        } finally {
            cursor.close();
            close();
        }
    }

    public void deleteImage() {
        getWritableDatabase().delete(TABLE, null, null);
        close();
    }
}
