// Stand-in for the channel SDK's login callback.
package com.lanmaouc.notifier;

import com.lanmaouc.entity.UserInfo;

public interface LoginNotifier {
    void onSuccess(UserInfo userInfo);

    void onCancel();

    void onFailed(String code, String msg);
}
