/*
 * Maps positions on the home page to event names and reports them through the inherited
 * EventTracker send, which still needs the shared flag to be on.
 */
package me.talvatro.yunshu.action;

import android.content.Context;

import me.talvatro.yunshu.application.AppManager;

public class HomePageTracker extends EventTracker {

    public static void trackHomeList(Context context, int listIndex, int contentIndex) {
        String item = "";
        // Only list positions 0, 2 and 4 have names; any other position leaves the name empty, and
        // the event is still sent with it.
        switch (listIndex) {
            case 0:
                item = "HomePageList_1";
                break;
            case 2:
                item = "HomePageList_2";
                break;
            case 4:
                item = "HomePageList_3";
                break;
        }
        // The extra value joins city and item position, e.g. city 12 and item 3 give "12,3".
        trackEventWithValue(context, item, AppManager.getInstance().getCityId() + "," + contentIndex);
    }

    public static void trackSpecialTopic(Context context, int index, String url) {
        String item = "";
        // Only topic positions 1 and 3 have names; others are sent with an empty name.
        switch (index) {
            case 1:
                item = "HomePageSpecialTopic_1";
                break;
            case 3:
                item = "HomePageSpecialTopic_2";
                break;
        }
        trackEventWithValue(context, item, url);
    }

}
