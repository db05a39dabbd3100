/*
 * Reads install-tracking data for this app's package from an app store content provider and
 * returns it as a string map. The constructor keeps the Activity, which getTrackInfo uses for the
 * package name and the ContentResolver. Only the cursor's first row is read, by fixed column
 * positions, and the cursor is closed afterwards. The map is filled only when a non-empty track id
 * came back; otherwise it is returned empty.
 */
package com.branefen.quickarr;

import android.app.Activity;
import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * 华为智能查询
 *
 */
public class HwIntelligence {

    static final String TAG = "HW_SDKIntelligence";
    /**
     * Fixed column positions in the provider's row; columns 0 and 3 are not read.
     */
    private static final int INDEX_ENTER_AG_TIME = 1;
    private static final int INDEX_START_DOWNLOAD_TIME = 2;
    private static final int INDEX_TRACK_ID = 4;
    private static final String PROVIDER_URI = "content://com.huawei.appmarket.commondata/item/5";

    private Activity activity;

    public HwIntelligence(Activity activity) {
        this.activity = activity;
    }

    /**
     * 获得打点数据
     */
    public Map<String, String> getTrackInfo() {
        Map<String,String> trackData = new HashMap<>();
        String packageName = activity.getPackageName();
        Uri uri = Uri.parse(PROVIDER_URI);
        ContentResolver resolver = activity.getContentResolver();
        // The package name goes in selectionArgs while selection is null, so any filtering by
        // package is left to the provider.
        String[] selectionArgs = new String[]{packageName};

        Cursor cr = null;
        // Both times default to "0", but they reach the map only together with a track id.
        String enterAgTime = "0";
        String startDownloadTime = "0";
        String trackId = null;
        try {
            cr = resolver.query(uri, null, null, selectionArgs, null);
            if (cr != null) {
                boolean hasRow = cr.moveToFirst();
                Log.i(TAG, "packageName=" + packageName);
                // Needs more than four columns so that index 4 exists; a four-column row is
                // treated as unsupported.
                if (hasRow && cr.getColumnCount() > INDEX_TRACK_ID) {
                    Log.v(TAG, "enter appgallery time=" + cr.getString(INDEX_ENTER_AG_TIME));
                    Log.v(TAG, "donwload time=" + cr.getString(INDEX_START_DOWNLOAD_TIME));
                    Log.v(TAG, "track id=" + cr.getString(INDEX_TRACK_ID));

                    enterAgTime = cr.getString(INDEX_ENTER_AG_TIME);
                    startDownloadTime = cr.getString(INDEX_START_DOWNLOAD_TIME);
                    trackId = cr.getString(INDEX_TRACK_ID);
                } else {
                    Log.e(TAG, "appgallery not support");
                }
            }
        } finally {
            if (cr != null) {
                cr.close();
            }
        }

        // isEmpty is true for both null (no cursor or no usable row) and "", so either case
        // returns an empty map.
        if (!TextUtils.isEmpty(trackId)) {
            trackData.put("query","1");
            trackData.put("enter_ag_time",enterAgTime);
            trackData.put("start_download_time",startDownloadTime);
            trackData.put("track_id",trackId);
        }

        return trackData;
    }
}
