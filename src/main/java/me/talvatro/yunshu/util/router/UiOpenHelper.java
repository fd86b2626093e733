package me.talvatro.yunshu.util.router;

import android.app.Activity;

import java.util.Iterator;
import java.util.Map;

import me.talvatro.yunshu.activity.AddressActivity;
import me.talvatro.yunshu.activity.BookDetailActivity;
import me.talvatro.yunshu.activity.GoodsDetailActivity;
import me.talvatro.yunshu.activity.MainActivity;
import me.talvatro.yunshu.api.body.PayBody;
import me.talvatro.yunshu.log.Logger;
import me.talvatro.yunshu.util.CallHelper;
import me.talvatro.yunshu.util.MessageEvent;
import me.talvatro.yunshu.util.ToastUtil;
import me.talvatro.yunshu.action.ShoppingActions;

import org.greenrobot.eventbus.EventBus;

/**
 * page router
 */

public class UiOpenHelper {
    /**
     *
     * @return true: 页面跳转已执行
     *         false: 意图跳转需要进一步处理
     */
    public static boolean openUi(final Activity activity, String uriStr){
        Logger.info("UiOpenHelper", " openUi uriStr="+uriStr);
        if (uriStr.contains("cloudbook://app") || uriStr.contains("flag=yunshuapp")){
            if (uriStr.contains("/book/")){
                // The id is the run of digits after the marker; a query string may follow it.
                int bookId = Integer.parseInt(uriStr.substring(uriStr.lastIndexOf("/book/")+"/book/".length(), uriStr.length()).split("\\D", 2)[0]);

                BookDetailActivity.start(activity, bookId);
                return true;
            } else if(uriStr.contains("/goods/")){
                // Uses the same digit extraction as for books, so .../goods/7?x=1 yields 7.
                int goodsId = Integer.parseInt(uriStr.substring(uriStr.lastIndexOf("/goods/")+"/goods/".length(), uriStr.length()).split("\\D", 2)[0]);

                GoodsDetailActivity.start(activity, goodsId);
                return true;
            }else if(uriStr.contains("/paincbuy/")){
                //抢购
                String orderListId = uriStr.substring(uriStr.lastIndexOf("/paincbuy/")+"/paincbuy/".length(), uriStr.length());
                // orderListId is everything after the last /paincbuy/, including any query, and
                // placeOrder receives it with the type panicBuy.
                ShoppingActions.placeOrder(activity,"panicBuy",orderListId);
                return true;
            }else if(uriStr.contains("/buynewitem/")){
                String orderListId = uriStr.substring(uriStr.lastIndexOf("/buynewitem/")+"/buynewitem/".length(), uriStr.length());
                ShoppingActions.placeOrder(activity, "newItem",orderListId);
                return true;
            }else if(uriStr.contains("/tel/")){
                String tel=uriStr.substring(uriStr.lastIndexOf("/tel/")+"/tel/".length(),uriStr.length());
                CallHelper.dial(activity,tel);
                return true;
            }else if (uriStr.contains("/selectAddress")){
                // 233 is the request code passed to startForResult, so the result comes back to
                // activity under that code.
                AddressActivity.startForResult(activity, 233);
                return true;
            } else if(uriStr.contains("/backMain")){
                MainActivity.startAtTab(activity, 0);
                return true;
            } else if(uriStr.contains("/changePasswordSuccess")){
                //修改密码成功 关闭当前activity
                ToastUtil.showToast(activity, "修改密码成功");
                activity.finish();
                return true;
            } else if (uriStr.contains("/cartPage_orderConfirm.html")){
                PayBody body = new PayBody();

                // parseQuery returns query keys lower-cased, so couponId or COUPONID in the link
                // both match couponid, while values keep their case. Only couponid and price are
                // copied into the PayBody.
                Map<String, String> paramsMap = UrlParamUtil.parseQuery(uriStr);
                Iterator it = paramsMap.entrySet().iterator();

                while(it.hasNext()){
                    Map.Entry<String, String> entry = (Map.Entry<String, String>) it.next();
                    if ("couponid".equals(entry.getKey())){
                        body.setCouponId(entry.getValue());
                    } else if ("price".equals(entry.getKey())){
                        body.setCouponPrice(entry.getValue());
                    }
                }

                // The result is delivered by posting on the default EventBus before finishing, so
                // any subscriber for SELECT_ORDER_COUPON receives the chosen coupon.
                EventBus.getDefault().post(new MessageEvent("SELECT_ORDER_COUPON", body));

                activity.finish();

                return true;
            }
        }else{
            Logger.info("UiOpenHelper","false");
        }
        return false;
    }
}
