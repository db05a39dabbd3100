// Stand-in for the channel SDK's init callback.
package com.lanmaouc.notifier;

public interface InitNotifier {
    void onSuccess();

    void onFailed(String code, String msg);
}
