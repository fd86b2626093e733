/*
 * Shows one course: title lines, price and struck-through original price, hours, teacher, join
 * count, promotion, and a banner pager of images. onCreateView inflates and binds the view, and
 * onActivityCreated sets up the banner list and pager. The owner then pushes data through
 * setCourse, which writes the text views and rebuilds the banner pages from a comma-separated
 * string. The banners list is shared between setCourse, which fills it, and the page click
 * listener, which reads it at click time to open every image in a photo viewer at the tapped
 * position.
 */
package me.talvatro.yunshu.fragment;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.lightsky.infiniteindicator.InfiniteIndicator;
import cn.lightsky.infiniteindicator.page.OnPageClickListener;
import cn.lightsky.infiniteindicator.page.Page;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import me.talvatro.yunshu.R;
import me.talvatro.yunshu.activity.PhotoViewActivity;
import me.talvatro.yunshu.device.ScreenUtil;
import me.talvatro.yunshu.model.course.Course;

/**
 * Description: 课程详情控件
 */
public class CourseDetailFragment extends BaseFragment {
    /**
     * Banner pager; its height is set from the screen width in initIndicator.
     */
    @Bind(R.id.indicator)
    InfiniteIndicator indicator;

    @Bind(R.id.tv_main_title)
    TextView tvMainTitle;
    @Bind(R.id.tv_subtitle)
    TextView tvSubtitle;
    @Bind(R.id.tv_price)
    TextView tvPrice;
    @Bind(R.id.tv_original_price)
    TextView tvOriginalPrice;
    @Bind(R.id.tv_period)
    TextView tvPeriod;
    @Bind(R.id.tv_teacher)
    TextView tvTeacher;
    @Bind(R.id.tv_number_join)
    TextView tvNumberJoin;
    @Bind(R.id.tv_promotion)
    TextView tvPromotion;

    private Course course;
    /**
     * Pages shown in the pager, each holding one image URL string as its res; created in
     * onActivityCreated, so null before it.
     */
    private List<Page> banners;

    private void initBanners() {
        this.banners = new ArrayList<>();
    }

    private void initIndicator() {
        ViewGroup.LayoutParams layoutParams = indicator.getLayoutParams();
        // Keeps a 375:255 width-to-height ratio with integer maths, multiplying first so nothing
        // is lost before the division: a 1080-pixel-wide screen gives 1080 * 255 / 375 = 734
        // (734.4 truncated).
        layoutParams.height = ScreenUtil.getScreenWidth() * 255 / 375;
        indicator.setLayoutParams(layoutParams);

        indicator.setOnPageClickListener(new OnPageClickListener() {
            @Override
            public void onPageClick(int position, Page bannerView) {
                // Rebuilt on each click from the current banners, so the viewer gets every image
                // in pager order and position picks the one tapped.
                ArrayList<String> data = new ArrayList<>();
                for (int i = 0; i < banners.size(); i++) {
                    data.add((String) banners.get(i).res);
                }
                PhotoViewActivity.start(getActivity(), position, data);
            }
        });
        indicator.setImageLoader(new cn.lightsky.infiniteindicator.loader.ImageLoader() {
            @Override
            public void load(Context context, ImageView imageView, Object object) {
                // Pages built in setCourse hold String URLs as res, so the cast holds for them.
                ImageLoader.getInstance().displayImage((String) object, imageView);
            }
        });
        indicator.setPosition(InfiniteIndicator.IndicatorPosition.Center_Bottom);
    }

    /**
     * Needs bound views and an initialized banners list, so call it only after onActivityCreated
     * and before onDestroyView. A null course is ignored, as is one that arrives while the
     * fragment is not added (its screen gone).
     */
    public void setCourse(Course course) {
        if (course != null && isAdded()) {
            this.course = course;
            tvMainTitle.setText(course.getMain_title());
            tvSubtitle.setText(course.getSubtitle());
            tvPrice.setText(getString(R.string.price_s, course.getPrice()));
            tvOriginalPrice.setText(getString(R.string.price_s, course.getOriginal_price()));
            // ORs the strike-through bit into the existing paint flags so any other bits already
            // set survive.
            tvOriginalPrice.getPaint().setFlags(tvOriginalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            tvPromotion.setText(course.getPromotion());
            tvPeriod.setText(getString(R.string.hour_s, course.getPeriod()));
            tvTeacher.setText(course.getTeacher());
            tvNumberJoin.setText(course.getNumber());

            // TextUtils.isEmpty covers both null and "", leaving any earlier pages in place when
            // the course has no banners.
            if (!TextUtils.isEmpty(course.getBanners())) {
                // Clears before refilling so a second setCourse does not append to the previous
                // course's pages.
                banners.clear();
                // For example "a.jpg,b.jpg" gives two pages in that order; String.split drops
                // trailing empty entries, so "a.jpg," gives one.
                String[] strings = course.getBanners().split(",");
                for (int i = 0; i < strings.length; i++) {
                    banners.add(new Page(strings[i]));
                }

                indicator.addPages(banners);
                // Shows the pages once, without wrap-around or auto scrolling; stop halts any
                // playback already running.
                indicator.setInfinite(false);
                indicator.setPosition(InfiniteIndicator.IndicatorPosition.Center_Bottom);
                indicator.setAutoPlay(false);
                indicator.stop();
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_course_detail, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // banners must exist before initIndicator installs the click listener that reads it, and
        // both must be in place before setCourse runs.
        initBanners();
        initIndicator();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views, undoing the bind made in onCreateView.
        ButterKnife.unbind(this);
    }
}
