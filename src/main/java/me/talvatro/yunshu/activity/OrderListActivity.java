/*
 * Shows the user's orders as five swipeable pages, each an OrderListFragment, with five tab labels
 * that switch pages and are colored to match the selected page. onCreate binds views, reads the
 * start page from the intent, and builds the fragments and adapter in initData. Only after that
 * does setupViews attach the adapter, page listener and start position. This order matters:
 * initData needs the bound tab fields, and setupViews needs the adapter, the fragment list and
 * initialPosition. Tab index i, page index i and fragment i always refer to the same order state.
 */
package me.talvatro.yunshu.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import me.talvatro.yunshu.R;
import me.talvatro.yunshu.adaptar.TabPagerAdapter;
import me.talvatro.yunshu.fragment.BaseFragment;
import me.talvatro.yunshu.fragment.OrderListFragment;
import me.talvatro.yunshu.util.ToastUtil;
import me.talvatro.yunshu.action.SessionManager;

/**
 * 订单列表页
 * Activity of order list
 */
public class OrderListActivity extends BaseActivity {

    @Bind(R.id.all)
    TextView all;
    @Bind(R.id.wait_confirm)
    TextView waitConfirm;
    @Bind(R.id.wait_send)
    TextView waitSend;
    @Bind(R.id.in_transport)
    TextView inTransport;
    @Bind(R.id.completed)
    TextView completed;
    @Bind(R.id.viewpager)
    ViewPager viewpager;
    /**
     * Tab labels in pager order, so highlightTab(i) colors the label of page i; filled in initData
     * after binding.
     */
    private TextView[] tabViews;
    private List<BaseFragment> fragments;
    private TabPagerAdapter pagerAdapter;
    /**
     * Page shown first; stays 0 when the intent carries no "extra_position".
     */
    private int initialPosition;

    /**
     * 高亮相应导航
     * highlight relative tab
     */
    private void highlightTab(int position) {
        // Recolors every tab on each call, so one tab ends up blue and the rest gray; a position
        // outside 0–4 leaves all five gray.
        for (int i = 0; i < tabViews.length; i++) {
            if (position == i) {
                tabViews[i].setTextColor(getResources().getColor(R.color.text_blue));
            } else {
                tabViews[i].setTextColor(getResources().getColor(R.color.text_deep_gray));
            }
        }
    }

    /**
     * @param context 上下文
     * @param initialPosition 初始化要显示的导航所在位置
     *                        the tab which should be highlighted
     */
    public static void start(Context context, int initialPosition) {
        // Only a logged-in user gets the order list; otherwise a toast is shown and the login
        // screen opens instead, and this activity is not started.
        if (SessionManager.isLoggedIn()) {
            Intent intent = new Intent(context, OrderListActivity.class);
            intent.putExtra("extra_position", initialPosition);
            context.startActivity(intent);
        } else {
            ToastUtil.showToast(context, "请先登录");
            LoginActivity.start(context);
        }
    }

    private void readIntent() {
        if (getIntent() != null) {
            // getIntExtra falls back to 0, the "all" tab, when the extra is missing.
            initialPosition = getIntent().getIntExtra("extra_position", 0);
        }
    }

    private void initData() {
        // Must run after ButterKnife.bind, otherwise the array would hold nulls and highlightTab
        // would fail.
        tabViews = new TextView[]{all, waitConfirm, waitSend, inTransport, completed};
        fragments = new ArrayList<>();
        createFragments();
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragments);
    }

    private void setupViews() {
        initTitleBar();
        tvTitle.setText("我的订单");
        viewpager.setAdapter(pagerAdapter);
        // With the limit equal to the page count (5), all fragments stay alive, so switching tabs
        // never recreates a list.
        viewpager.setOffscreenPageLimit(fragments.size());
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab colors in step with the page, whether the change came from a swipe
                // or a tab click.
                highlightTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Runs after the listener is added, so a non-zero start position goes through
        // onPageSelected; page 0 fires nothing, so highlightTab follows. false skips the animation.
        viewpager.setCurrentItem(initialPosition, false);
        highlightTab(initialPosition);
    }

    /**
     * 创建5个不同状态下的页面
     * Create fragments of 5 ui states
     */
    private void createFragments() {
        // Maps page index to the list type put under "extra_list_type": page 0 gets 100 and pages
        // 1–4 get 0–3. For example, page 2 (wait_send) builds a fragment with type 1; the default
        // branch is never reached for i in 0–4.
        for (int i = 0; i < 5; i++) {
            int type;
            switch (i) {
                case 0:
                    type = 100;
                    break;
                case 1:
                    type = 0;
                    break;
                case 2:
                    type = 1;
                    break;
                case 3:
                    type = 2;
                    break;
                case 4:
                    type = 3;
                    break;
                default:
                    type = 0;
            }
            OrderListFragment fragment = new OrderListFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("extra_list_type", type);
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
    }

    @OnClick({R.id.all, R.id.wait_confirm, R.id.wait_send, R.id.in_transport, R.id.completed})
    public void onClick(View view) {
        // Each tab moves the pager with animation; the tab color changes through onPageSelected
        // rather than here.
        switch (view.getId()) {
            case R.id.all:
                viewpager.setCurrentItem(0);
                break;
            case R.id.wait_confirm:
                viewpager.setCurrentItem(1);
                break;
            case R.id.wait_send:
                viewpager.setCurrentItem(2);
                break;
            case R.id.in_transport:
                viewpager.setCurrentItem(3);
                break;
            case R.id.completed:
                viewpager.setCurrentItem(4);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_list);
        ButterKnife.bind(this);
        // readIntent must come before setupViews, which uses initialPosition.
        readIntent();
        initData();
        setupViews();
    }
}
