// Stand-in for QuickSDK's LogoutNotifier, see README.
package com.quicksdk.notifier;

public interface LogoutNotifier {
    void onSuccess();
    void onFailed(String message, String code);
}
