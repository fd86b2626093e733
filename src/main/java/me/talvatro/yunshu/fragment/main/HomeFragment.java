/*
 * Shows the home screen as a list with three parts: a header holding a banner carousel and
 * shortcut tiles, rows from a mixed-type recommendation list, and a title bar that fades in as the
 * header scrolls away. onCreateView inflates the layouts and binds the views. onActivityCreated
 * then builds the adapter, attaches the header and footer, and starts loadData. Two requests run
 * side by side: the banner reply rebuilds the header through refreshHeader, and the recommendation
 * reply refills mixItems and then asks for one more book row for the end. A city pick, an
 * event-bus message and onResume all lead back to loadData, gated by the loading flag.
 */
package me.talvatro.yunshu.fragment.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.lightsky.infiniteindicator.InfiniteIndicator;
import cn.lightsky.infiniteindicator.page.Page;

import com.github.mrengineer13.snackbar.SnackBar;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import me.talvatro.yunshu.R;
import me.talvatro.yunshu.activity.BookListActivity;
import me.talvatro.yunshu.activity.BookStacksActivity;
import me.talvatro.yunshu.activity.CityPickerActivity;
import me.talvatro.yunshu.activity.SearchDetailActivity;
import me.talvatro.yunshu.activity.WebViewActivity;
import me.talvatro.yunshu.adaptar.ItemTypeDelegate;
import me.talvatro.yunshu.adaptar.MultiTypeAdapter;
import me.talvatro.yunshu.api.Api;
import me.talvatro.yunshu.api.body.ErrorBody;
import me.talvatro.yunshu.application.AppManager;
import me.talvatro.yunshu.config.HomeRowTypes;
import me.talvatro.yunshu.fragment.BaseFragment;
import me.talvatro.yunshu.holder.BaseHolder;
import me.talvatro.yunshu.model.Home.Banners;
import me.talvatro.yunshu.model.Home.Recommends;
import me.talvatro.yunshu.model.MixInfo;
import me.talvatro.yunshu.model.book.Books;
import me.talvatro.yunshu.net.ApiCallback;
import me.talvatro.yunshu.net.ApiClient;
import me.talvatro.yunshu.net.ApiRequest;
import me.talvatro.yunshu.util.MessageEvent;
import me.talvatro.yunshu.storage.AppCache;
import me.talvatro.yunshu.action.H5Links;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HomeFragment extends BaseFragment {
    private MultiTypeAdapter adapter;
    /**
     * Both are inflated without a parent in onCreateView and become the list header and footer;
     * headerView is re-inflated by refreshHeader on each banner reply that carries banners.
     */
    private View headerView, footerView;
    /**
     * Null until a banner reply is stored; the tile click handlers and onResume test it before
     * use.
     */
    private Banners banners;
    /**
     * Carousel pages rebuilt from each banner reply, one Page per banner bean, then handed to the
     * new header in refreshHeader.
     */
    private List<Page> indicatorItems;
    /**
     * Layout-param heights read once in initData; their difference is the scroll distance over
     * which the title bar fades in.
     */
    private int viewPagerHeight, tabbarHeight;

    @Bind(R.id.listview)
    ListView listView;
    @Bind(R.id.tabbar)
    RelativeLayout tabbar;
    @Bind(R.id.tv_city)
    TextView tvCity;
    @Bind(R.id.rl_search)
    RelativeLayout rlSearch;
    @Bind(R.id.iv_search)
    ImageView ivSearch;
    @Bind(R.id.tv_search_text)
    TextView tvSearchText;
    @Bind(R.id.root)
    RelativeLayout root;

    /**
     * Holds the header views. Its constructor binds them straight from the given header view, so
     * each newly inflated header needs a new holder.
     */
    static class ViewHolder {
        @Bind(R.id.viewpager)
        InfiniteIndicator viewpager;
        @Bind(R.id.iv_new_book)
        ImageView ivNewBook;
        @Bind(R.id.rl_page1)
        RelativeLayout rlPage1;
        @Bind(R.id.rl_page2)
        RelativeLayout rlPage2;
        @Bind(R.id.rl_page3)
        RelativeLayout rlPage3;
        @Bind(R.id.rl_page4)
        RelativeLayout rlPage4;
        @Bind(R.id.rl_hot)
        RelativeLayout rlHot;
        @Bind(R.id.iv_hot_goods)
        ImageView ivHot;
        @Bind(R.id.tv_hot)
        TextView tvHot;
        @Bind(R.id.rl_new)
        RelativeLayout rlNew;
        @Bind(R.id.iv_new_goods)
        ImageView ivNew;
        @Bind(R.id.tv_new)
        TextView tvNew;

        ViewHolder(View rootView) {
            ButterKnife.bind(this, rootView);
        }
    }

    /**
     * Replaced in refreshHeader together with headerView; onPause and onResume stop and start the
     * carousel of whichever holder is current.
     */
    private ViewHolder headerHolder;
    /**
     * The adapter's rows. They are changed only in place and followed by notifyDataSetChanged, so
     * the list passed to the adapter in initData is never swapped for another.
     */
    private List<MixInfo> mixItems;
    private Recommends recommends;
    /**
     * A builder kept for reuse, shown each time the banner request fails with a network error.
     */
    private SnackBar.Builder networkErrorSnackbar;

    /**
     * Reads layout heights from views bound in onCreateView, so it must run after that and before
     * setupListView, which attaches the adapter built here.
     */
    private void initData() {
        networkErrorSnackbar = new SnackBar.Builder(getActivity())
                .withMessage("当前网络不可用,请检查网络设置")
                .withActionMessage("确定");
        indicatorItems = new ArrayList<>();
        viewPagerHeight = headerHolder.viewpager.getLayoutParams().height;
        tabbarHeight = tabbar.getLayoutParams().height;
        mixItems = new ArrayList<>();
        // The delegate maps each row position to a holder class through its item's type, and
        // reports every row as enabled.
        adapter = new MultiTypeAdapter(getActivity(), mixItems, new ItemTypeDelegate() {
            @Override
            public int getViewTypeCount() {
                return HomeRowTypes.getTypeCount();
            }

            // Each item's type picks its holder class, so every type put into mixItems must be
            // known to HomeRowTypes.
            @Override
            public Class<? extends BaseHolder> getHolderClass(int position) {
                return HomeRowTypes.getHolderClass(mixItems.get(position).getType());
            }

            @Override
            public boolean isItemEnabled(int position) {
                return true;
            }

        });
    }
    /**
     * Maps the header's scroll distance to a title-bar alpha between 0 and 240. Once the distance
     * passes the bar height, it also switches the search box and city label to dark styling.
     * Example with a 400 px carousel and a 100 px bar: the fade range is 300, so distance 150
     * gives 0.5 and colour alpha 120, and anything past 300 stays at 240.
     */
    private void updateTitleBar(int distance) {
        if (distance > viewPagerHeight - tabbarHeight) {
            tabbar.setBackgroundColor(Color.argb(240, 255, 255, 255));
        } else {
            if (distance <= 0) {
                tabbar.setBackgroundColor(Color.argb(0, 255, 255, 255));
            } else {
                // Reached only for 0 < distance <= viewPagerHeight - tabbarHeight, so the divisor
                // is positive here.
                float alpha = ((float) distance) / (viewPagerHeight - tabbarHeight);
                tabbar.setBackgroundColor(Color.argb((int) (240.0 * alpha), 255, 255, 255));
            }
        }
        // should switch style
        if (distance > tabbarHeight) {
            // white to gray
            rlSearch.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_gray_transparent_corner_100));
            tvSearchText.setTextColor(0xB3666666);
            ivSearch.setImageResource(R.drawable.home_search_icon_gray);
            tvCity.setTextColor(0xFF333333);
            tvCity.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.home_city_down_black), null);
        } else {
            rlSearch.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_white_transparent_corner_100));
            tvSearchText.setTextColor(Color.WHITE);
            ivSearch.setImageResource(R.drawable.home_search_icon);
            tvCity.setTextColor(Color.WHITE);
            tvCity.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.home_city_down_white), null);
        }
    }

    /**
     * Recomputes the title bar on every scroll callback; Math.abs turns the header's negative top,
     * as it scrolls up, into a positive distance.
     */
    private AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            updateTitleBar(Math.abs(headerView.getTop()));
        }
    };

    /**
     * Header and footer are added before setAdapter, which older ListView versions require, and
     * the footer is attached as a non-selectable row.
     */
    private void setupListView() {
        tvCity.setText(AppCache.getInstance(getActivity()).getCityName());
        listView.addHeaderView(headerView);

        // hide the footer until recommendations arrive
        View footerRoot = footerView.findViewById(R.id.root);
        footerRoot.setVisibility(View.GONE);
        listView.addFooterView(footerView, null, false);
        bindListeners();

        listView.setOnScrollListener(scrollListener);
        listView.setAdapter(adapter);
    }
    /**
     * Shared by all header tiles and dispatches on view id. Tiles that need server data do nothing
     * until banners holds the entry they read.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.rl_page1:
                    // 抢购
                    if (banners != null) {
                        H5Links.openPanicBuyPage(getActivity(), banners.getPanicBuyUrl());
                    }
                    break;
                case R.id.rl_page2:
                    H5Links.openJoinCeoPage(getActivity());
                    break;
                case R.id.rl_page3:
                    H5Links.openDonateBooks(getActivity());
                    break;
                case R.id.rl_page4:
                    // 我的书架
                    BookStacksActivity.start(getActivity());
                    break;
                case R.id.iv_new_book:
                    if (banners != null && banners.getRecommendItem() != null) {
                        H5Links.openWeekNewBooks(getActivity(), banners.getRecommendItem().getUrl());
                    }
                    break;
                // The hot tile opens the first recommend list and the new tile the second,
                // matching the labels set in refreshHeader; the new tile needs at least two lists.
                case R.id.rl_hot:
                    // hot books
                    if (banners != null && banners.getRecommendLists() != null && !banners.getRecommendLists().isEmpty()) {
                        BookListActivity.startWithTarget(getActivity(), 3, banners.getRecommendLists().get(0).getId());
                    }
                    break;
                case R.id.rl_new:
                    // new books
                    if (banners != null && banners.getRecommendLists() != null && banners.getRecommendLists().size() >= 2) {
                        BookListActivity.startWithTarget(getActivity(), 4, banners.getRecommendLists().get(1).getId());
                    }
                    break;
            }
        }
    };

    /**
     * Listeners live on the header's own views, so this must run for every newly inflated header;
     * refreshHeader calls it again after re-inflating.
     */
    private void bindListeners() {
        headerHolder.rlPage1.setOnClickListener(clickListener);
        headerHolder.rlPage2.setOnClickListener(clickListener);
        headerHolder.rlPage3.setOnClickListener(clickListener);
        headerHolder.rlPage4.setOnClickListener(clickListener);
        headerHolder.ivNewBook.setOnClickListener(clickListener);
        headerHolder.rlNew.setOnClickListener(clickListener);
        headerHolder.rlHot.setOnClickListener(clickListener);

        // The carousel hands back the object stored in each Page, which loadData fills with a
        // BannersBean, so both the loader and the click listener cast to that type.
        headerHolder.viewpager.setImageLoader(new cn.lightsky.infiniteindicator.loader.ImageLoader() {
            @Override
            public void load(Context context, ImageView imageView, Object o) {
                Banners.BannersBean bannersBean = (Banners.BannersBean) o;
                ImageLoader.getInstance().displayImage(bannersBean.getPath(), imageView);
            }
        });
        // setup indicator listeners
        headerHolder.viewpager.setOnPageClickListener(new cn.lightsky.infiniteindicator.page.OnPageClickListener() {
            @Override
            public void onPageClick(int i, Page slideModel) {
                Banners.BannersBean bannersBean = (Banners.BannersBean) slideModel.res;
                WebViewActivity.start(getActivity(), bannersBean.getUrl());
            }
        });
        headerHolder.viewpager.setPosition(InfiniteIndicator.IndicatorPosition.Center_Bottom);
    }

    /**
     * Rather than updating the old header, this removes it, inflates and binds a new one, rewires
     * its listeners and starts the carousel with the current indicatorItems. The city label is
     * refreshed even when no banners are stored. The hot and new labels are set only when at least
     * two recommend lists exist; otherwise both keep the text of the fresh layout.
     */
    private void refreshHeader() {
        tvCity.setText(AppCache.getInstance(getActivity()).getCityName());
        if (banners != null) {
            listView.removeHeaderView(headerView);
            headerView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_home_head, null, false);
            headerHolder = new ViewHolder(headerView);
            listView.addHeaderView(headerView);
            bindListeners();
            headerHolder.viewpager.addPages(indicatorItems);
            headerHolder.viewpager.setInfinite(true);
            headerHolder.viewpager.setPosition(InfiniteIndicator.IndicatorPosition.Center_Bottom);
            headerHolder.viewpager.start();
            if (banners.getRecommendItem() != null) {
                ImageLoader.getInstance().displayImage(banners.getRecommendItem().getPath(), headerHolder.ivNewBook);
            }
            if (banners.getRecommendLists() != null && banners.getRecommendLists().size() >= 2) {
                Banners.RecommendListsBean hotList = banners.getRecommendLists().get(0);
                Banners.RecommendListsBean newList = banners.getRecommendLists().get(1);
                headerHolder.tvHot.setText(hotList.getName());
                headerHolder.tvNew.setText(newList.getName());
            }
        }
    }

    /**
     * Gate for loadData. It is cleared while requests are in flight and set back by the first
     * reply from either request, so a new loadData can start while the other request is still
     * pending.
     */
    private boolean loading = true;

    /**
     * Starts the banner and recommendation requests together for the city id held by AppManager. A
     * call while the gate is closed does nothing, whether it comes from onResume, a city pick or
     * an event.
     */
    private void loadData() {
        if (loading) {
            loading = false;
            // banner callback
            ApiRequest<Banners> bannersApiRequest = new ApiRequest<>(getActivity(), ApiClient.getRetrofit().create(Api.class).
                    getHomeBanners(AppManager.getInstance().getCityId()));
            bannersApiRequest.execute(new ApiCallback<Banners>() {
                @Override
                public void onSuccess(Banners response) {
                    // Reopened first, so a reply that arrives while detached does not block
                    // later loads.
                    loading = true;
                    if (!isAdded()) {
                        return;
                    }
                    // The content is revealed on a banner reply whether it succeeds or fails, as
                    // long as the fragment is attached.
                    root.setVisibility(View.VISIBLE);
                    HomeFragment.this.banners = response;
                    // A null reply or a null banner list leaves the header and pages untouched,
                    // though the banners field already holds the new reply.
                    if (HomeFragment.this.banners != null && HomeFragment.this.banners.getBanners() != null) {
                        List<Banners.BannersBean> bannerImages = HomeFragment.this.banners.getBanners();
                        indicatorItems.clear();
                        for (int i = 0; i < bannerImages.size(); i++) {
                            indicatorItems.add(new Page(bannerImages.get(i)));
                        }
                        refreshHeader();
                    }
                }

                @Override
                public void onError(ErrorBody error) {
                    loading = true;
                    if (!isAdded()) {
                        return;
                    }
                    root.setVisibility(View.VISIBLE);
                    // Only network failures show the snackbar; other errors just reveal the
                    // content.
                    if (error.errorCode == ErrorBody.ERROR_CODE_NETWORK_ERROR) {
                        networkErrorSnackbar.show();
                    }
                }
            });

            // recommend callback
            ApiRequest<Recommends> recommendsApiRequest = new ApiRequest<>(getActivity(), ApiClient.getRetrofit().create(Api.class).
                    getHomeRecommends(AppManager.getInstance().getCityId()));
            recommendsApiRequest.execute(new ApiCallback<Recommends>() {
                @Override
                public void onSuccess(Recommends response) {
                    loading = true;
                    if (!isAdded()) {
                        return;
                    }
                    root.setVisibility(View.VISIBLE);
                    // Rows are rebuilt from scratch. The old list is cleared and refilled from the
                    // parsed reply, and only then is the extra book row requested, so it is
                    // appended after them.
                    recommends = response;
                    mixItems.clear();
                    mixItems.addAll(recommends.parseMixList());
                    adapter.notifyDataSetChanged();
                    footerView.findViewById(R.id.root).setVisibility(View.VISIBLE);
                    loadRecommendBooks();
                }

                @Override
                public void onError(ErrorBody error) {
                    loading = true;
                }
            });
        }
    }

    /**
     * Appends one row of type 3 whose item is the reply's book list. A reply without books adds
     * nothing, and failures are ignored.
     */
    private void loadRecommendBooks() {
        ApiRequest.Builder<Books> apiRequest = new ApiRequest.Builder<>(getActivity())
                .setCall(ApiClient.getRetrofit().create(Api.class).getRecommendList("3"));
        apiRequest.build().execute(new ApiCallback<Books>() {
            @Override
            public void onSuccess(Books response) {
                if (response.getBook() == null) {
                    return;
                }
                MixInfo mixInfo = new MixInfo();
                // The type selects the holder class through HomeRowTypes, as in initData.
                mixInfo.setType(3);
                mixInfo.setItem(response.getBook());
                mixItems.add(mixInfo);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(ErrorBody errorMsg) {
            }
        });

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        EventBus.getDefault().register(this);
        initData();
        setupListView();
        loadData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Matches the request code passed to startActivityForResult in onClick. The label takes
        // the returned extra, but the reload reads the city id from AppManager, and nothing
        // happens when the result has no data.
        if (requestCode == 0x91D && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                String city = data.getStringExtra("picked_city");
                tvCity.setText(city);
                loadData();
            }
        }
    }

    @OnClick({R.id.tv_city, R.id.rl_search})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_city:
                Intent intent = new Intent(getActivity(), CityPickerActivity.class);
                startActivityForResult(intent, 0x91D);
                break;
            case R.id.rl_search:
                SearchDetailActivity.start(getActivity(), 0);
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_home, container, false);
        headerView = inflater.inflate(R.layout.layout_home_head, null, false);
        footerView = inflater.inflate(R.layout.layout_home_foot, null, false);
        ButterKnife.bind(this, rootView);

        headerHolder = new ViewHolder(headerView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }


    @Subscribe
    public void onEventMainThread(MessageEvent messageEvent) {
        if ("UPDATE_HOME_FRAGMENT".equals(messageEvent.getType())) {
            loadData();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        headerHolder.viewpager.stop();
    }

    @Override
    public void onResume() {
        super.onResume();
        headerHolder.viewpager.start();
        if (banners == null) {
            loadData();
        }
    }
}
