/*
 * Bottom sheet for choosing one feature variant and a quantity of a single goods item, which is
 * then passed on as a cart entry. onCreate binds views, creates the tag adapter, attaches the tag
 * and stepper listeners, then fetches the goods' features; the reply fills the tag list and
 * previews the first feature's image and price. Picking a tag copies that feature's id, colour,
 * price, image and stock limit into the dialog and resets the quantity to 1. Accept builds a
 * ShoppingCartBody from goodsId, featureId and quantity and hands it, with the colour, to the
 * registered listener.
 */
package me.talvatro.yunshu.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hhl.library.FlowTagLayout;
import com.hhl.library.OnTagSelectListener;
import com.hhl.library.TagAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import me.talvatro.yunshu.R;
import me.talvatro.yunshu.api.ExploreApi;
import me.talvatro.yunshu.api.body.ErrorBody;
import me.talvatro.yunshu.api.body.ShoppingCartBody;
import me.talvatro.yunshu.device.ScreenUtil;
import me.talvatro.yunshu.net.ApiCallback;
import me.talvatro.yunshu.net.ApiClient;
import me.talvatro.yunshu.net.ApiRequest;
import me.talvatro.yunshu.model.goods.GoodsFeature;
import me.talvatro.yunshu.model.goods.GoodsFeatures;
import me.talvatro.yunshu.ui.AddAndSubView;
import me.talvatro.yunshu.util.ToastUtil;

public class SelectionDialog extends Dialog {
    Context context;
    @Bind(R.id.iv)
    ImageView iv;
    @Bind(R.id.tv_marketPrice)
    TextView tvMarketPrice;
    @Bind(R.id.tagView)
    FlowTagLayout tagView;
    @Bind(R.id.add_sub)
    AddAndSubView addSub;
    private int goodsId;
    /**
     * Null until loadFeatures succeeds; selectFeature and showFeatures both check for that.
     */
    private List<GoodsFeature> features;
    /**
     * Starts at 1; set by the stepper's listener, and reset to 1 with the stepper by selectFeature.
     */
    private int quantity = 1;
    /**
     * -1 means no feature is chosen; submitSelection stops while it holds that value, and clearing
     * the tag selection sets it back.
     */
    private int featureId = -1;
    private TagAdapter tagAdapter;
    /**
     * Colour of the last selected feature, returned alongside the cart body.
     */
    private String color;
    private OnSelectionListener listener;

    public SelectionDialog(Context context, int goodsId) {
        super(context, R.style.DialogWithSlideAnimation);
        this.context = context;
        this.goodsId = goodsId;

        Window window = this.getWindow();
        WindowManager.LayoutParams attrs = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        window.getDecorView().setPadding(0, 0, 0, 0);
        attrs.height = WindowManager.LayoutParams.WRAP_CONTENT;
        attrs.width = ScreenUtil.getScreenWidth();
        window.setAttributes(attrs);
    }

    /**
     * Must run before initListeners, which hands tagAdapter to tagView; it also lets a touch
     * outside the window close the dialog.
     */
    private void initAdapter() {
        tagAdapter = new TagAdapter(context);
        setCanceledOnTouchOutside(true);
    }

    /**
     * The size check ignores a position past the loaded list, for example index 3 when only 2
     * features arrived. Quantity and the stepper go back to 1 before the new stock limit is
     * applied, so a count chosen for another feature does not carry over.
     */
    private void selectFeature(int position) {
        if (features != null && features.size() > position) {
            tvMarketPrice.setText(context.getString(R.string.price_s, features.get(position).getPrice()));
            ImageLoader.getInstance().displayImage(features.get(position).getImg(), iv);
            addSub.setCount(1);
            quantity = 1;
            addSub.setMaxValue(features.get(position).getStockNum());
            featureId = features.get(position).getId();
            color = features.get(position).getColor();
        }
    }

    private void initListeners() {
        // The select listener reads only the first selected position, and an empty selection
        // resets featureId so accept is blocked again.
        tagView.setTagCheckedMode(1);
        tagView.setAdapter(tagAdapter);
        tagView.setOnTagSelectListener(new OnTagSelectListener() {
            @Override public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList) {
                if (selectedList.isEmpty()) { featureId = -1; return; }
                int position = selectedList.get(0);
                selectFeature(position);
            }
        });
        addSub.setOnChangeListener(new AddAndSubView.OnChangeListener() {
            @Override public void onChanged(View v, int count) {
                quantity = count;
            }
        });

    }

    private void loadFeatures() {
        // goodsId is sent to the features call as a decimal string.
        new ApiRequest<GoodsFeatures>(context, ApiClient.getRetrofit().create(ExploreApi.class).getGoodsFeatures(goodsId + ""))
                .execute(new ApiCallback<GoodsFeatures>() {
                    @Override public void onError(ErrorBody error) {

                    }

                    @Override public void onSuccess(GoodsFeatures resp) {
                        features = resp.getFeatures();
                        showFeatures();
                    }
                });
    }

    private void showFeatures() {
        // The first entry is only previewed; featureId stays -1 until the user actually taps a
        // tag.
        if (features != null && !features.isEmpty() && features.get(0) != null) {
            tagAdapter.clearAndAddAll(features);
            ImageLoader.getInstance().displayImage(features.get(0).getImg(), iv);
            tvMarketPrice.setText(context.getString(R.string.price_s, features.get(0).getPrice()));
        }
    }

    /**
     * Example: goodsId 42, featureId 7 and quantity 3 become relationId "42", featureId "7" and
     * num "3" with type "1". With no listener set, the body is built but the dialog stays open.
     */
    private void submitSelection() {
        if (featureId == -1) {
            ToastUtil.showToast(context, "请先选择颜色属性");
            return;
        }

        ShoppingCartBody body = new ShoppingCartBody();
        body.setType("1");
        body.setRelationId(goodsId + "");
        body.setFeatureId(featureId + "");
        body.setNum(quantity + "");

        if (listener != null) {
            SelectedItem item = new SelectedItem();
            item.cartBody = body;
            item.color = color;
            listener.onSelected(item);
            dismiss();
        }
    }

    public void setSelectionListener(OnSelectionListener listener) {
        this.listener = listener;
    }

    @OnClick({R.id.close, R.id.accpet})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.close:
                dismiss();
                break;
            case R.id.accpet:
                submitSelection();
                break;
            default:
                break;
        }
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_selection);
        ButterKnife.bind(this);
        initAdapter();
        initListeners();
        loadFeatures();
    }

    public interface OnSelectionListener {
        void onSelected(SelectedItem item);
    }

    /**
     * A non-static inner class, so each instance keeps a reference to the dialog that created it.
     */
    public class SelectedItem {
        public ShoppingCartBody cartBody;
        public String color;
    }
}
