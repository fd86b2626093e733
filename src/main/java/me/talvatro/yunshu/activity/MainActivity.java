/*
 * Main screen that hosts four fragment pages in a ViewPager under a bottom tab bar. onCreate reads
 * whether it was opened from a push and routes that push on first creation. It then binds the
 * views, builds the pages and tab resources, and styles page 0 as selected. Tab taps and page
 * swipes both end in selectTab, which recolours the titles and swaps the icons. onNewIntent moves
 * the pager to the tab named by startAtTab, and a second back press within two seconds exits the
 * process.
 */
package me.talvatro.yunshu.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import me.talvatro.yunshu.R;
import me.talvatro.yunshu.action.EventTracker;
import me.talvatro.yunshu.action.PushRouter;
import me.talvatro.yunshu.adaptar.TabPagerAdapter;
import me.talvatro.yunshu.fragment.BaseFragment;
import me.talvatro.yunshu.fragment.main.ExploreFragment;
import me.talvatro.yunshu.fragment.main.HomeFragment;
import me.talvatro.yunshu.fragment.main.MySelfFragment;
import me.talvatro.yunshu.fragment.main.ShoppingCartFragment;
import me.talvatro.yunshu.ui.viewpager.ControlScrollViewPager;
import me.talvatro.yunshu.util.ToastUtil;

public class MainActivity extends BaseActivity {
    @Bind(R.id.tv_page1)
    TextView tvPage1;
    @Bind(R.id.tv_page2)
    TextView tvPage2;
    @Bind(R.id.tv_page3)
    TextView tvPage3;
    @Bind(R.id.tv_page4)
    TextView tvPage4;
    @Bind(R.id.iv_page1)
    ImageView ivPage1;
    @Bind(R.id.iv_page2)
    ImageView ivPage2;
    @Bind(R.id.iv_page3)
    ImageView ivPage3;
    @Bind(R.id.iv_page4)
    ImageView ivPage4;
    @Bind(R.id.viewpager)
    ControlScrollViewPager viewpager;
    /**
     * The four parallel arrays share the tab index: entry i of each belongs to page i, and
     * selectTab reads them together.
     */
    private TextView[] tabTitles;
    private ImageView[] tabIcons;
    private int[] selectedIcons;
    private int[] normalIcons;
    private TabPagerAdapter pagerAdapter;
    private List<BaseFragment> fragments;

    private boolean startFromPush = false;

    /**
     * Needs initPages to have filled all four arrays, and the loop is fixed at 4 to match the four
     * pages. For example, position 2 colours tab 2 blue with its selected icon and the other three
     * gray with their normal icons.
     */
    private void selectTab(int position) {
        for (int i = 0; i < 4; i++) {
            if (position == i) {
                tabTitles[i].setTextColor(getResources().getColor(R.color.text_blue));
                tabIcons[i].setImageResource(selectedIcons[i]);
            } else {
                tabTitles[i].setTextColor(getResources().getColor(R.color.text_gray));
                tabIcons[i].setImageResource(normalIcons[i]);
            }
        }
    }

    /**
     * Taps switch pages without animation. The page change listener then runs selectTab, so the
     * tab look is not set here.
     */
    @OnClick({R.id.rl_page1, R.id.rl_page2, R.id.rl_page3, R.id.rl_page4})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_page1:
                viewpager.setCurrentItem(0, false);
                break;
            case R.id.rl_page2:
                viewpager.setCurrentItem(1, false);
                break;
            case R.id.rl_page3:
                viewpager.setCurrentItem(2, false);
                break;
            case R.id.rl_page4:
                viewpager.setCurrentItem(3, false);
                break;
        }
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, MainActivity.class));
    }

    /**
     * CLEAR_TOP with SINGLE_TOP lets a MainActivity already on top of the cleared stack receive
     * the tab through onNewIntent instead of starting a new instance.
     */
    public static void startAtTab(Context context, int tab) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("extra_to_tab", tab);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    /**
     * The push flag is written into the caller's bundle before all its entries are copied into the
     * intent, so the bundle passed in must be non-null.
     */
    public static void startFromPush(Context context, Bundle bundle) {

        Intent intent = new Intent(context, MainActivity.class);
        bundle.putBoolean("extra_start_from_push", true);
        intent.putExtras(bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    private void readPushFlag() {
        if (getIntent() != null) {
            startFromPush = getIntent().getBooleanExtra("extra_start_from_push", false);
        }
    }

    /**
     * Passes the full extras, push flag included, to PushRouter only when readPushFlag found the
     * flag set.
     */
    private void routePush() {
        if (startFromPush) {
            PushRouter.handleNotification(this, getIntent().getExtras());
        }
    }

    private void initPages() {
        normalIcons = new int[]{R.drawable.home_tabbar_normal,
                R.drawable.detection_tabbar_normal,
                R.drawable.cart_tabbar_normal,
                R.drawable.me_tabbar_normal};
        selectedIcons = new int[]{R.drawable.home_tabbar_selection,
                R.drawable.detection_tabbar_selection,
                R.drawable.cart_tabbar_selection,
                R.drawable.me_tabbar_selection};
        tabIcons = new ImageView[]{ivPage1, ivPage2, ivPage3, ivPage4};
        tabTitles = new TextView[]{tvPage1, tvPage2, tvPage3, tvPage4};
        fragments = new ArrayList<>();
        fragments.add(new HomeFragment());
        fragments.add(new ExploreFragment());
        fragments.add(new ShoppingCartFragment());
        fragments.add(new MySelfFragment());
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragments);
        viewpager.setAdapter(pagerAdapter);
        // A limit equal to the page count, 4, keeps every page's fragment alive while switching
        // tabs.
        viewpager.setOffscreenPageLimit(fragments.size());
    }

    /**
     * selectTab(0) styles the first tab up front, because the listener fires only on later page
     * changes.
     */
    private void initTabListener() {
        selectTab(0);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The flag must be read before routePush, which tests it. A recreated screen has routed
        // its push already.
        readPushFlag();
        if (savedInstanceState == null) routePush();
        // Binding must come before initPages, which copies the bound views into the tab arrays.
        ButterKnife.bind(this);
        initPages();
        initTabListener();
        EventTracker.reportDeviceInfo(this);
        org.lzh.framework.updatepluginlib.UpdateBuilder.create().check(this);

    }

    private long lastBackPressedTime;

    /**
     * lastBackPressedTime starts at 0, so the first back press always shows the hint. A press at
     * 10000 ms sets it. A press at 11500 ms is 1500 ms later, within 2000, and exits. A press at
     * 12500 ms is over 2000 later and only repeats the hint.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if ((System.currentTimeMillis() - lastBackPressedTime) > 2000) {
                ToastUtil.showToast(this, "再按一次退出程序");
                lastBackPressedTime = System.currentTimeMillis();
            } else {
                System.exit(0);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The viewpager check skips intents that arrive before the views are bound. An intent without
     * the extra selects tab 0.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null && viewpager != null) {
            int indexTab = intent.getIntExtra("extra_to_tab", 0);
            viewpager.setCurrentItem(indexTab, false);
        }
    }
}
