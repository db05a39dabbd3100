/*
 * Covers the first launch and the ones after it. The privacy dialog cannot be cancelled, and
 * refusing finishes the activity. Agreeing stores a flag and asks for WRITE_EXTERNAL_STORAGE, and
 * the answer, granted or not, starts init. Once the user has agreed, later launches neither show
 * the dialog nor ask for the permission again.
 */
package com.branefen.quickarr;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import com.lanmaouc.Extend;
import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @Before
    public void setUp() {
        Host.reset();
    }

    @Test
    public void firstLaunchShowsPrivacyDialogThatCannotBeCancelled() {
        Host.launch();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertFalse(shadowOf(dialog).isCancelable());
    }

    @Test
    public void agreeingStoresFlagAndRequestsPermissionWhoseAnswerInitsSdk() {
        Extend.getInstance().config.put("cid", "77");
        MainActivity activity = Host.launch();
        Host.tap(AlertDialog.BUTTON_POSITIVE);

        // Mode 0 is MODE_PRIVATE; with the default 0, the flag counts only if agreeing wrote 1.
        assertEquals(1, activity.getSharedPreferences("permission_info", 0).getInt("is_first_come_info_app", 0));
        PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[] {WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);
        // Nothing reaches the game until the permission is answered.
        assertTrue(UnityPlayer.messages.isEmpty());

        // Even a denial inits the SDK.
        Host.answerPermission(activity, false);
        assertEquals("{\"functionName\":\"OnInitSucceed\",\"SdkName\":\"Quick\",\"cid\":\"77\"}", Host.last());
    }

    @Test
    public void refusingFinishesAndNextLaunchShowsDialogAgain() {
        MainActivity first = Host.launch();
        AlertDialog refused = ShadowAlertDialog.getLatestAlertDialog();
        Host.tap(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(first.isFinishing());

        Host.launch();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // A different dialog object shows that the next launch built its own dialog rather than
        // reusing the refused one.
        assertNotSame(refused, dialog);
        assertTrue(dialog.isShowing());
    }

    @Test
    public void launchAfterAgreeingShowsNoDialogNorAsksForDeniedPermissionAgain() {
        MainActivity first = Host.launch();
        AlertDialog agreed = ShadowAlertDialog.getLatestAlertDialog();
        Host.tap(AlertDialog.BUTTON_POSITIVE);
        Host.answerPermission(first, false);

        MainActivity second = Host.launch();
        // No dialog was built after the agreed one, and the second activity requested nothing even
        // though the permission was denied.
        assertSame(agreed, ShadowAlertDialog.getLatestAlertDialog());
        assertNull(shadowOf(second).getLastRequestedPermission());
    }
}
