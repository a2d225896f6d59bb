/*
 * Wraps one private SharedPreferences file, named by the constructor argument, behind put, get and
 * remove calls that each commit synchronously. It also stores play times as long values keyed by
 * id and rebuilds them as PlayTimeInfo objects.
 */
package com.renvolio.vt.signup.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.renvolio.vt.signup.MyApp;
import com.renvolio.vt.signup.bean.PlayTimeInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@SuppressWarnings("UnusedDeclaration")
public class PrefsStore {

    private SharedPreferences prefs;

    public PrefsStore(String filename) {
        prefs = MyApp.getInstance().getSharedPreferences(filename, Context.MODE_PRIVATE);
    }

    public List<PlayTimeInfo> getPlayTimes() {
        List<PlayTimeInfo> list = new ArrayList<>();
        Map<String, ?> all = getAll();
        for (String s : all.keySet()) {
            if (s != null && all.get(s) != null) {
                // Casts every non-null value to Long, so the file must hold only longs; any other
                // stored type throws ClassCastException.
                list.add(new PlayTimeInfo(s, ((Long) all.get(s))));
            }
        }
        return list;
    }

    public void savePlayTime(String id, long time) {
        putLong(id, time);
    }

    public void removeKey(String key) {
        remove(key);
    }

    public Map<String, ?> getAll() {
        return prefs.getAll();
    }

    public void remove(String key) {
        prefs.edit().remove(key).commit();
    }

    public void clear() {
        prefs.edit().clear().commit();
    }

    public void putString(String key, String value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        editor.commit();
    }

    public void putLong(String key, long value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(key, value);
        editor.commit();
    }

    public String getString(String key) {
        // A missing key reads as an empty string, never null.
        return prefs.getString(key, "");
    }

}
