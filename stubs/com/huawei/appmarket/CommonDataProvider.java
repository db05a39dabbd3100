// Stand-in for AppGallery's content provider (another app on the device, not rebuilt here), the
// host of content://com.huawei.appmarket.commondata/item/5: it keeps the rows inserted into it and
// answers a query with the row of the package named in selectionArgs[0].
package com.huawei.appmarket;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

public class CommonDataProvider extends ContentProvider {
    /** Index 1 is the enter time, 2 the start-download time, 4 the track id. */
    public static final String[] COLUMNS = {"package_name", "enter_ag_time", "start_download_time", "extra", "track_id"};

    private final Map<String, ContentValues> rows = new HashMap<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        rows.put(values.getAsString(COLUMNS[0]), values);
        return uri;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(COLUMNS);
        ContentValues row = rows.get(selectionArgs[0]);
        if (row != null) {
            Object[] values = new Object[COLUMNS.length];
            for (int i = 0; i < COLUMNS.length; i++) {
                values[i] = row.getAsString(COLUMNS[i]);
            }
            cursor.addRow(values);
        }
        return cursor;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
