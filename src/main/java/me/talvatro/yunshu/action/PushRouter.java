/*
 * Routes the user to a screen based on the JPush extras in a notification bundle. The extras
 * string is parsed as a JSON object whose keys name a destination and whose values carry an id or
 * address for it. The first key that maps to a destination opens its screen and ends the method;
 * unknown keys are skipped. Coupon and donate destinations first check the session and send guests
 * to login.
 */
package me.talvatro.yunshu.action;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import java.util.Iterator;

import me.talvatro.yunshu.activity.BookDetailActivity;
import me.talvatro.yunshu.activity.BookListActivity;
import me.talvatro.yunshu.activity.BookStacksActivity;
import me.talvatro.yunshu.activity.GoodsDetailActivity;
import me.talvatro.yunshu.activity.LoginActivity;
import me.talvatro.yunshu.activity.MainActivity;
import me.talvatro.yunshu.activity.MallActivity;
import me.talvatro.yunshu.activity.MoneyActivity;
import me.talvatro.yunshu.activity.ScoreActivity;
import me.talvatro.yunshu.activity.WebViewActivity;
import me.talvatro.yunshu.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class PushRouter {

    public static void handleNotification(Activity activity, Bundle bundle) {
        // Every bundle key is visited, but only the JPush extras entry is acted on.
        for (String key : bundle.keySet()) {
            if (key.equals(JPushInterface.EXTRA_EXTRA)) {
                // An empty extras string is skipped before parsing, so it never reaches the JSON
                // parser.
                if (bundle.getString(JPushInterface.EXTRA_EXTRA).isEmpty()) {
                    Log.i("PushManager", "This message has no Extra data");
                    continue;
                }

                try {
                    // On a parse failure the catch below is reached, and the rest of the extras is
                    // abandoned.
                    JSONObject json = new JSONObject(bundle.getString(JPushInterface.EXTRA_EXTRA));

                    Iterator<String> it = json.keys();

                    // Keys are tried in the JSON object's own iteration order, so with several
                    // destination keys the first one met wins.
                    while (it.hasNext()) {
                        String k = it.next();
                        // optString turns any value into its string form, so numbers arrive as
                        // text and are parsed again where an id is needed.
                        String v = json.optString(k);

                        if ("book".equals(k)) {
                            // A value that is not an integer throws NumberFormatException, which
                            // leaves this loop for the catch, so no later key is tried.
                            BookDetailActivity.start(activity, Integer.parseInt(v));
                        } else if ("goods".equals(k)) {
                            GoodsDetailActivity.start(activity, Integer.parseInt(v));
                        } else if ("h5".equals(k)) {
                            WebViewActivity.start(activity, v);
                        } else if ("paincbuy".equals(k)) {
                            H5Links.openPanicBuyPage(activity, v);
                        } else if ("recycle".equals(k)) {
                            H5Links.openDonateBooks(activity);
                        } else if ("join".equals(k)) {
                            H5Links.openJoinCeoPage(activity);
                        } else if ("bookstacks".equals(k)) {
                            BookStacksActivity.start(activity);
                        } else if ("weekrecommend".equals(k)) {
                            H5Links.openWeekNewBooks(activity, v);
                        } else if ("hotlist".equals(k)) {
                            // The hot list and the recommended list use the same screen and differ
                            // only in the first argument; the value is the id passed on.
                            BookListActivity.startWithTarget(activity, 3, Integer.parseInt(v));
                        } else if ("recommendlist".equals(k)) {
                            BookListActivity.startWithTarget(activity, 2, Integer.parseInt(v));
                        } else if ("homefeature".equals(k)) {
                            WebViewActivity.startWithTitle(activity, v, "专题");
                        } else if ("explore".equals(k)) {
                            MainActivity.startAtTab(activity, 1);
                        } else if ("mall".equals(k)) {
                            MallActivity.start(activity);
                        } else if ("explorefeature".equals(k)) {
                            WebViewActivity.startWithTitle(activity, v, "专题");
                        } else if ("coupon".equals(k)) {
                            // Guests get a toast and the login screen instead of the coupon page.
                            if (SessionManager.isLoggedIn()) {
                                WebViewActivity.startWithTitle(
                                    activity,
                                    H5Links.usedCouponUrl,
                                    "优惠券"
                                );
                            } else {
                                ToastUtil.showToast(activity, "请先登录");
                                LoginActivity.start(activity);
                            }
                        } else if ("score".equals(k)) {
                            ScoreActivity.start(activity);
                        } else if ("money".equals(k)) {
                            MoneyActivity.start(activity);
                        } else {
                            // Unrecognised keys fall through to the next key without ending the
                            // method.
                            continue;
                        }
                        // only the first recognised key is handled
                        return;
                    }
                } catch (JSONException | NumberFormatException e) {
                    // malformed extras or an id that is not a number: try the next key
                }
            }
        }

    }

}
