/*
 * Holds the addresses of the app's hosted web pages and opens them in WebViewActivity, most with a
 * fixed screen title. Some openers also log an analytics event through EventTracker before
 * opening. The donate page needs a session: when logged in, the token is appended to its address;
 * otherwise the user is sent to login instead. The entry page's address is picked once by build
 * type.
 */
package me.talvatro.yunshu.action;

import android.content.Context;

import me.talvatro.yunshu.activity.LoginActivity;
import me.talvatro.yunshu.activity.WebViewActivity;
import me.talvatro.yunshu.build.AppBuildConfig;
import me.talvatro.yunshu.build.BuildType;
import me.talvatro.yunshu.log.Logger;
import me.talvatro.yunshu.util.ToastUtil;
import me.talvatro.yunshu.util.router.UrlParamUtil;

public class H5Links {

    /**
     * These addresses are public and mutable, so any caller can repoint a page for the rest of the
     * process.
     */
    public static String joinCeoUrl = "http://h5.bookshop.example/ceo_apply/join_index.html";
    public static String usedCouponUrl = "http://h5.bookshop.example/coupon/usedCouponList.html";
    public static String recycleBookUrl = "https://h5.bookshop.example/book_collection/recycleBook.html";
    public static String findPasswordUrl = "http://h5.bookshop.example/findPassword/findPassword.html";
    public static String introduceUrl = "http://h5.bookshop.example/more/introduce.html";
    public static String testCouponUrl = "https://h5.bookshop.example/test/coupon/usedCouponList.html";
    public static String orderCouponUrl = "https://h5.bookshop.example/orderCoupon/usedCouponList.html";
    /**
     * Computed once when the class loads: release builds use the order-coupon page, and every
     * other build type uses the test page. Changing either source address later does not update
     * this value.
     */
    public static String entryUrl = AppBuildConfig.buildType == BuildType.REL ? orderCouponUrl : testCouponUrl;

    public static void openJoinCeoPage(Context context) {
        EventTracker.trackEventWithValue(context, "SchoolCEOJoinUs", joinCeoUrl);

        WebViewActivity.startWithTitle(context, joinCeoUrl, "加入");
    }

    public static void openPanicBuyPage(Context context, String url) {
        EventTracker.trackEventWithValue(context, "PanicBuy", url);
        WebViewActivity.startWithTitle(context, url, "限时抢购");
    }

    public static void openDonateBooks(Context context) {
        // The login check comes first, so neither the event nor the page runs for a guest, who
        // instead gets a toast and the login screen.
        if (SessionManager.isLoggedIn()) {
            EventTracker.trackEventWithValue(context, "DonateBooks", recycleBookUrl);
            // The token is appended only to the address that is opened; the tracked event carries
            // the bare address.
            WebViewActivity.start(context, UrlParamUtil.appendToken(recycleBookUrl));
            Logger.info("H5Manager", UrlParamUtil.appendToken(recycleBookUrl));
        } else {
            ToastUtil.showToast(context, "请先登录");
            LoginActivity.start(context);
        }
    }

    public static void openWeekNewBooks(Context context, String url) {
        WebViewActivity.startWithTitle(context, url, "每周新书");
    }

    public static void openFindPassword(Context context) {
        WebViewActivity.startWithTitle(context, findPasswordUrl, "找回密码");
    }

    /**
     * Reuses the find-password page and differs only in the title shown.
     */
    public static void openChangePassword(Context context) {
        WebViewActivity.startWithTitle(context, findPasswordUrl, "修改密码");
    }

    public static void openEntryPage(Context context) {
        // Opens with a token appended and no title.
        WebViewActivity.start(context, UrlParamUtil.appendToken(entryUrl));
    }

    public static void openUsageGuide(Context ctx) {
        WebViewActivity.startWithTitle(ctx, introduceUrl, "使用说明");
    }

}
