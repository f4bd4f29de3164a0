// Small working replacement for the engine library's X3dPreferenceManager (not served by any
// registry; see README): integers in the SharedPreferences file of the given name.
package com.xzg.x3dgame.lib;

import android.content.Context;
import android.content.SharedPreferences;

public class X3dPreferenceManager {
    private final SharedPreferences preferences;

    public X3dPreferenceManager(String name, Context context) {
        preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }
}
