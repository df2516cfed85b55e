package com.ralvaro.magic_hair.util;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class IoUtils {

    /**
     * Writes the bitmap as a PNG file named key in the app's files dir.
     */
    public static boolean saveBitmap(Bitmap bitmap, String key, Context context) {
        try (FileOutputStream out = new FileOutputStream(new File(context.getFilesDir(), key))) {
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            AppLog.info("saveBitmap failed: " + e);
            return false;
        }
    }

    /**
     * The file path of a file uri, or of the _data column of a content uri; else null.
     */
    public static String getPathFromUri(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        if ("content".equals(uri.getScheme())) {
            Cursor cursor = context.getContentResolver().query(uri, new String[] {"_data"}, null, null, null);
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        return cursor.getString(0);
                    }
                } finally {
                    cursor.close();
                }
            }
        }
        return null;
    }
}
