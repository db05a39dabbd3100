// Stand-in for the channel SDK's payment callback.
package com.lanmaouc.notifier;

public interface PayNotifier {
    void onSuccess(String sdkOrderId, String cpOrderId, String extrasParams);

    void onFailed(String cpOrderId, String code, String msg);

    void onCancel(String cpOrderId);
}
