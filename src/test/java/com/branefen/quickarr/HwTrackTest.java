/*
 * Checks the track data sent with each login. The OnHwTrackResult message carries enter_ag_time,
 * start_download_time and track_id from the content-provider row for this app's package, and
 * carries only its functionName when no row matches.
 */
package com.branefen.quickarr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.net.Uri;

import com.huawei.appmarket.CommonDataProvider;
import com.lanmaouc.User;
import com.lanmaouc.entity.UserInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HwTrackTest {
    private static final String NO_TRACK = "{\"functionName\":\"OnHwTrackResult\"}";

    @Before
    public void setUp() {
        Host.reset();
        User.getInstance().account = new UserInfo("u1", "Ann", "t1");
    }

    private static void putRow(MainActivity activity, String packageName, String trackId) {
        Robolectric.setupContentProvider(CommonDataProvider.class, "com.huawei.appmarket.commondata");
        ContentValues row = new ContentValues();
        String[] values = {packageName, "1001", "1002", "x", trackId};
        for (int i = 0; i < values.length; i++) {
            row.put(CommonDataProvider.COLUMNS[i], values[i]);
        }
        activity.getContentResolver().insert(Uri.parse("content://com.huawei.appmarket.commondata/item/5"), row);
    }

    @Test
    public void loginSendsTrackDataOfAppsRow() {
        MainActivity activity = Host.start();
        putRow(activity, activity.getPackageName(), "tr-5");
        activity.Login();
        assertEquals("{\"functionName\":\"OnHwTrackResult\",\"enter_ag_time\":\"1001\",\"start_download_time\":\"1002\","
                + "\"track_id\":\"tr-5\"}", Host.last());
    }

    @Test
    public void loginSendsFunctionNameAloneWithoutTrackData() {
        MainActivity activity = Host.start();
        activity.Login();
        assertEquals(NO_TRACK, Host.last());

        // A row for another package does not match this app's package.
        putRow(activity, "com.other.game", "tr-6");
        activity.Login();
        assertEquals(NO_TRACK, Host.last());

        // A row for this package that has an empty track id still yields empty track info.
        putRow(activity, activity.getPackageName(), "");
        assertTrue(activity.hwIntelligence.getTrackInfo().isEmpty());
    }
}
