package me.talvatro.yunshu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.shadows.ShadowDialog;

import me.talvatro.yunshu.action.SessionManager;
import me.talvatro.yunshu.api.OrderApi;
import me.talvatro.yunshu.api.PayApi;
import me.talvatro.yunshu.api.ShoppingApi;
import me.talvatro.yunshu.api.UserApi;
import me.talvatro.yunshu.api.WishApi;
import me.talvatro.yunshu.api.body.AddressBody;
import me.talvatro.yunshu.api.body.BuildOrderBody;
import me.talvatro.yunshu.api.body.LoginBody;
import me.talvatro.yunshu.api.body.MessageBody;
import me.talvatro.yunshu.api.body.PayBody;
import me.talvatro.yunshu.api.body.PageBody;
import me.talvatro.yunshu.api.body.ShoppingCartBody;
import me.talvatro.yunshu.api.body.WishBody;
import me.talvatro.yunshu.application.AppManager;
import me.talvatro.yunshu.model.BaseEntity;
import me.talvatro.yunshu.model.book.Book;
import me.talvatro.yunshu.model.book.Books;
import me.talvatro.yunshu.model.cart.Cart;
import me.talvatro.yunshu.model.cart.Carts;
import me.talvatro.yunshu.model.order.Order;
import me.talvatro.yunshu.model.order.OrderDetail;
import me.talvatro.yunshu.model.user.Address;
import me.talvatro.yunshu.model.user.Addresses;
import me.talvatro.yunshu.model.user.Login;
import me.talvatro.yunshu.net.ApiClient;
import me.talvatro.yunshu.testing.BackendTest;
import me.talvatro.yunshu.util.MoneyFormatter;
import retrofit2.Call;

/**
 * For the cart and order tests: what they do on screen (find views, read rows, tap, pull lists)
 * and the setup they send through the app's own Retrofit as the signed-in user.
 */
abstract class ShopScreens extends BackendTest {

    /** The first view of that type under root, depth first; null when none. */
    static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first shown TextView under root with exactly that text; null when none. */
    static TextView withText(View root, String text) {
        if (root instanceof TextView && root.isShown() && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = withText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the shown text under root (fails when there is none). */
    static void tap(View root, String text) {
        TextView view = withText(root, text);
        assertNotNull("no \"" + text + "\" on screen", view);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps "确定" in the latest dialog (a message dialog asking to confirm). */
    static void accept() {
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
    }

    /** The texts of the TextViews under root, depth first. */
    static List<String> texts(View root) {
        List<String> all = new ArrayList<>();
        if (root instanceof TextView) {
            all.add(((TextView) root).getText().toString());
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                all.addAll(texts(((ViewGroup) root).getChildAt(i)));
            }
        }
        return all;
    }

    /** Taps the view and lets the main looper run (ButterKnife takes one tap per frame). */
    static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** The row the list shows at position (positions count the list's header rows). */
    static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    /** Taps the row at position. */
    static void click(ListView list, int position) {
        list.performItemClick(row(list, position), position, list.getAdapter().getItemId(position));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks the entry at index in the latest list dialog (ListDialog). */
    static void pick(int index) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(find(dialog.getWindow().getDecorView(), ListView.class), index);
    }

    /** Long-presses the row at position. */
    static void longPress(ListView list, int position) {
        list.getOnItemLongClickListener().onItemLongClick(list, row(list, position), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Drags the list up by 200 dp after scrolling to its end: the pull that loads the next page. */
    static void pullUp(PullToRefreshListView view) {
        ListView list = view.getRefreshableView();
        list.setSelection(list.getAdapter().getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        float from = view.getHeight() - 10;
        float to = from - 200 * view.getResources().getDisplayMetrics().density;
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, from, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, (from + to) / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, to, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 100, to, 0));
    }

    @SuppressWarnings("rawtypes")
    private static <T> T ok(Call<? extends BaseEntity> call) {
        try {
            BaseEntity answer = call.execute().body();
            assertEquals(answer.message, 200, answer.resultCode);
            @SuppressWarnings("unchecked")
            T data = (T) answer.data;
            return data;
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Creates a user with that balance and coupons (yuan) and signs in as BackendTest.signIn does;
     * the user id.
     */
    protected String signIn(String balance, String... coupons) throws IOException {
        String phone = newPhone();
        server.createUser(phone, "u" + phone, MoneyFormatter.encryptPassword(PASSWORD), balance, 0, coupons);
        LoginBody body = new LoginBody();
        body.setLogin_type(21);
        body.setPhone_number(phone);
        body.setPassword(MoneyFormatter.encryptPassword(PASSWORD));
        Login login = ok(ApiClient.getRetrofit().create(UserApi.class).login(body));
        SessionManager.saveLogin(context, login, 21);
        return login.getUser_id();
    }

    /** Adds a cart line: a book (featureId "0") or goods with a feature. */
    static void addToCart(String type, int relationId, String featureId, int num) {
        ShoppingCartBody body = new ShoppingCartBody();
        body.setCityId("1");
        body.setType(type);
        body.setRelationId(String.valueOf(relationId));
        body.setFeatureId(featureId);
        body.setNum(String.valueOf(num));
        ok(ApiClient.getRetrofit().create(ShoppingApi.class).addCart(body));
    }

    /** Deletes a cart line behind the screen's back (another device). */
    static void removeFromCart(int id) {
        ok(ApiClient.getRetrofit().create(ShoppingApi.class).deleteCart(String.valueOf(id)));
    }

    /** The user's cart lines, newest first (first page). */
    static List<Cart> cart() {
        Carts carts = ok(ApiClient.getRetrofit().create(ShoppingApi.class).getCartList(new PageBody("1")));
        return carts.getCarts();
    }

    /** Adds a book to the wish list, as the detail screen does for one out of stock. */
    static void wish(int bookId) {
        WishBody body = new WishBody();
        body.setId(String.valueOf(bookId));
        ok(ApiClient.getRetrofit().create(WishApi.class).insertWish(body));
    }

    /** The user's wishes, newest first (up to 20). */
    static List<Book> wishes() {
        Books books = ok(ApiClient.getRetrofit().create(WishApi.class)
                .getWishList(AppManager.getInstance().getSessionId(), "1", "20"));
        return books.getList();
    }

    /** Builds an order as the app does (type, ids, and for goods the feature and count); its trade number. */
    static String order(String type, String ids, String featureId, String num) {
        BuildOrderBody body = new BuildOrderBody();
        body.setCityId("1");
        body.setType(type);
        body.setIds(ids);
        body.setFeatureId(featureId);
        body.setNum(num);
        Order order = ok(ApiClient.getRetrofit().create(OrderApi.class).build(body));
        return order.getTradeNumber();
    }

    /** Orders every line of the cart, as its checkout does; the trade number. */
    static String orderCart() {
        StringBuilder lines = new StringBuilder();
        for (Cart c : cart()) {
            lines.append(lines.length() == 0 ? "" : ",").append(c.getId());
        }
        return order("shoppingCart", lines.toString(), null, null);
    }

    /** The order as the detail screen reads it. */
    static Order detail(String tradeNo) {
        OrderDetail detail = ok(ApiClient.getRetrofit().create(OrderApi.class).getDetail(tradeNo));
        return detail.getOrder();
    }

    /** Leaves a remark on the order, as the confirm screen does when paying. */
    static void remark(String tradeNo, String message) {
        ok(ApiClient.getRetrofit().create(OrderApi.class).editMessage(tradeNo, new MessageBody(message)));
    }

    /** Closes an unpaid order, as the order list does. */
    static void closeOrder(String tradeNo) {
        ok(ApiClient.getRetrofit().create(OrderApi.class).close(tradeNo));
    }

    /** Pays the whole order from the balance, as the confirm screen does when nothing else is left. */
    static void payFromBalance(String tradeNo) {
        PayBody body = new PayBody();
        body.setTradeNo(tradeNo);
        body.setChange(String.valueOf(Math.round(detail(tradeNo).getTotalFee() * 100)));
        body.setCouponId("0");
        body.setCouponPrice("0");
        body.setReduction("0");
        ok(ApiClient.getRetrofit().create(PayApi.class).changePay(body));
    }

    /** The user's addresses, the default first. */
    static List<Address> addresses() {
        Addresses list = ok(ApiClient.getRetrofit().create(UserApi.class).getAddresses(AppManager.getInstance().getSessionId()));
        return list.getList();
    }

    /** Sets the order's address on the server, as the confirm screen does after a pick. */
    static void setOrderAddress(String tradeNo, String addressId) {
        ok(ApiClient.getRetrofit().create(OrderApi.class).editAddress(tradeNo, addressId));
    }

    /** Adds an address for the signed-in user, as the address form sends it. */
    static void addAddress(String name, String phone, int schoolId, String school, int campusId, String campus,
                           String dorm, boolean isDefault) {
        AddressBody body = new AddressBody();
        body.setConsignee_name(name);
        body.setConsignee_phone(phone);
        body.setConsignee_student_no("20170001");
        body.setSchool_id(String.valueOf(schoolId));
        body.setSchool(school);
        body.setCampus_id(String.valueOf(campusId));
        body.setCampus(campus);
        body.setDorm(dorm);
        body.setIs_default(isDefault ? 1 : 0);
        ok(ApiClient.getRetrofit().create(UserApi.class).insertAddress(body));
    }
}
