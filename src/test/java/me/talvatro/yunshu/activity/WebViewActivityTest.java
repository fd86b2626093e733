/*
 * Checks WebViewActivity: how the title bar weighs a title extra against the page's own title, and
 * how the web view client maps links. follow calls the client's shouldOverrideUrlLoading directly,
 * as a tap would, and then idles the main looper so any screen it starts is recorded. page()
 * builds a fresh titled screen for each link, so one link's finish or start cannot affect the
 * next. Links the app takes start screens, dial, return a result into the page through javascript,
 * toast and finish, or post an EventBus event; other links stay in the web view.
 */
package me.talvatro.yunshu.activity;

import static me.talvatro.yunshu.testing.Screens.openStarted;
import static me.talvatro.yunshu.testing.Screens.started;
import static me.talvatro.yunshu.testing.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import java.time.Duration;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import me.talvatro.yunshu.R;
import me.talvatro.yunshu.action.H5Links;
import me.talvatro.yunshu.api.body.PayBody;
import me.talvatro.yunshu.model.user.Address;
import me.talvatro.yunshu.testing.BackendTest;
import me.talvatro.yunshu.util.MessageEvent;

/** J41: H5 pages with their title, and the in-app links a page opens. */
public class WebViewActivityTest extends BackendTest {

    /**
     * The test only compares this URL with what the web view loaded.
     */
    private static final String PAGE = "http://h5.bookshop.example/panicbuy/index.html?city=1";

    private static String title(Activity activity) {
        return text(activity, R.id.tv_title);
    }

    private static WebView web(Activity activity) {
        return (WebView) activity.findViewById(R.id.webview);
    }

    /** The page opens a link, as a tap on it in the page does; true = the app took it. */
    private static boolean follow(WebViewActivity page, String link) {
        // True means the app handled the link itself and the web view does not load it.
        boolean taken = shadowOf(web(page)).getWebViewClient().shouldOverrideUrlLoading(web(page), link);
        shadowOf(Looper.getMainLooper()).idle();
        return taken;
    }

    @Test
    public void panicBuyPageShowsItsTitleAndItsLinkPlacesTheOrder() throws Exception {
        signIn();
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        H5Links.openPanicBuyPage(home, PAGE);
        WebViewActivity page = openStarted(home, WebViewActivity.class);
        assertEquals("限时抢购", title(page));
        assertEquals(PAGE, shadowOf(web(page)).getLastLoadedUrl());
        // A title reported by the page does not replace a non-empty title extra.
        shadowOf(web(page)).getWebChromeClient().onReceivedTitle(web(page), "抢购专场");
        assertEquals("限时抢购", title(page));

        // This app link places an order; the test waits out the loading dialog, then one second
        // lets the delayed opening of the confirm screen run.
        assertTrue(follow(page, "cloudbook://app/paincbuy/1"));
        Dialog loading = ShadowDialog.getLatestDialog();
        waitFor(() -> !loading.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent confirm = started(page, OrderConfirmActivity.class);
        assertEquals(0, server.orderStatus(confirm.getStringExtra("extra_trade_number")));

        WebViewActivity untitled = Robolectric.buildActivity(WebViewActivity.class,
                new Intent(context, WebViewActivity.class).putExtra("extra_url", PAGE).putExtra("extra_title", "")).setup().get();
        // With an empty title extra, the page's own title is shown instead.
        shadowOf(web(untitled)).getWebChromeClient().onReceivedTitle(web(untitled), "抢购专场");
        assertEquals("抢购专场", title(untitled));
    }

    /** Catches what the order coupon page sends back. */
    public static class CouponPicked {
        /**
         * Null until a SELECT_ORDER_COUPON event arrives.
         */
        PayBody picked;

        @Subscribe
        public void onEventMainThread(MessageEvent event) {
            if ("SELECT_ORDER_COUPON".equals(event.getType())) {
                picked = (PayBody) event.getPayload();
            }
        }
    }

    private WebViewActivity page() {
        return Robolectric.buildActivity(WebViewActivity.class,
                new Intent(context, WebViewActivity.class).putExtra("extra_url", PAGE).putExtra("extra_title", "专题")).setup().get();
    }

    /**
     * Asserts the link was taken, with the link as the failure message, and returns the intent it
     * started.
     */
    private Intent opened(String link) {
        WebViewActivity page = page();
        assertTrue(link, follow(page, link));
        return shadowOf(page).getNextStartedActivity();
    }

    @Test
    public void appLinksOpenTheirScreensAndOtherLinksStayInThePage() {
        Intent book = opened("cloudbook://app/book/12");
        assertEquals(BookDetailActivity.class.getName(), book.getComponent().getClassName());
        assertEquals(12, book.getIntExtra("extra_id", 0));
        Intent goods = opened("cloudbook://app/goods/7");
        assertEquals(GoodsDetailActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals(7, goods.getIntExtra("extra_id", 0));
        // The http form carrying flag=yunshuapp reaches the same book screen as the app scheme,
        // and a query after an app link leaves the id intact.
        assertEquals(12, opened("http://h5.bookshop.example/book/12?flag=yunshuapp").getIntExtra("extra_id", 0));
        assertEquals(7, opened("cloudbook://app/goods/7?from=banner").getIntExtra("extra_id", 0));
        Intent dial = opened("cloudbook://app/tel/057188886666");
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:057188886666", dial.getDataString());
        // backMain after the flag sends the user to the main screen on tab 0.
        Intent main = opened("http://h5.bookshop.example/done.html?flag=yunshuapp/backMain");
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(0, main.getIntExtra("extra_to_tab", -1));

        WebViewActivity page = page();
        assertTrue(follow(page, "cloudbook://app/selectAddress"));
        Intent pick = started(page, AddressActivity.class);
        Address address = new Address();
        address.setUser_consignee_id("31");
        address.setConsignee_name("林晓");
        address.setConsignee_phone("13900000000");
        address.setSchool("浙江大学");
        address.setCampus("紫金港");
        address.setDorm("蓝田1舍");
        // The picked address returns as a result and is pushed into the page as a javascript call:
        // the id appears twice, and school, campus and dorm are joined with no separator.
        shadowOf(page).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("key_address", address));
        assertEquals("javascript: getAddress('31','31','林晓','13900000000','浙江大学紫金港蓝田1舍')",
                shadowOf(web(page)).getLastLoadedUrl());

        WebViewActivity password = page();
        assertTrue(follow(password, "cloudbook://app/changePasswordSuccess"));
        assertEquals("修改密码成功", lastToast());
        assertTrue(password.isFinishing());

        CouponPicked coupons = new CouponPicked();
        EventBus.getDefault().register(coupons);
        WebViewActivity coupon = page();
        // Coupon id and price come from the query string into the PayBody of a SELECT_ORDER_COUPON
        // event, and the page then finishes.
        assertTrue(follow(coupon, "http://h5.bookshop.example/orderCoupon/cartPage_orderConfirm.html?flag=yunshuapp&couponid=5&price=3.00"));
        assertEquals("5", coupons.picked.getCouponId());
        assertEquals("3.00", coupons.picked.getCouponPrice());
        assertTrue(coupon.isFinishing());

        WebViewActivity plain = page();
        // A plain http link is left to the web view: false, nothing started, and the page stays
        // open.
        assertFalse(follow(plain, "http://h5.bookshop.example/next.html"));
        assertNull(shadowOf(plain).getNextStartedActivity());
        assertFalse(plain.isFinishing());
    }
}
