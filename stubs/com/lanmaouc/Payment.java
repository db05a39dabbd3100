// Stand-in for the channel SDK's billing (the SDK is not rebuilt here): it keeps the order and
// role that it gets and answers unpaid; only a test's own call on Platform's pay notifier answers
// paid.
package com.lanmaouc;

import android.app.Activity;

import com.lanmaouc.entity.GameRoleInfo;
import com.lanmaouc.entity.OrderInfo;

public class Payment {
    private static final Payment instance = new Payment();

    public OrderInfo order;
    public GameRoleInfo role;

    public static Payment getInstance() {
        return instance;
    }

    public void pay(Activity activity, OrderInfo order, GameRoleInfo role) {
        this.order = order;
        this.role = role;
        Platform.getInstance().payNotifier.onFailed(order.getCpOrderID(), "unpaid", "the billing stand-in takes no payment");
    }
}
