// Stand-in for QuickSDK's billing, see README.
// Nothing is charged here, so every order is answered unpaid.
package com.quicksdk;

import android.app.Activity;
import android.util.Log;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

public class Payment {
    private static final Payment INSTANCE = new Payment();

    public static Payment getInstance() {
        return INSTANCE;
    }

    public void pay(Activity activity, OrderInfo order, GameRoleInfo role) {
        Log.i(QuickSDK.TAG, "pay order=" + order + " role=" + role + " -> unpaid");
        QuickSDK.getInstance().getPayNotifier().onFailed(order.getCpOrderID(), "unpaid", "-1");
    }
}
