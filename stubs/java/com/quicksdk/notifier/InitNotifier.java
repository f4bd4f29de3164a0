// Stand-in for QuickSDK's InitNotifier, see README.
package com.quicksdk.notifier;

public interface InitNotifier {
    void onSuccess();
    void onFailed(String message, String code);
}
