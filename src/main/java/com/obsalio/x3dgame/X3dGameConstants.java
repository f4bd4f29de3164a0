/*
 * Shared constants: the two agreement text endpoints, plus the preference store name and key under
 * which X3dPrivacyActivity records agreement with the value 1.
 */
package com.obsalio.x3dgame;

public class X3dGameConstants {
    public static final String URL_X3D_GAME_USER = "http://manager.example/api/privacy/qk_qimen/user_agreement.txt";
    public static final String URL_X3D_GAME_PRIVACY = "http://manager.example//api/privacy/qk_qimen/user_privacy.txt";

    public static final String PREFERENCE_NAME_X3D_PROTOCOL = "x3d_protocol";
    public static final String PREFERENCE_KEY_X3D_PROTOCOL_HAVE_AGREE = "protocol_have_agree";
}
