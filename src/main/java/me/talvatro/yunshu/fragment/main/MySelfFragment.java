/*
 * Account tab screen: shows the signed-in user's profile header, balance, coupon and score counts,
 * and a grid of recommended books, and routes taps on its entries to other activities. Views are
 * bound in onCreateView. Pull-down, activity results and onResume all go through the base class's
 * lazyLoad, while the update event calls requestData directly. requestData either fires the
 * user-info and coupon-count requests or resets the header to a logged-out placeholder, and it
 * loads the recommendation grid while isDataLoaded is false. The requesting flag and the cached
 * user are shared between the request callbacks and the lifecycle methods, and the callbacks check
 * bound fields for null because responses can arrive after onDestroyView.
 */
package me.talvatro.yunshu.fragment.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import me.talvatro.yunshu.R;
import me.talvatro.yunshu.activity.BookListActivity;
import me.talvatro.yunshu.activity.BrowserHistoryActivity;
import me.talvatro.yunshu.activity.LoginActivity;
import me.talvatro.yunshu.activity.MoneyActivity;
import me.talvatro.yunshu.activity.MoreActivity;
import me.talvatro.yunshu.activity.OrderListActivity;
import me.talvatro.yunshu.activity.ScoreActivity;
import me.talvatro.yunshu.activity.ServiceCenterActivity;
import me.talvatro.yunshu.activity.ShoppingCartActivity;
import me.talvatro.yunshu.activity.UserInfoActivity;
import me.talvatro.yunshu.activity.WebViewActivity;
import me.talvatro.yunshu.adaptar.RecommendGirdAdapter;
import me.talvatro.yunshu.api.Api;
import me.talvatro.yunshu.api.UserApi;
import me.talvatro.yunshu.api.body.ErrorBody;
import me.talvatro.yunshu.application.AppManager;
import me.talvatro.yunshu.fragment.LazyFragment;
import me.talvatro.yunshu.model.book.Books;
import me.talvatro.yunshu.model.user.User;
import me.talvatro.yunshu.net.ApiCallback;
import me.talvatro.yunshu.net.ApiClient;
import me.talvatro.yunshu.net.ApiRequest;
import me.talvatro.yunshu.ui.WrapHeightGridView;
import me.talvatro.yunshu.util.ImageOptions;
import me.talvatro.yunshu.util.MessageEvent;
import me.talvatro.yunshu.util.ToastUtil;
import me.talvatro.yunshu.action.H5Links;
import me.talvatro.yunshu.action.SessionManager;
import me.talvatro.yunshu.storage.AppCache;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MySelfFragment extends LazyFragment {


    DisplayImageOptions avatarOptions = ImageOptions.roundedOptions(200, R.drawable.me_defaulthead);
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_phone)
    TextView tvPhone;
    @Bind(R.id.tv_money)
    TextView tvMoney;
    @Bind(R.id.tv_coupon)
    TextView tvCoupon;
    @Bind(R.id.tv_score)
    TextView tvScore;
    @Bind(R.id.iv_avatar)
    ImageView ivAvatar;
    @Bind(R.id.account_arrow)
    TextView accountArrow;
    @Bind(R.id.ptr_sv)
    PullToRefreshScrollView ptrSv;
    @Bind(R.id.gridview)
    WrapHeightGridView gridview;
    /**
     * Last profile returned by the user-info request. It stays null until the first success, and
     * onResume uses that null to decide whether to reload; the account entry passes it to
     * UserInfoActivity.
     */
    private User user;
    // true while no user info request is in flight
    private boolean requesting = true;

    @Override
    protected void readArguments() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {
        // Pulling down reruns lazyLoad, and pulling up does nothing. Whether pulling is allowed at
        // all depends on the mode requestData sets.
        ptrSv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                lazyLoad();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
            }
        });
    }

    @Override
    protected void requestData() {
        if (SessionManager.isLoggedIn()) {
            // Logged in, only pull-from-start refresh is enabled. The logged-out branch disables
            // refresh entirely.
            ptrSv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            accountArrow.setText("账号管理");
            // When a user-info request is still in flight, this return skips both network calls
            // and also the recommendation load at the end of the method. Only the mode and the
            // label above are refreshed.
            if (!requesting) return;
            requesting = false;
            ApiRequest<User> userApiRequest = new ApiRequest.Builder<User>(getActivity())
                    .setCall(ApiClient.getRetrofit().create(UserApi.class)
                            .getUserInfo(AppManager.getInstance().getSignedInUserId())).build();
            userApiRequest.execute(new ApiCallback<User>() {
                @Override
                public void onSuccess(User user) {
                    // The flag is reset before the view check, so a response landing after the
                    // views are unbound still allows the next refresh to send a request.
                    requesting = true;
                    // The views are null once onDestroyView has unbound them.
                    if (ptrSv == null) return;
                    ptrSv.onRefreshComplete();
                    // The user is stored before bindUserInfo because that method and syncCityInfo
                    // read the field rather than a parameter.
                    MySelfFragment.this.user = user;
                    bindUserInfo();
                }

                @Override
                public void onError(ErrorBody error) {
                    requesting = true;
                    // The refresh spinner is stopped on failure too; otherwise the pull-down
                    // indicator would stay showing.
                    if (ptrSv != null) ptrSv.onRefreshComplete();
                }
            });
            // The coupon count is fetched in parallel with the profile and is not gated by the
            // requesting flag or by the profile result. For a response whose "count" is 3,
            // coupon_s is formatted with the integer 3.
            ApiRequest<JsonObject> apiRequest = new ApiRequest.Builder<JsonObject>(getActivity())
                    .setCall(ApiClient.getRetrofit().create(UserApi.class)
                            .getUserCouponsCount()).build();
            apiRequest.execute(new ApiCallback<JsonObject>() {
                @Override
                public void onSuccess(JsonObject result) {
                    if (tvCoupon == null) return;
                    tvCoupon.setText(getString(R.string.coupon_s, result.get("count").getAsInt()));
                }

                @Override
                public void onError(ErrorBody error) {
                }
            });
        } else {
            // Logged out: refresh is disabled and the header is reset to placeholder text with
            // zero counts. The phone view is hidden here, and bindUserInfo makes it visible again.
            ptrSv.setMode(PullToRefreshBase.Mode.DISABLED);
            tvPhone.setVisibility(View.GONE);
            ivAvatar.setImageResource(R.drawable.me_defaulthead);
            accountArrow.setText("登录/注册");
            tvName.setText("未登录");
            tvMoney.setText("0元");
            tvCoupon.setText("0张");
            tvScore.setText("0分");

        }
        // Recommendations are fetched in either login state, but only while the base class's
        // isDataLoaded is false.
        if (!isDataLoaded) {
            loadRecommendList();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registration here is paired with the unregister in onDestroyView, so events are received
        // only while the views exist.
        EventBus.getDefault().register(this);
        lazyLoad();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A reload happens only for request code 233 with RESULT_OK and a non-null data intent.
        // Every other result is ignored.
        if (resultCode == Activity.RESULT_OK) {
            if (data == null) return;
            switch (requestCode) {
                case 233:
                    lazyLoad();
                    break;
            }
        }
    }

    @OnClick({R.id.wait_send,
            R.id.in_transport,
            R.id.completed,
            R.id.rl_account_manage,
            R.id.ll_money,
            R.id.ll_coupon,
            R.id.ll_score,
            R.id.rl_order,
            R.id.waitConfirm,
            R.id.rl_browsing_history,
            R.id.rl_wish_list,
            R.id.rl_shopping_cart,
            R.id.rl_join,
            R.id.rl_service_center,
            R.id.rl_more})
    public void onClick(View view) {
        // Order entries differ only in the int passed to OrderListActivity.start: rl_order 0,
        // waitConfirm 1, wait_send 2, in_transport 3, completed 4.
        switch (view.getId()) {
            case R.id.wait_send://待发货
                OrderListActivity.start(getActivity(), 2);
                break;
            case R.id.in_transport://运输中
                OrderListActivity.start(getActivity(), 3);
                break;
            case R.id.completed:
                OrderListActivity.start(getActivity(), 4);
                break;
            case R.id.rl_account_manage://账户管理
                // Logged in, the profile screen receives the user cached from the last successful
                // fetch; otherwise the login screen opens.
                if (SessionManager.isLoggedIn()) {
                    UserInfoActivity.start(getActivity(), user);
                } else {
                    LoginActivity.start(getActivity());
                }
                break;
            case R.id.ll_money://我的余额
                MoneyActivity.start(getActivity());
                break;
            case R.id.ll_score:
                ScoreActivity.start(getActivity());
                break;
            case R.id.ll_coupon:
                // Coupons and the wish list check login here and show a toast before opening
                // login. Balance, score and the other entries open their screens without a check
                // in this method.
                if (SessionManager.isLoggedIn()) {
                    WebViewActivity.startWithTitle(getActivity(), H5Links.usedCouponUrl, "优惠券");
                } else {
                    ToastUtil.showToast(getActivity(), "请先登录");
                    LoginActivity.start(getActivity());
                }
                break;

            case R.id.rl_order://我的订单
                OrderListActivity.start(getActivity(), 0);
                break;

            case R.id.waitConfirm:
                OrderListActivity.start(getActivity(), 1);
                break;

            case R.id.rl_browsing_history://浏览历史
                BrowserHistoryActivity.start(getActivity());
                break;

            case R.id.rl_wish_list://愿望清单
                if (SessionManager.isLoggedIn()) {
                    // The wish list reuses BookListActivity, selected by the value 6.
                    BookListActivity.start(getActivity(), 6);
                } else {
                    ToastUtil.showToast(getActivity(), "请先登录");
                    LoginActivity.start(getActivity());
                }
                break;

            case R.id.rl_shopping_cart://购物车
                ShoppingCartActivity.start(getActivity());
                break;

            case R.id.rl_join://加盟
                H5Links.openJoinCeoPage(getActivity());
                break;

            case R.id.rl_service_center://服务中心
                ServiceCenterActivity.start(getActivity());
                break;

            case R.id.rl_more://更多
                MoreActivity.start(getActivity());
                break;


        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself. ButterKnife.bind then fills the @Bind fields and click listeners
        // through the generated binder.
        View root = inflater.inflate(R.layout.fragment_my_self, container, false);
        ButterKnife.bind(this, root);
        return root;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the view fields are null, which is what the callbacks in requestData and
        // loadRecommendList test before touching views.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(MessageEvent event) {
        // Only events of type UPDATE_MYSELF_FRAGMENT refresh the screen. They call requestData
        // directly, unlike the other refresh paths, which use lazyLoad.
        if ("UPDATE_MYSELF_FRAGMENT".equals(event.getType())) {
            requestData();
        }
    }

    private void loadRecommendList() {
        // The recommendation list is requested with the argument "2", and failures are ignored,
        // leaving the grid as it was.
        ApiRequest<Books> recommendRequest = new ApiRequest.Builder<Books>(getActivity())
                .setCall(ApiClient.getRetrofit().create(Api.class)
                        .getRecommendList("2")).build();
        recommendRequest.execute(new ApiCallback<Books>() {
            @Override
            public void onSuccess(Books data) {
                // A response without a book list leaves the grid unchanged, as does one that
                // arrives after the views were unbound.
                if (data.getBook() != null && gridview != null) {
                    RecommendGirdAdapter gridAdapter = new RecommendGirdAdapter(getActivity(), data.getBook());
                    gridview.setAdapter(gridAdapter);
                    // After the grid is filled, the inner ScrollView is moved back to the top.
                    ptrSv.getRefreshableView().scrollTo(0, 0);
                }
            }

            @Override
            public void onError(ErrorBody error) {
            }
        });

    }

    /**
     * Does nothing until a user has been fetched. Otherwise it fills the header fields, then hands
     * off to syncCityInfo.
     */
    private void bindUserInfo() {
        if (user == null) return;
        tvName.setText(user.getNick_name());
        tvPhone.setVisibility(View.VISIBLE);
        tvPhone.setText(user.getPhone_number());
        // Balance comes from getChange and score from getPoint, each formatted through its string
        // resource.
        tvMoney.setText(getString(R.string.money_s, user.getChange()));
        tvScore.setText(getString(R.string.score_s, user.getPoint()));
        syncCityInfo();
    }

    // Stores the user's city locally and refreshes the home page when it differs from the current one
    private void syncCityInfo() {
        if (user == null) return;
        // The sync is skipped when the city id is empty or equals the value from getCityId();
        // otherwise the city is cached and the home tab is told to update.
        if (TextUtils.isEmpty(user.getCity_id())
                || String.valueOf(user.getCity_id()).equals(AppManager.getInstance().getCityId()))
            return;
        // parseInt requires a numeric city id. For a user city id "12" when getCityId returns "5",
        // the cache is set to 12 with the user's city name, and UPDATE_HOME_FRAGMENT is posted.
        AppCache.getInstance(getActivity()).setCityId(Integer.parseInt(user.getCity_id()));
        AppCache.getInstance(getActivity()).setCityName(user.getCity());
        EventBus.getDefault().post(new MessageEvent("UPDATE_HOME_FRAGMENT", null));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resume reloads only while no user is cached, so a logged-out tab reloads on every
        // resume. Once a profile has loaded, resuming does not fetch again.
        if (user == null) {
            lazyLoad();
        }
    }


}
