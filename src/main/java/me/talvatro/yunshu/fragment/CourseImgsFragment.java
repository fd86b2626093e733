/*
 * Hosts two image pages under a two-tab header: tab one shows the course detail images and tab two
 * the outline images. onActivityCreated creates the page fragments once, wraps them in an adapter
 * on the child FragmentManager and hands it to the ViewPager. The pager's page-selected callback
 * moves the blue underline between the tabs, and tapping a tab sets both the pager's page and the
 * underline directly. setCourse splits the course's comma-separated URL strings and passes them to
 * the two pages, so it needs onActivityCreated to have run first.
 */
package me.talvatro.yunshu.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.talvatro.yunshu.R;
import me.talvatro.yunshu.adaptar.TabPagerAdapter;
import me.talvatro.yunshu.model.course.Course;

/**
 * Description: 课程信息图片Fragment
 */
public class CourseImgsFragment extends BaseFragment {
    @Bind(R.id.tab1)
    TextView tab1;
    @Bind(R.id.tab2)
    TextView tab2;
    @Bind(R.id.viewpager)
    ViewPager viewpager;

    /**
     * Page fragments in tab order: index 0 under tab1, index 1 under tab2.
     */
    private List<BaseFragment> fragments;
    private TabPagerAdapter adapter;

    private void initFragments() {
        // Made once: a view built again shows these same pages, the ones setCourse fills.
        if (fragments == null) {
            this.fragments = new ArrayList<>();
            fragments.add(new CourseDetailImgsFragment());
            fragments.add(new CourseDetailImgsFragment());
        }
        // The pages are nested in this fragment, so its child FragmentManager holds them and
        // their views go and come back with this fragment's view.
        this.adapter = new TabPagerAdapter(getChildFragmentManager(), fragments);
    }

    /**
     * Position 0 puts the blue bottom drawable under tab1 and clears tab2; any other position does
     * the opposite, so the marks only fit a two-page pager.
     */
    private void updateTabs(int position) {
        if (position == 0) {
            Drawable drawable = ContextCompat.getDrawable(getActivity(),
                    R.drawable.shape_indicator_bottom_blue);
            tab1.setCompoundDrawablesWithIntrinsicBounds(null, null, null, drawable);
            tab2.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        } else {
            Drawable drawable = ContextCompat.getDrawable(getActivity(),
                    R.drawable.shape_indicator_bottom_blue);
            tab2.setCompoundDrawablesWithIntrinsicBounds(null, null, null, drawable);
            tab1.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
    }

    private void initViewPager() {
        viewpager.setAdapter(adapter);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                updateTabs(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    public void setCourse(Course course) {
        // Expects both details and outline to be non-null; for example details "x.jpg,y.jpg" gives
        // page 0 the list [x.jpg, y.jpg]. Needs fragments from initFragments, else get is called
        // on null.
        if (course != null) {
            ((CourseDetailImgsFragment) fragments.get(0)).setImageUrls(Arrays.asList(course.getDetails().split(",")));
            ((CourseDetailImgsFragment) fragments.get(1)).setImageUrls(Arrays.asList(course.getOutline().split(",")));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_course_imgs, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initFragments();
        initViewPager();
    }

    @OnClick({R.id.tab1, R.id.tab2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tab1:
                // setCurrentItem only fires onPageSelected when the page changes, so updateTabs is
                // called here too; tapping the current tab still paints its underline.
                viewpager.setCurrentItem(0);
                updateTabs(0);
                break;

            case R.id.tab2:
                viewpager.setCurrentItem(1);
                updateTabs(1);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
