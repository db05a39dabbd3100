package com.branefen.quickarr;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import com.lanmaouc.Extend;
import com.lanmaouc.User;
import com.lanmaouc.entity.UserInfo;
import com.unity3d.player.UnityPlayer;

import java.lang.reflect.InvocationTargetException;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The game's part, for trying the app by hand (not a test: surefire's default includes leave it
 * out): {@code mvn -q test -Dtest=UnityHostExample -Dcalls=FILE} launches MainActivity, agrees to
 * the privacy dialog, grants the permission, then runs each line of FILE, {@code Method} or
 * {@code Method argument}, as a call from the game, printing what the game hears back.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {
    private int printed = 0;

    @Test
    public void run() throws Exception {
        Host.reset();
        Extend.getInstance().config.put("cid", "1001");
        User.getInstance().account = new UserInfo("10001", "player", "token-10001");
        MainActivity activity = Host.launch();
        // As on a device, starting an intent that no installed app handles throws.
        shadowOf(activity.getApplication()).checkActivities(true);
        Host.tap(AlertDialog.BUTTON_POSITIVE);
        Host.answerPermission(activity, true);
        printMessages();

        for (String line : Files.readAllLines(Paths.get(System.getProperty("calls")))) {
            if (line.isBlank()) {
                continue;
            }
            String[] call = line.trim().split(" ", 2);
            System.out.println("> " + line.trim());
            try {
                Object result = call.length == 1
                        ? MainActivity.class.getMethod(call[0]).invoke(activity)
                        : MainActivity.class.getMethod(call[0], String.class).invoke(activity, call[1]);
                if (result != null) {
                    System.out.println("  returned " + result);
                }
            } catch (InvocationTargetException e) {
                System.out.println("  threw " + e.getCause());
            }
            Host.tap(AlertDialog.BUTTON_POSITIVE);
            printMessages();
        }
    }

    private void printMessages() {
        for (; printed < UnityPlayer.messages.size(); printed++) {
            System.out.println("  OnMessage " + UnityPlayer.messages.get(printed));
        }
    }
}
