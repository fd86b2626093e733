/*
 * Keeps the recent search keywords as one string in AppCache, entries joined by the separator
 * "&%。%", each followed by one, oldest first. Loading splits the string and returns the entries
 * newest first. Saving moves a repeated keyword to the newest end and otherwise appends it,
 * dropping the oldest when ten are stored. Loading and clearing call the callback when the list
 * ends up empty.
 */
package me.talvatro.yunshu.action;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import me.talvatro.yunshu.storage.AppCache;

public class SearchHistory {

    public static List<String> loadHistory(Context ctx, HistoryCallback callback) {
        List<String> array = new ArrayList<>();
        String history = AppCache.getInstance(ctx).getSearchHistory();

        // split drops trailing empty strings, so "a&%。%b&%。%" gives ["a", "b"]; empty pieces left
        // in the middle are filtered next.
        String[] entries = history.split("&%。%");
        for (String s : entries) {
            if (!TextUtils.isEmpty(s)) {
                array.add(s);
            }
        }
        // Entries are stored oldest first, so reversing puts the newest keyword at index 0.
        Collections.reverse(array);

        if (array.size() == 0) {
            if (callback != null) {
                callback.onEmpty();
            }
        }
        return array;
    }

    public static void saveHistory(Context ctx, String keyword) {
        String saved = AppCache.getInstance(ctx).getSearchHistory();
        String[] array = saved.split("&%。%");
        // A repeated keyword is removed from its old place and appended, so "a&%。%b&%。%" saving
        // "a" becomes "b&%。%a&%。%". An empty keyword takes this path too, dropping empty pieces
        // and adding an empty entry that loading later skips.
        if (TextUtils.isEmpty(keyword) || Arrays.asList(array).contains(keyword)) {
            StringBuilder history = new StringBuilder();
            for (String s : array) {
                if (!s.equals(keyword)) {
                    history.append(s + "&%。%");
                }
            }
            history.append(keyword + "&%。%");
            AppCache.getInstance(ctx).setSearchHistory(history.toString());
        } else {
            // An empty store splits to one empty piece, which counts here, so a first save simply
            // appends to "".
            if (array.length < 10) {
                StringBuilder history = new StringBuilder(saved).append(keyword + "&%。%");
                AppCache.getInstance(ctx).setSearchHistory(history.toString());
            } else {
                // With ten or more pieces, the first and oldest one is dropped before appending,
                // e.g. ten stored plus "k" leaves the newest nine and "k".
                StringBuilder history = new StringBuilder();
                for (int i = 0; i < array.length; i++) {
                    if (i != 0) {
                        history.append(array[i] + "&%。%");
                    }
                }
                history.append(keyword + "&%。%");
                AppCache.getInstance(ctx).setSearchHistory(history.toString());
            }
        }
    }

    public static void clearHistory(Context ctx, HistoryCallback callback) {
        AppCache.getInstance(ctx).setSearchHistory("");
        if (callback != null) {
            callback.onEmpty();
        }
    }

    public interface HistoryCallback {
        void onEmpty();
    }

}
