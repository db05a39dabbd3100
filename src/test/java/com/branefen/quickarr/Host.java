package com.branefen.quickarr;

import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;

import com.lanmaouc.Extend;
import com.lanmaouc.Payment;
import com.lanmaouc.Platform;
import com.lanmaouc.User;
import com.unity3d.player.UnityPlayer;

import java.util.concurrent.FutureTask;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowAlertDialog;

/** What the host and the person do to the app in tests and the example: launch, tap, answer. */
final class Host {
    private Host() {
    }

    /** Clears the stand-ins, whose state outlives a test inside Robolectric's sandbox. */
    static void reset() {
        UnityPlayer.messages.clear();
        Extend.getInstance().config.clear();
        Extend.getInstance().answers.clear();
        User.getInstance().account = null;
        User.getInstance().role = null;
        Payment.getInstance().order = null;
        Platform.getInstance().showExitDialog = false;
    }

    static MainActivity launch() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Launches, agrees to the privacy dialog and grants the permission, which inits the SDK. */
    static MainActivity start() {
        MainActivity activity = launch();
        tap(AlertDialog.BUTTON_POSITIVE);
        answerPermission(activity, true);
        return activity;
    }

    /** Taps a button of the latest dialog if it is open. */
    static void tap(int whichButton) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        if (dialog != null && dialog.isShowing()) {
            dialog.getButton(whichButton).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static void answerPermission(MainActivity activity, boolean grant) {
        PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (grant) {
            shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
        }
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {grant ? PERMISSION_GRANTED : PERMISSION_DENIED});
    }

    /** Makes a call as the game does, from its own thread; then the main thread runs what it posted. */
    static void fromGame(Runnable call) throws Exception {
        FutureTask<Void> task = new FutureTask<>(call, null);
        new Thread(task).start();
        task.get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The last message that the game got. */
    static String last() {
        return UnityPlayer.messages.get(UnityPlayer.messages.size() - 1);
    }
}
