// Stand-in for QuickSDK's Extend, see README.
package com.quicksdk;

public class Extend {
    private static final Extend INSTANCE = new Extend();

    public static Extend getInstance() {
        return INSTANCE;
    }

    /** The channel this build stands for: the system property quicksdk.channelType, else 0. */
    public int getChannelType() {
        return Integer.getInteger("quicksdk.channelType", 0);
    }
}
