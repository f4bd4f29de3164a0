// Stand-in for QuickSDK's PayNotifier, see README.
package com.quicksdk.notifier;

public interface PayNotifier {
    void onSuccess(String orderId, String message, String code);
    void onFailed(String orderId, String message, String code);
    void onCancel(String orderId);
}
