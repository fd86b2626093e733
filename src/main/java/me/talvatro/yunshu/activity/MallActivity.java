/*
 * Mall screen showing a banner carousel as a list header above a grid of goods. onCreate binds the
 * list, creates the header, lists and adapter, and attaches them to the list with pull-to-refresh
 * turned off. It then starts two independent requests, one for the city's banners and one for the
 * goods. Banner results replace the header with a fresh one holding the new pages, and goods
 * results refill the list the adapter was built with. Tapping a banner opens its URL in
 * WebViewActivity.
 */
package me.talvatro.yunshu.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.lightsky.infiniteindicator.InfiniteIndicator;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import me.talvatro.yunshu.R;
import me.talvatro.yunshu.adaptar.GoodsGirdListAdapter;
import me.talvatro.yunshu.api.ExploreApi;
import me.talvatro.yunshu.api.body.ErrorBody;
import me.talvatro.yunshu.application.AppManager;
import me.talvatro.yunshu.net.ApiCallback;
import me.talvatro.yunshu.net.ApiClient;
import me.talvatro.yunshu.net.ApiRequest;
import me.talvatro.yunshu.model.goods.GoodsItem;
import me.talvatro.yunshu.model.goods.GoodsItemList;
import me.talvatro.yunshu.model.mall.MallBanner;
import me.talvatro.yunshu.model.mall.MallBanners;

public class MallActivity extends BaseActivity {
    @Bind(R.id.ptr_lv)
    PullToRefreshListView ptrLv;
    /**
     * headView and headHolder are replaced together on each banner load, so the current banner
     * must be reached through headHolder rather than through a kept reference.
     */
    private View headView;
    private ViewHolder headHolder;
    private GoodsGirdListAdapter goodsAdapter;
    /**
     * banners and bannerSlides are filled in the same order, so a carousel page index also indexes
     * the banner whose URL it opens.
     */
    private List<MallBanner> banners;
    private List<GoodsItem> goodsList;

    public static void start(Context context) {
        context.startActivity(new Intent(context, MallActivity.class));
    }

    /**
     * Must run before initList, which attaches the adapter and header created here. It must also
     * run before loadData, whose callbacks write into bannerSlides and goodsList.
     */
    private void initHeadView() {
        headView = LayoutInflater.from(this).inflate(R.layout.layout_mall_head, null);
        headHolder = new ViewHolder(headView);
        bannerSlides = new ArrayList<>();
        goodsList = new ArrayList<>();
        goodsAdapter = new GoodsGirdListAdapter(this, goodsList);
    }

    private void initList() {
        ptrLv.setAdapter(goodsAdapter);
        ptrLv.setMode(PullToRefreshBase.Mode.DISABLED);
        ptrLv.getRefreshableView().addHeaderView(headView);
        initBanner();
    }

    /**
     * Runs both for the first header and for each rebuilt one, because every new header's
     * indicator needs its own loader and click handler set.
     */
    private void initBanner() {
        headHolder.viewpager.setImageLoader(new cn.lightsky.infiniteindicator.loader.ImageLoader() {
            @Override
            public void load(Context context, ImageView imageView, Object object) {
                ImageLoader.getInstance().displayImage((String) object, imageView);
            }
        });
        headHolder.viewpager.setOnPageClickListener(new cn.lightsky.infiniteindicator.page.OnPageClickListener() {
            @Override
            public void onPageClick(int i, cn.lightsky.infiniteindicator.page.Page slide) {
                // The size check ignores clicks when no banner list has arrived or the index is
                // past its end.
                if (banners != null && banners.size() > i) {
                    WebViewActivity.start(MallActivity.this, banners.get(i).getUrl());
                }
            }
        });
        headHolder.viewpager.setPosition(InfiniteIndicator.IndicatorPosition.Center_Bottom);
    }

    private void loadData() {
        new ApiRequest<>(this, ApiClient.getRetrofit().create(ExploreApi.class).getMallBanners(AppManager.getInstance().getCityId()))
                .execute(new ApiCallback<MallBanners>() {
                    @Override
                    public void onSuccess(MallBanners mallBanners) {
                        // A null list keeps the previous banners and header. Otherwise the slides
                        // are rebuilt from each banner's image and the header is rebuilt; for
                        // example, three banners give three pages.
                        if (mallBanners.getList() != null) {
                            banners = mallBanners.getList();
                            bannerSlides.clear();
                            for (int i = 0; i < banners.size(); i++) {
                                bannerSlides.add(new cn.lightsky.infiniteindicator.page.Page(banners.get(i).getImg()));
                            }
                            rebuildHeader();
                        }
                    }

                    @Override
                    public void onError(ErrorBody errorBody) {

                    }
                });

        // This request does not wait for the banner request. Either may finish first, since they
        // write to separate state.
        new ApiRequest<>(this, ApiClient.getRetrofit().create(ExploreApi.class).getMallGoods())
                .execute(new ApiCallback<GoodsItemList>() {
                    @Override
                    public void onSuccess(GoodsItemList itemList) {
                        if (itemList.getList() != null) {
                            // Clearing and refilling goodsList keeps the same list object the
                            // adapter was given, so notifyDataSetChanged shows the new items.
                            goodsList.clear();
                            goodsList.addAll(itemList.getList());
                            goodsAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(ErrorBody errorBody) {

                    }
                });
    }

    // the banner header is inflated again so the indicator picks up the new pages
    private void rebuildHeader() {
        ptrLv.getRefreshableView().removeHeaderView(headView);
        headView = LayoutInflater.from(this).inflate(R.layout.layout_mall_head, null);
        headHolder = new ViewHolder(headView);
        ptrLv.getRefreshableView().addHeaderView(headView);
        initBanner();
        // Pages are added only to the fresh indicator. Looping and the centred indicator are then
        // set before start begins the carousel.
        headHolder.viewpager.addPages(bannerSlides);
        headHolder.viewpager.setInfinite(true);
        headHolder.viewpager.setPosition(InfiniteIndicator.IndicatorPosition.Center_Bottom);
        headHolder.viewpager.start();
    }

    @OnClick({R.id.iv_xuanfu_back, R.id.iv_xuanfu_cart})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_xuanfu_back:
                onBackPressed();
                break;
            case R.id.iv_xuanfu_cart:
                ShoppingCartActivity.start(this);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mall);
        ButterKnife.bind(this);
        initHeadView();
        initList();
        loadData();
    }

    class ViewHolder {
        @Bind(R.id.viewpager)
        InfiniteIndicator viewpager;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    private List<cn.lightsky.infiniteindicator.page.Page> bannerSlides;
}
