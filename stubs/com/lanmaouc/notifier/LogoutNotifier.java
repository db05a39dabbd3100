// Stand-in for the channel SDK's logout callback.
package com.lanmaouc.notifier;

public interface LogoutNotifier {
    void onSuccess();

    void onFailed(String code, String msg);
}
