/*
 * Binds a Cart to a goods row in the shopping cart and lets the user edit its quantity. Checkbox
 * and delete taps post EventBus messages with the row position, as the cart book row does. The
 * edit button toggles between a plain count label and an AddAndSubView stepper. Leaving edit mode
 * sends the stepper's count to the server through ShoppingApi.editNum. Only after a successful
 * reply does it update the label and post CHANGE_CART_GOODS_NUM, so subscribers can recompute the
 * cart.
 */
package me.talvatro.yunshu.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gc.materialdesign.views.CheckBox;
import com.nostra13.universalimageloader.core.ImageLoader;

import me.talvatro.yunshu.R;
import me.talvatro.yunshu.api.ShoppingApi;
import me.talvatro.yunshu.api.body.ErrorBody;
import me.talvatro.yunshu.model.cart.Cart;
import me.talvatro.yunshu.net.ApiCallback;
import me.talvatro.yunshu.net.ApiClient;
import me.talvatro.yunshu.net.ApiRequest;
import me.talvatro.yunshu.ui.AddAndSubView;
import me.talvatro.yunshu.util.MessageEvent;
import me.talvatro.yunshu.event.ItemState;

import org.greenrobot.eventbus.EventBus;

public class CartGoodsHolder extends BaseHolder {

    ImageView cover;
    TextView title;
    TextView feature;
    TextView price;
    AddAndSubView addSub;
    TextView editButton;
    TextView num;
    CheckBox checkBox;
    RelativeLayout deleteLayout;

    /**
     * Belongs to the holder, not to the Cart. It is flipped only by the edit button, and bindData
     * does not reset it.
     */
    private boolean editMode = false;

    @Override
    protected int getLayoutId() {
        return R.layout.item_shoppingcart_goods;
    }

    @Override
    public void bindData(Object o) {
        final Cart cart = (Cart) o;
        if (null == cart) return;
        ImageLoader.getInstance().displayImage(cart.getPath(), cover);
        title.setText(cart.getTitle());
        feature.setText(context.getString(R.string.feature_s, cart.getColor()));
        price.setText(context.getString(R.string.price_s, cart.getPrice()));

        checkBox.post(new Runnable() {
            @Override
            public void run() {
                checkBox.setChecked(cart.isSelect());
            }
        });
        // The stepper and the label both start from the stored quantity, so editing begins at the
        // current value.
        addSub.setCount(cart.getNumber());
        num.setText(context.getString(R.string.goods_num_s, cart.getNumber()));
        checkBox.setOncheckListener(new CheckBox.OnCheckListener() {
            @Override
            public void onCheck(CheckBox view, boolean check) {
                EventBus.getDefault().post(new MessageEvent("CHANGE_CART_CHECK_BOX", new ItemState(position, check)));
            }
        });
        deleteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new MessageEvent("DELETE_CART_ITEM_ONE", new ItemState(position)));
            }
        });
        editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first tap turns false into true and enters edit mode. The next tap turns it
                // back to false and saves through the else branch.
                editMode = !editMode;
                if (editMode) {
                    editButton.setTextColor(context.getResources().getColor(R.color.text_blue));
                    editButton.setText("完成");
                    addSub.setVisibility(View.VISIBLE);
                    num.setVisibility(View.GONE);
                } else {
                    editButton.setTextColor(0xff999999);
                    editButton.setText("| 编辑");
                    num.setVisibility(View.VISIBLE);
                    addSub.setVisibility(View.GONE);
                    // The request goes out only when leaving edit mode, so stepper presses in
                    // between are not sent one by one. The cart id and the count are sent as
                    // strings. For example, id 12 with the stepper at 3 sends "12" and "3".
                    new ApiRequest<>(context, ApiClient.getRetrofit().create(ShoppingApi.class).editNum(String.valueOf(cart.getId()), String.valueOf(addSub.getCount()))).execute(new ApiCallback<Object>() {
                        @Override
                        public void onSuccess(Object data) {
                            // The count is read from the stepper when the reply arrives, not when
                            // the request was made.
                            num.setText(context.getString(R.string.goods_num_s, addSub.getCount()));
                            // The posted event pairs the row position with the new count, read at
                            // reply time.
                            EventBus.getDefault().post(new MessageEvent("CHANGE_CART_GOODS_NUM", new ItemState(position, addSub.getCount())));
                        }

                        @Override
                        public void onError(ErrorBody error) {

                        }
                    });
                }
            }
        });


    }

    @Override
    protected void initViews() {
        checkBox = (CheckBox) rootView.findViewById(R.id.checkbox);
        cover = (ImageView) rootView.findViewById(R.id.iv);
        title = (TextView) rootView.findViewById(R.id.tv_name);
        feature = (TextView) rootView.findViewById(R.id.tv_feature);
        price = (TextView) rootView.findViewById(R.id.tv_marketPrice);
        addSub = (AddAndSubView) rootView.findViewById(R.id.add_sub);
        num = (TextView) rootView.findViewById(R.id.tv_num);
        editButton = (TextView) rootView.findViewById(R.id.edit);
        deleteLayout = (RelativeLayout) rootView.findViewById(R.id.rl_del);
    }
}
