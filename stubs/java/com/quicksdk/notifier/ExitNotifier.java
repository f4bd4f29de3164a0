// Stand-in for QuickSDK's ExitNotifier, see README.
package com.quicksdk.notifier;

public interface ExitNotifier {
    void onSuccess();
    void onFailed(String message, String code);
}
