/*
 * Front-end shopping actions: add to cart, buy now, add to the wish list, and place an order. Each
 * gathers a request body, stamps the current city id on it, and sends it through the ApiRequest
 * builder, showing a loading indicator for cart and order calls. Cart adds and "onlyGoods" orders
 * without a chosen feature first show a SelectionDialog and continue from its listener. The login
 * check happens only when the request is about to be sent, so guests may see the dialog and are
 * then sent to login. Successful cart changes post a cart-refresh event on EventBus.
 */
package me.talvatro.yunshu.action;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import me.talvatro.yunshu.activity.LoginActivity;
import me.talvatro.yunshu.activity.OrderConfirmActivity;
import me.talvatro.yunshu.api.OrderApi;
import me.talvatro.yunshu.api.ShoppingApi;
import me.talvatro.yunshu.api.WishApi;
import me.talvatro.yunshu.api.body.BuildOrderBody;
import me.talvatro.yunshu.api.body.ErrorBody;
import me.talvatro.yunshu.api.body.ShoppingCartBody;
import me.talvatro.yunshu.api.body.WishBody;
import me.talvatro.yunshu.application.AppManager;
import me.talvatro.yunshu.model.book.Book;
import me.talvatro.yunshu.model.order.Order;
import me.talvatro.yunshu.net.ApiCallback;
import me.talvatro.yunshu.net.ApiClient;
import me.talvatro.yunshu.net.ApiRequest;
import me.talvatro.yunshu.ui.dialog.SelectionDialog;
import me.talvatro.yunshu.util.MessageEvent;
import me.talvatro.yunshu.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public class ShoppingActions {

    /**
     * Builds a body with only the relation id, so the empty feature id sends the user through the
     * selection dialog.
     */
    public static void addToCart(Context ctx, int id) {
        ShoppingCartBody body = new ShoppingCartBody();
        body.setRelationId(id + "");
        addToCart(ctx, body);
    }

    /**
     * A null book is ignored, with no message shown.
     */
    public static void addWish(Context context, int type, Book book) {
        if (book != null) {
            WishBody body = new WishBody();
            body.setCity_id(AppManager.getInstance().getCityId());
            body.setId(book.getId() + "");
            body.setWish_type(type);
            body.setAuthor(book.getAuthor());
            // The market price is always sent as "0.00", whatever the book's own price is.
            body.setMarketPrice("0.00");
            body.setPath(book.getPath());
            body.setPublisher(book.getPublisher());
            body.setTitle(book.getTitle());

            submitWish(context, body);
        }
    }

    /**
     * Each overload wraps its arguments into the four-argument form, creating an empty
     * BuildOrderBody when none is given.
     */
    public static void placeOrder(Context ctx, String type, String goodsId) {
        List<String> ids = new ArrayList<>();
        ids.add(goodsId);
        placeOrder(ctx, type, ids, new BuildOrderBody());
    }

    public static void placeOrder(Context ctx, String type, String goodsId, BuildOrderBody body) {
        List<String> ids = new ArrayList<>();
        ids.add(goodsId);
        placeOrder(ctx, type, ids, body);
    }

    public static void placeOrder(Context ctx, String type, List<String> idList) {
        placeOrder(ctx, type, idList, new BuildOrderBody());
    }

    public static void placeOrder(Context context, String type, List<String> idList, final BuildOrderBody body) {
        // Nothing is sent for a null body or an empty id list.
        if (body == null || idList.size() == 0) return;

        String ids = "";
        if (idList != null) {
            for (String s : idList) {
                ids += s + ",";
            }
            // Ids are joined with commas and the trailing comma cut off, e.g. ["12", "15"] becomes
            // "12,15".
            ids = ids.substring(0, ids.length() - 1);
        }

        body.setCityId(AppManager.getInstance().getCityId());
        body.setType(type);
        body.setIds(ids);

        // A goods-only order with no feature chosen asks the user first; the choice fills in the
        // feature and quantity, and the order is sent only from the listener, so closing the
        // dialog without a choice sends nothing.
        if ("onlyGoods".equals(type) && TextUtils.isEmpty(body.getFeatureId())) {
            SelectionDialog dialog = new SelectionDialog(
                context,
                Integer.parseInt(idList.get(0))
            );
            dialog.setSelectionListener(new SelectionDialog.OnSelectionListener() {
                @Override
                public void onSelected(SelectionDialog.SelectedItem item) {
                    body.setFeatureId(item.cartBody.getFeatureId());
                    body.setNum(item.cartBody.getNum());

                    submitOrder(context, body);
                }
            });
            dialog.show();
        } else {
            submitOrder(context, body);
        }
    }

    public static void addToCart(Context context, final ShoppingCartBody body) {
        if (body == null) return;

        // Every cart add through this path is sent with type "1".
        body.setType("1");

        // With no feature chosen, the dialog's own cart body is submitted in place of the one
        // passed in.
        if (TextUtils.isEmpty(body.getFeatureId())) {
            SelectionDialog dialog = new SelectionDialog(
                context,
                Integer.parseInt(body.getRelationId())
            );
            dialog.setSelectionListener(new SelectionDialog.OnSelectionListener() {
                @Override
                public void onSelected(SelectionDialog.SelectedItem item) {
                    submitCart(context, item.cartBody);
                }
            });
            dialog.show();
        } else {
            submitCart(context, body);
        }
    }

    /**
     * Sends the wish only for a logged-in user; on success the user is told an SMS will follow,
     * and errors get no message from this callback.
     */
    private static void submitWish(Context context, WishBody body) {
        if (SessionManager.isLoggedIn()) {
            new ApiRequest.Builder<>(context)
                .setCall(ApiClient.getRetrofit().create(WishApi.class).insertWish(body))
                .build()
                .execute(new ApiCallback<Object>() {
                    @Override
                    public void onError(ErrorBody error) {

                    }

                    @Override
                    public void onSuccess(Object result) {
                        ToastUtil.showToast(context, "如果到货,云书会通过短信通知您");
                    }
                });
        } else {
            ToastUtil.showToast(context, "请先登录");
            LoginActivity.start(context);
        }
    }

    /**
     * Sends the item to the cart endpoint with type "0", quantity 1 and feature "0". The feature
     * is not empty, so the selection dialog is skipped.
     */
    public static void buyNow(Context context, int goodsId) {
        ShoppingCartBody body = new ShoppingCartBody();
        body.setType("0");
        body.setRelationId(goodsId + "");
        body.setNum("1");
        body.setFeatureId("0");

        submitCart(context, body);
    }

    private static void submitOrder(final Context context, final BuildOrderBody body) {
        if (SessionManager.isLoggedIn()) {
            new ApiRequest.Builder<>(context)
                .setCall(ApiClient.getRetrofit().create(OrderApi.class).build(body))
                .showLoading()
                .build()
                .execute(new ApiCallback<Order>() {
                    @Override
                    public void onSuccess(final Order result) {
                        // Waits one second before refreshing the cart and opening the confirm
                        // screen with the order's trade number.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Only orders placed from the cart refresh the cart screen.
                                if ("shoppingCart".equals(body.getType())) {
                                    EventBus.getDefault().post(new MessageEvent("UPDATE_SHOPPINGCART_FRAGMENT", null));
                                }
                                OrderConfirmActivity.start(context, result.getTradeNumber());
                            }
                        }, 1000);
                    }

                    @Override
                    public void onError(ErrorBody error) {
                        // A cart order that fails because the cart has expired still refreshes the
                        // cart screen so it shows the current contents; other errors get no
                        // handling here.
                        if ("shoppingCart".equals(body.getType()) && error.errorCode == ErrorBody.ERROR_CODE_SHOPPING_CART_EXPIRED) {
                            EventBus.getDefault().post(new MessageEvent("UPDATE_SHOPPINGCART_FRAGMENT", null));
                        }
                    }
                });
        } else {
            ToastUtil.showToast(context, "请先登录");
            LoginActivity.start(context);
        }
    }

    private static void submitCart(Context context, ShoppingCartBody body) {
        if (SessionManager.isLoggedIn()) {
            // The city id is stamped only for a logged-in user, just before sending.
            body.setCityId(AppManager.getInstance().getCityId());
            new ApiRequest.Builder<>(context)
                .setCall(ApiClient.getRetrofit().create(ShoppingApi.class).addCart(body))
                .showLoading()
                .build()
                .execute(new ApiCallback<Object>() {
                    @Override
                    public void onError(ErrorBody error) {
                    }

                    @Override
                    public void onSuccess(Object result) {
                        ToastUtil.showToast(context, "添加成功");
                        EventBus.getDefault().post(new MessageEvent("UPDATE_SHOPPINGCART_FRAGMENT", null));
                    }
                });
        } else {
            ToastUtil.showToast(context, "请先登录");
            LoginActivity.start(context);
        }
    }

}
