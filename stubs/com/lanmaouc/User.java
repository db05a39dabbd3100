// Stand-in for the channel SDK's sign-in (the SDK is not rebuilt here): login answers with the
// account that a test or the example put here, or cancels when none is set; the role that the
// game uploads is kept for reading.
package com.lanmaouc;

import android.app.Activity;

import com.lanmaouc.entity.GameRoleInfo;
import com.lanmaouc.entity.UserInfo;

public class User {
    private static final User instance = new User();

    /** The signed-in account that login answers with; null makes login cancel. */
    public UserInfo account;
    public GameRoleInfo role;
    public boolean createRole;

    public static User getInstance() {
        return instance;
    }

    public void login(Activity activity) {
        if (account == null) {
            Platform.getInstance().loginNotifier.onCancel();
        } else {
            Platform.getInstance().loginNotifier.onSuccess(account);
        }
    }

    public void logout(Activity activity) {
        Platform.getInstance().logoutNotifier.onSuccess();
    }

    public void setGameRoleInfo(Activity activity, GameRoleInfo role, boolean createRole) {
        this.role = role;
        this.createRole = createRole;
    }
}
