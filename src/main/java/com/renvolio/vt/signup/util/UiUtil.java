/*
 * Groups UI helpers: setting position flags on ShowStatusInfo lists and turning those flags into
 * background drawables, keeping recent searches as JSON in preferences, converting dp, and reading
 * screen width. Search history lives in the "search_history" preferences file under a key of the
 * same name, and saveSearchHistory reads it through getSearchHistory before writing it back.
 */
package com.renvolio.vt.signup.util;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;

import com.cn.belnotix.baselib.util.FileUtil;
import com.renvolio.vt.signup.MyApp;
import com.renvolio.vt.signup.R;
import com.renvolio.vt.signup.bean.ShowStatusInfo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class UiUtil extends FileUtil {

    public static void applyItemBackground(ShowStatusInfo info, View rootView) {
        applyItemBackgroundWithDivider(info, rootView, null);
    }

    /**
     * Clears all three flags on every item, then sets only bottom on the last one; a one-item list
     * gets bottom, not single, unlike markListPositions.
     */
    public static <T extends ShowStatusInfo> void markLastAsBottom(List<T> info) {
        if (ValueUtil.isNotEmpty(info)) {
            for (int i = 0; i < info.size(); i++) {
                info.get(i).setBottom(false);
                info.get(i).setTop(false);
                info.get(i).setSingle(false);
                if (i == info.size() - 1) {
                    info.get(i).setBottom(true);
                }
            }
        }
    }

    public static void saveSearchHistory(String name) {
        if (name == null) {
            return;
        }
        List<String> history = getSearchHistory();
        if (history == null) {
            history = new ArrayList<>();
        }
        // A name already present stays where it is and nothing is written. A new name goes to the
        // front, and when exactly 20 entries exist the one at index 19 is dropped first.
        if (!history.contains(name)) {
            if (history.size() == 20) {
                history.remove(19);
            }
            history.add(0, name);
            PrefsStore prefsStore = new PrefsStore("search_history");
            prefsStore.putString("search_history", new Gson().toJson(history));
            logDebug("保存：" + new Gson().toJson(history));
        }
    }

    /**
     * Checks top, then bottom, then single, so the first true flag wins. The divider is hidden
     * first and shown again only for top or single items, and an item with no flag set gets the
     * plain background.
     */
    public static void applyItemBackgroundWithDivider(ShowStatusInfo info, View rootView, View divider) {
        if (divider != null) {
            divider.setVisibility(View.GONE);
        }
        if (info.isTop()) {
            if (divider != null) {
                divider.setVisibility(View.VISIBLE);
            }
            rootView.setBackgroundResource(R.drawable.bg_item_white_round_top);
        } else if (info.isBottom()) {
            rootView.setBackgroundResource(R.drawable.bg_item_white_round_bottom);
        } else if (info.isSingle()) {
            if (divider != null) {
                divider.setVisibility(View.VISIBLE);
            }
            rootView.setBackgroundResource(R.drawable.bg_item_white_round);
        } else {
            rootView.setBackgroundResource(R.drawable.bg_item);
        }
    }

    public static int getScreenWidth() {
        // Returns the default display's width in pixels.
        return ((WindowManager) MyApp.getInstance().getApplicationContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
    }

    public static List<String> getSearchHistory() {
        PrefsStore prefsStore = new PrefsStore("search_history");
        String listStr = prefsStore.getString("search_history");
        if (ValueUtil.isNotBlank(listStr)) {
            // Parses the stored JSON into a list; a blank or missing value returns a new empty
            // list instead.
            List<String> list = new Gson().fromJson(listStr, new TypeToken<List<String>>() {
            }.getType());
            return list;
        }
        return new ArrayList<>();
    }

    /**
     * A single item gets only single; a longer list gets top on the first item, bottom on the last
     * and no flag in between, so three items give top, none, bottom.
     */
    public static <T extends ShowStatusInfo> void markListPositions(List<T> info) {
        if (ValueUtil.isNotEmpty(info)) {
            if (info.size() == 1) {
                info.get(0).setBottom(false);
                info.get(0).setTop(false);
                info.get(0).setSingle(true);
            } else {
                for (int i = 0; i < info.size(); i++) {
                    info.get(i).setBottom(false);
                    info.get(i).setTop(false);
                    info.get(i).setSingle(false);
                    if (i == 0) {
                        info.get(i).setTop(true);
                    } else if (i == info.size() - 1) {
                        info.get(i).setBottom(true);
                    }
                }
            }
        }
    }

    public static int dpToPx(float valueInDp) {
        float scale = MyApp.getInstance().getApplicationContext().getResources().getDisplayMetrics().density;
        // Adds 0.5 before truncating so the result rounds to nearest; e.g. 3dp at density 1.5
        // gives 4.5 + 0.5 = 5.0, which becomes 5.
        return (int) (valueInDp * scale + 0.5f);
    }

}
