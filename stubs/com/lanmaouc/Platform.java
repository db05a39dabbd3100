// Stand-in for the channel SDK's Platform (the SDK is not rebuilt here): it keeps the notifiers
// that the game gives it, through which the other stand-ins answer; a test reaches them here to
// answer as the SDK's own screens would.
package com.lanmaouc;

import com.lanmaouc.notifier.ExitNotifier;
import com.lanmaouc.notifier.InitNotifier;
import com.lanmaouc.notifier.LoginNotifier;
import com.lanmaouc.notifier.LogoutNotifier;
import com.lanmaouc.notifier.PayNotifier;
import com.lanmaouc.notifier.SwitchAccountNotifier;

public class Platform {
    private static final Platform instance = new Platform();

    public InitNotifier initNotifier;
    public LoginNotifier loginNotifier;
    public LogoutNotifier logoutNotifier;
    public SwitchAccountNotifier switchAccountNotifier;
    public PayNotifier payNotifier;
    public ExitNotifier exitNotifier;

    /** Whether the channel shows an exit dialog of its own; only a test sets it. */
    public boolean showExitDialog = false;

    public static Platform getInstance() {
        return instance;
    }

    public void setInitNotifier(InitNotifier notifier) {
        initNotifier = notifier;
    }

    public void setLoginNotifier(LoginNotifier notifier) {
        loginNotifier = notifier;
    }

    public void setLogoutNotifier(LogoutNotifier notifier) {
        logoutNotifier = notifier;
    }

    public void setSwitchAccountNotifier(SwitchAccountNotifier notifier) {
        switchAccountNotifier = notifier;
    }

    public void setPayNotifier(PayNotifier notifier) {
        payNotifier = notifier;
    }

    public void setExitNotifier(ExitNotifier notifier) {
        exitNotifier = notifier;
    }

    public boolean isShowExitDialog() {
        return showExitDialog;
    }
}
