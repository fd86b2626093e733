/*
 * Shows one product, chosen by an id passed to start, in two vertically paged fragments: a summary
 * page and an image detail page. onCreate registers with EventBus, binds views, builds the
 * fragments and the cart body, attaches the pager and then requests the product. On success the
 * product is stored and handed to both fragments. A feature selection event replaces the cart body
 * that the add and buy clicks read. Unregistering in onDestroy pairs with the registration here.
 */
package me.talvatro.yunshu.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mikefei.verticalviewpager.VerticalViewPager;

import java.util.ArrayList;
import java.util.List;

import me.talvatro.yunshu.R;
import me.talvatro.yunshu.adaptar.TabPagerAdapter;
import me.talvatro.yunshu.action.CustomerServiceLauncher;
import me.talvatro.yunshu.action.ShoppingActions;
import me.talvatro.yunshu.api.ExploreApi;
import me.talvatro.yunshu.api.body.BuildOrderBody;
import me.talvatro.yunshu.api.body.ErrorBody;
import me.talvatro.yunshu.api.body.ShoppingCartBody;
import me.talvatro.yunshu.net.ApiCallback;
import me.talvatro.yunshu.net.ApiClient;
import me.talvatro.yunshu.net.ApiRequest;
import me.talvatro.yunshu.util.MessageEvent;
import me.talvatro.yunshu.fragment.BaseFragment;
import me.talvatro.yunshu.fragment.GoodsDetailFragment;
import me.talvatro.yunshu.fragment.GoodsDetailImgsFragment;
import me.talvatro.yunshu.model.ShareInfo;
import me.talvatro.yunshu.model.goods.GoodsDetail;
import me.talvatro.yunshu.model.goods.GoodsDetailBean;
import me.talvatro.yunshu.ui.GuideView;
import me.talvatro.yunshu.ui.dialog.SelectionDialog;
import me.talvatro.yunshu.ui.dialog.ShareDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class GoodsDetailActivity extends UMShareCallBackActivity {

    @Bind(R.id.vertical_viewpager)
    VerticalViewPager verticalViewpager;
    @Bind(R.id.iv_xuanfu_share)
    ImageView ivXuanfuShare;

    public static void start(Context context, int goodsId) {
        Intent i = new Intent(context, GoodsDetailActivity.class);
        i.putExtra("extra_id", goodsId);
        context.startActivity(i);
    }

    /**
     * A missing extra leaves -1, which loadGoodsDetail still sends as "-1".
     */
    private int goodsId;

    /**
     * This stays null until the request succeeds, so add, buy and share do nothing before then.
     */
    private GoodsDetail goodsDetail;
    private TabPagerAdapter pagerAdapter;
    /**
     * Index 0 holds the GoodsDetailFragment and index 1 the GoodsDetailImgsFragment; onSuccess
     * casts by these positions, so reordering the adds breaks those casts.
     */
    private List<BaseFragment> fragments;

    /**
     * This starts with type "1" and no relation id. A selection event can replace the whole
     * object, and the add click sets the relation id on whichever object is current.
     */
    private ShoppingCartBody shoppingCart;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_detail);
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        loadIntentExtras();
        initFragments();
        // setupViewPager needs the adapter built in initFragments, and its guide targets the bound
        // share icon, so both must come first.
        setupViewPager();

        loadGoodsDetail();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void loadIntentExtras() {
        if (getIntent() != null) {
            goodsId = getIntent().getIntExtra("extra_id", -1);
        }
    }

    private void initFragments() {
        fragments = new ArrayList<>();
        fragments.add(new GoodsDetailFragment());
        fragments.add(new GoodsDetailImgsFragment());

        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragments);

        shoppingCart = new ShoppingCartBody();
        shoppingCart.setType("1");
    }

    private void setupViewPager() {
        verticalViewpager.setAdapterAndAttachPages(pagerAdapter);

        showGuide();
    }

    private void loadGoodsDetail() {
        // The id is sent as a string; for example, 42 becomes "42".
        ApiRequest<GoodsDetailBean> request = new ApiRequest<>(this, ApiClient.getRetrofit().create(ExploreApi.class).getGoodsDetail(goodsId + ""));
        request.execute(new ApiCallback<GoodsDetailBean>() {
            @Override
            public void onError(ErrorBody error) {
            }

            @Override
            public void onSuccess(GoodsDetailBean response) {
                // A response without goods changes nothing and leaves goodsDetail as it was.
                if (response.getGoods() != null) {
                    goodsDetail = response.getGoods();

                    GoodsDetailFragment goodsDetailFragment = (GoodsDetailFragment) fragments.get(0);
                    goodsDetailFragment.setGoodsDetail(response.getGoods());

                    GoodsDetailImgsFragment goodsDetailImgsFragment = (GoodsDetailImgsFragment) fragments.get(1);
                    goodsDetailImgsFragment.setDetail(response.getGoods());
                }
            }
        });

    }

    private void showGuide() {
        final GuideView guide = new GuideView.Builder(this)
                .setTargetView(ivXuanfuShare)
                .setGuideImage(this, R.drawable.goods_detail_guide_tip)
                .setDirection(GuideView.Alignment.LEFT_BOTTOM)
                .setShape(GuideView.GuideShape.CIRCULAR)
                .setRadius(55)
                .setOffset(70, 40)
                .showOnce()
                .build();

        // While the guide shows, the share icon uses its guide image; dismissing restores the
        // normal image and hides the guide.
        guide.setOnDismissListener(new GuideView.OnDismissListener() {
            @Override
            public void onDismiss() {
                ivXuanfuShare.setImageResource(R.drawable.share_xuanfu);
                guide.hide();
            }
        });

        guide.setOnGuideShowListener(new GuideView.OnGuideShowListener() {
            @Override
            public void onShow() {
                ivXuanfuShare.setImageResource(R.drawable.share_xuanfu_guide);
            }
        });

        guide.show();
    }

    @OnClick({R.id.add, R.id.buy, R.id.tel, R.id.cart, R.id.iv_xuanfu_back, R.id.iv_xuanfu_share})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.add:
                if (goodsDetail != null) {
                    // Setting the relation id on each click keeps it correct even after a
                    // selection event has swapped in a new cart body.
                    shoppingCart.setRelationId(goodsDetail.getId() + "");
                    ShoppingActions.addToCart(this, shoppingCart);
                }
                break;
            case R.id.buy:
                if (goodsDetail != null) {
                    // Buy copies only the feature id and quantity from the current cart body into
                    // a new order body; the goods id goes as a separate argument.
                    BuildOrderBody body = new BuildOrderBody();
                    body.setFeatureId(shoppingCart.getFeatureId());
                    body.setNum(shoppingCart.getNum());
                    ShoppingActions.placeOrder(this, "onlyGoods", goodsDetail.getId() + "", body);
                }
                break;
            case R.id.tel:
                CustomerServiceLauncher.startServiceChat(this);
                break;
            case R.id.cart:
                ShoppingCartActivity.start(this);
                break;
            case R.id.iv_xuanfu_back:
                onBackPressed();
                break;
            case R.id.iv_xuanfu_share:
                if (goodsDetail != null) {
                    ShareInfo shareInfo = new ShareInfo();
                    shareInfo.title = getString(R.string.share_wechat_goods_title_s, goodsDetail.getName());
                    shareInfo.text = getString(R.string.share_wechat_goods_text);
                    shareInfo.drawableResId = R.drawable.share_goods_res;
                    // The link carries the goods id as its query value, so goods 42 ends in
                    // goodsId=42.
                    shareInfo.targetUrl = "http://mp.store.example/pages/discoveryPage_shopDetail.html?goodsId=" + goodsDetail.getId();
                    new ShareDialog(this, shareInfo).show();
                }
                break;
        }
    }

    /**
     * Only GOODS_FEATURE_SELECTED events are handled, and their payload must be a
     * SelectionDialog.SelectedItem. A null item or a null cart body keeps the current cart.
     */
    @Subscribe
    public void onEventMainThread(MessageEvent event) {
        if ("GOODS_FEATURE_SELECTED".equals(event.getType())) {
            SelectionDialog.SelectedItem selectedItem = (SelectionDialog.SelectedItem) event.getPayload();
            if (selectedItem != null && selectedItem.cartBody != null)
                shoppingCart = selectedItem.cartBody;
        }
    }
}
