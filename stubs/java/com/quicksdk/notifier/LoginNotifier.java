// Stand-in for QuickSDK's LoginNotifier, see README.
package com.quicksdk.notifier;

import com.quicksdk.entity.UserInfo;

public interface LoginNotifier {
    void onSuccess(UserInfo userInfo);
    void onFailed(String message, String code);
    void onCancel();
}
