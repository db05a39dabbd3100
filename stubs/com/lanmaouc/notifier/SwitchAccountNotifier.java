// Stand-in for the channel SDK's switch-account callback.
package com.lanmaouc.notifier;

import com.lanmaouc.entity.UserInfo;

public interface SwitchAccountNotifier {
    void onSuccess(UserInfo userInfo);

    void onCancel();

    void onFailed(String code, String msg);
}
