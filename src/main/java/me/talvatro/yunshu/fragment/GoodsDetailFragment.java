/*
 * Shows one goods item: a square image pager, name, market price, and a feature row that opens a
 * selection dialog. onCreateView binds views, onActivityCreated creates the banner list and sets
 * up the pager, and setGoodsDetail then fills the labels and rebuilds the pages from the item's
 * image list. setGoodsDetail also stores the item, which showFeatureDialog needs; until then a tap
 * on the feature row does nothing. A choice in the dialog updates the feature label and is posted
 * on the default EventBus.
 */
package me.talvatro.yunshu.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.lightsky.infiniteindicator.InfiniteIndicator;
import cn.lightsky.infiniteindicator.page.OnPageClickListener;
import cn.lightsky.infiniteindicator.page.Page;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import me.talvatro.yunshu.R;
import me.talvatro.yunshu.activity.PhotoViewActivity;
import me.talvatro.yunshu.device.ScreenUtil;
import me.talvatro.yunshu.model.goods.GoodsDetail;
import me.talvatro.yunshu.ui.dialog.SelectionDialog;
import me.talvatro.yunshu.util.MessageEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Description: 周边商品信息Fragment
 */
public class GoodsDetailFragment extends BaseFragment {
    @Bind(R.id.viewpager)
    InfiniteIndicator viewpager;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_marketPrice)
    TextView tvMarketPrice;
    @Bind(R.id.tv_feature)
    TextView tvFeature;

    private GoodsDetail goodsDetail;
    /**
     * Pages in pager order, each holding one image URL as res; the click listener reads them to
     * open all images in the photo viewer.
     */
    private List<Page> banners;

    /**
     * 初始化图片列表
     */
    private void initBanners() {
        this.banners = new ArrayList<>();
    }

    /**
     * 初始化图片指示器
     */
    private void initIndicator() {
        ViewGroup.LayoutParams layoutParams = viewpager.getLayoutParams();
        // Height equals screen width, so the pager is square.
        layoutParams.height = ScreenUtil.getScreenWidth();
        viewpager.setLayoutParams(layoutParams);

        viewpager.setOnPageClickListener(new OnPageClickListener() {
            @Override
            public void onPageClick(int position, Page bannerView) {
                ArrayList<String> data = new ArrayList<>();
                for (int i = 0; i < banners.size(); i++) {
                    data.add((String) banners.get(i).res);
                }
                PhotoViewActivity.start(getActivity(), position, data);
            }
        });
        viewpager.setImageLoader(new cn.lightsky.infiniteindicator.loader.ImageLoader() {
            @Override
            public void load(Context context, ImageView imageView, Object object) {
                ImageLoader.getInstance().displayImage((String) object, imageView);
            }
        });
        viewpager.setPosition(InfiniteIndicator.IndicatorPosition.Center_Bottom);
    }

    private void showFeatureDialog() {
        // Nothing opens before setGoodsDetail has stored an item, since the dialog is built from
        // its id.
        if (goodsDetail != null) {
            SelectionDialog dialog = new SelectionDialog(getActivity(), goodsDetail.getId());
            dialog.setSelectionListener(new SelectionDialog.OnSelectionListener() {
                @Override
                public void onSelected(SelectionDialog.SelectedItem selectedItem) {
                    // The label shows the chosen colour and the quantity from the selection's cart
                    // body.
                    tvFeature.setText(getString(R.string.feature_selection_s, selectedItem.color,
                            selectedItem.cartBody.getNum()));
                    // Tagged so subscribers on the default bus can tell this selection from other
                    // MessageEvents; the selected item travels as the payload.
                    EventBus.getDefault().post(new MessageEvent("GOODS_FEATURE_SELECTED", selectedItem));
                }
            });
            dialog.show();
        }
    }

    public void setGoodsDetail(GoodsDetail goodsDetail) {
        // Ignores null and calls made while the fragment is not added; also relies on
        // onActivityCreated having created banners.
        if (goodsDetail != null && isAdded()) {
            this.goodsDetail = goodsDetail;
            tvName.setText(this.goodsDetail.getName());
            tvMarketPrice.setText(getString(R.string.price_s, this.goodsDetail.getPrice()));

            // A null image list keeps the current pages; an empty one clears banners and adds
            // none.
            if (goodsDetail.getImgs() != null) {
                banners.clear();
                for (int i = 0; i < this.goodsDetail.getImgs().size(); i++) {
                    banners.add(new Page(this.goodsDetail.getImgs().get(i)));
                }

                viewpager.addPages(banners);
                // Single pass, no wrap-around or autoplay, and stop halts any running playback.
                viewpager.setInfinite(false);
                viewpager.setPosition(InfiniteIndicator.IndicatorPosition.Center_Bottom);
                viewpager.setAutoPlay(false);
                viewpager.stop();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_goods_detail, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initBanners();
        initIndicator();
    }

    @OnClick({R.id.rl_feature})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_feature:
                showFeatureDialog();
                break;
        }
    }
}
