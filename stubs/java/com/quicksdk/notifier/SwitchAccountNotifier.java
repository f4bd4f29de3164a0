// Stand-in for QuickSDK's SwitchAccountNotifier, see README.
package com.quicksdk.notifier;

import com.quicksdk.entity.UserInfo;

public interface SwitchAccountNotifier {
    void onSuccess(UserInfo userInfo);
    void onFailed(String message, String code);
    void onCancel();
}
