/*
 * Shows one course in a vertical pager of two fragments, a detail page and an image page. onCreate
 * reads the course id, builds and attaches the pager, then loads the course. A successful load
 * stores the course and hands it to both fragments. The chat, phone, share, buy and back buttons
 * share onClick. Share and buy do nothing until the course has loaded.
 */
package me.talvatro.yunshu.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mikefei.verticalviewpager.VerticalViewPager;

import java.util.ArrayList;
import java.util.List;

import me.talvatro.yunshu.R;
import me.talvatro.yunshu.adaptar.TabPagerAdapter;
import me.talvatro.yunshu.api.ExploreApi;
import me.talvatro.yunshu.api.body.ErrorBody;
import me.talvatro.yunshu.build.AppBuildConfig;
import me.talvatro.yunshu.build.BuildType;
import me.talvatro.yunshu.fragment.BaseFragment;
import me.talvatro.yunshu.fragment.CourseDetailFragment;
import me.talvatro.yunshu.fragment.CourseImgsFragment;
import me.talvatro.yunshu.model.ShareInfo;
import me.talvatro.yunshu.model.course.Course;
import me.talvatro.yunshu.model.course.CourseDetail;
import me.talvatro.yunshu.net.ApiCallback;
import me.talvatro.yunshu.net.ApiClient;
import me.talvatro.yunshu.net.ApiRequest;
import me.talvatro.yunshu.ui.dialog.ShareDialog;
import me.talvatro.yunshu.util.CallHelper;
import me.talvatro.yunshu.action.CustomerServiceLauncher;
import me.talvatro.yunshu.action.ShoppingActions;

public class CourseDetailActivity extends BaseActivity {

    /**
     * Order matters: loadCourse casts index 0 to CourseDetailFragment and index 1 to
     * CourseImgsFragment.
     */
    private List<BaseFragment> fragments;

    public static void start(Context context, int id) {
        Intent intent = new Intent(context, CourseDetailActivity.class);
        intent.putExtra("extra_id", id);
        context.startActivity(intent);
    }

    /**
     * -1 when the extra is missing, then sent to the server as "-1".
     */
    private int courseId;

    private void readId() {
        if (getIntent() != null) {
            courseId = getIntent().getIntExtra("extra_id", -1);
        }
    }

    /**
     * Null until loadCourse succeeds.
     */
    private Course course;

    @Bind(R.id.vertical_viewpager)
    VerticalViewPager verticalViewpager;

    private TabPagerAdapter pagerAdapter;

    private void initFragments() {
        fragments = new ArrayList<>();
        fragments.add(new CourseDetailFragment());
        fragments.add(new CourseImgsFragment());
        // The pager adapter holds the fragments list, so both fragments exist before any course
        // data arrives.
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragments);
    }

    private void setupPager() {
        // Needs verticalViewpager bound, so ButterKnife.bind must already have run.
        verticalViewpager.setAdapterAndAttachPages(pagerAdapter);
    }

    /**
     * The id is sent as a string; errors are ignored, leaving course null.
     */
    private void loadCourse() {
        new ApiRequest.Builder<>(this)
                .setCall(ApiClient.getRetrofit().create(ExploreApi.class).getCourseDetail(courseId + ""))
                .build()
                .execute(new ApiCallback<CourseDetail>() {
                    @Override
                    public void onError(ErrorBody errorBody) {

                    }

                    @Override
                    public void onSuccess(CourseDetail courseDetail) {
                        // Both fragments receive the same Course object.
                        course = courseDetail.getCourse();
                        ((CourseDetailFragment) fragments.get(0)).setCourse(course);
                        ((CourseImgsFragment) fragments.get(1)).setCourse(course);
                    }
                });
    }

    @OnClick({R.id.buy, R.id.tel, R.id.online, R.id.iv_xuanfu_back, R.id.iv_xuanfu_share})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.online:
                CustomerServiceLauncher.startServiceChat(this);
                break;
            case R.id.tel:
                CallHelper.dial(this);
                break;
            case R.id.iv_xuanfu_share:
                if (course != null) {
                    ShareInfo shareInfo = new ShareInfo();
                    shareInfo.title = course.getMain_title();
                    shareInfo.text = getString(R.string.share_wechat_course_text);
                    // Release builds link to the production host and other build types to the test
                    // host; both carry the course id as goodsId.
                    shareInfo.targetUrl = AppBuildConfig.buildType == BuildType.REL ?
                            "http://mp.coursehub.example/pages/discoveryPage_shopDetail.html?goodsId=" + course.getId() :
                            "http://test.coursehub.example/pages/discoveryPage_shopDetail.html?goodsId=" + course.getId();
                    // The share image is given as the course's home picture URL.
                    shareInfo.drawableResUrl = course.getHome_picture();
                    new ShareDialog(this, shareInfo).show();
                }
                break;
            case R.id.iv_xuanfu_back:
                onBackPressed();
                break;
            case R.id.buy:
                if (course != null) {
                    // Orders with type "course" and the course id as a string.
                    ShoppingActions.placeOrder(this, "course", course.getId() + "");
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_detail);
        ButterKnife.bind(this);

        // readId must precede loadCourse, and initFragments must precede setupPager, which
        // attaches the adapter built there.
        readId();
        initFragments();
        setupPager();
        loadCourse();
    }
}
