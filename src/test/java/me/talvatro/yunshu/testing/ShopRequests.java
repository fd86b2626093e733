package me.talvatro.yunshu.testing;

import static me.talvatro.yunshu.testing.BackendTest.send;

import java.util.List;

import me.talvatro.yunshu.api.OrderApi;
import me.talvatro.yunshu.api.PayApi;
import me.talvatro.yunshu.api.ShoppingApi;
import me.talvatro.yunshu.api.UserApi;
import me.talvatro.yunshu.api.WishApi;
import me.talvatro.yunshu.api.body.AddressBody;
import me.talvatro.yunshu.api.body.BuildOrderBody;
import me.talvatro.yunshu.api.body.MessageBody;
import me.talvatro.yunshu.api.body.PageBody;
import me.talvatro.yunshu.api.body.PayBody;
import me.talvatro.yunshu.api.body.ShoppingCartBody;
import me.talvatro.yunshu.api.body.WishBody;
import me.talvatro.yunshu.application.AppManager;
import me.talvatro.yunshu.model.book.Book;
import me.talvatro.yunshu.model.book.Books;
import me.talvatro.yunshu.model.cart.Cart;
import me.talvatro.yunshu.model.cart.Carts;
import me.talvatro.yunshu.model.order.Order;
import me.talvatro.yunshu.model.order.OrderDetail;
import me.talvatro.yunshu.model.user.Address;
import me.talvatro.yunshu.model.user.Addresses;
import me.talvatro.yunshu.net.ApiClient;

/**
 * The cart, wish, order and address requests a test sends through the app's own Retrofit as the
 * signed-in user: setup the test needs, or what the server now holds. Each fails unless the
 * server takes it.
 */
public final class ShopRequests {

    private ShopRequests() {
    }

    /** Adds a cart line: a book (type "0", featureId "0") or goods (type "1") with a feature. */
    public static void addToCart(String type, int relationId, String featureId, int num) {
        ShoppingCartBody body = new ShoppingCartBody();
        body.setCityId("1");
        body.setType(type);
        body.setRelationId(String.valueOf(relationId));
        body.setFeatureId(featureId);
        body.setNum(String.valueOf(num));
        send(ApiClient.getRetrofit().create(ShoppingApi.class).addCart(body));
    }

    /** Deletes a cart line behind the screen's back (another device). */
    public static void removeFromCart(int id) {
        send(ApiClient.getRetrofit().create(ShoppingApi.class).deleteCart(String.valueOf(id)));
    }

    /** The user's cart lines, newest first (first page). */
    public static List<Cart> cartLines() {
        Carts carts = send(ApiClient.getRetrofit().create(ShoppingApi.class).getCartList(new PageBody("1")));
        return carts.getCarts();
    }

    /** Adds a book to the wish list, as the detail screen does for one out of stock. */
    public static void addWish(int bookId) {
        WishBody body = new WishBody();
        body.setId(String.valueOf(bookId));
        send(ApiClient.getRetrofit().create(WishApi.class).insertWish(body));
    }

    /** The user's wishes, newest first (up to 20). */
    public static List<Book> wishes() {
        Books books = send(ApiClient.getRetrofit().create(WishApi.class)
                .getWishList(AppManager.getInstance().getSignedInUserId(), "1", "20"));
        return books.getList();
    }

    /** Builds an order as the app does (type, ids, and for goods the feature and count); its trade number. */
    public static String buildOrder(String type, String ids, String featureId, String num) {
        BuildOrderBody body = new BuildOrderBody();
        body.setCityId("1");
        body.setType(type);
        body.setIds(ids);
        body.setFeatureId(featureId);
        body.setNum(num);
        Order order = send(ApiClient.getRetrofit().create(OrderApi.class).build(body));
        return order.getTradeNumber();
    }

    /** Orders every line of the cart, as its checkout does; the trade number. */
    public static String buildCartOrder() {
        StringBuilder lines = new StringBuilder();
        for (Cart c : cartLines()) {
            lines.append(lines.length() == 0 ? "" : ",").append(c.getId());
        }
        return buildOrder("shoppingCart", lines.toString(), null, null);
    }

    /** The order as the detail screen reads it. */
    public static Order orderDetail(String tradeNo) {
        OrderDetail detail = send(ApiClient.getRetrofit().create(OrderApi.class).getDetail(tradeNo));
        return detail.getOrder();
    }

    /** Leaves a remark on the order, as the confirm screen does when paying. */
    public static void remark(String tradeNo, String message) {
        send(ApiClient.getRetrofit().create(OrderApi.class).editMessage(tradeNo, new MessageBody(message)));
    }

    /** Closes an unpaid order, as the order list does. */
    public static void closeOrder(String tradeNo) {
        send(ApiClient.getRetrofit().create(OrderApi.class).close(tradeNo));
    }

    /** Pays the whole order from the balance, as the confirm screen does when nothing else is left. */
    public static void payFromBalance(String tradeNo) {
        PayBody body = new PayBody();
        body.setTradeNo(tradeNo);
        body.setChange(String.valueOf(Math.round(orderDetail(tradeNo).getTotalFee() * 100)));
        body.setCouponId("0");
        body.setCouponPrice("0");
        body.setReduction("0");
        send(ApiClient.getRetrofit().create(PayApi.class).changePay(body));
    }

    /** The user's addresses, the default first. */
    public static List<Address> addresses() {
        Addresses list = send(ApiClient.getRetrofit().create(UserApi.class).getAddresses(AppManager.getInstance().getSignedInUserId()));
        return list.getList();
    }

    /** Sets the order's address on the server, as the confirm screen does after a pick. */
    public static void setOrderAddress(String tradeNo, String addressId) {
        send(ApiClient.getRetrofit().create(OrderApi.class).editAddress(tradeNo, addressId));
    }

    /** Adds an address for the signed-in user, as the address form sends it. */
    public static void addAddress(String name, String phone, int schoolId, String school, int campusId, String campus,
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
        send(ApiClient.getRetrofit().create(UserApi.class).insertAddress(body));
    }
}
