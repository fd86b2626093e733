/*
 * Shows a walkthrough of four images in a pager with a circle indicator. The adapter inflates
 * every page up front in its constructor. Only the last page shows a button, which marks the first
 * launch as done in AppCache, starts MainActivity and finishes this screen. initAdapter runs
 * before bindViewPager so the pager and indicator receive a built adapter.
 */
package me.talvatro.yunshu.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import me.talvatro.yunshu.R;
import me.talvatro.yunshu.storage.AppCache;
import me.talvatro.yunshu.ui.viewpager.indicator.CirclePageIndicator;

public class GuideActivity extends BaseActivity {
    @Bind(R.id.viewpager)
    ViewPager viewpager;
    @Bind(R.id.indicator)
    CirclePageIndicator indicator;

    private GuidePagerAdapter adapter;

    public static void start(Context context) {
        context.startActivity(new Intent(context, GuideActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        ButterKnife.bind(this);
        initAdapter();
        bindViewPager();
    }

    private void initAdapter() {
        adapter = new GuidePagerAdapter(this);
    }

    private void bindViewPager() {
        viewpager.setAdapter(adapter);
        indicator.setViewPager(viewpager);
    }

    class GuidePagerAdapter extends PagerAdapter {
        /**
         * All pages are created once and kept. instantiateItem and destroyItem add and remove
         * these same View objects, which is why isViewFromObject can compare by identity.
         */
        private List<View> pageViews;

        /**
         * The page count follows this array's length, and its last entry gets the exit button.
         */
        int[] imageIds = new int[]{
                R.drawable.guide1,
                R.drawable.guide2,
                R.drawable.guide3,
                R.drawable.guide4
        };

        private Activity activity;

        public GuidePagerAdapter(Activity activity) {
            this.activity = activity;
            initPages();
        }

        private void initPages() {
            pageViews = new ArrayList<>();
            for (int i = 0; i < imageIds.length; i++) {
                View view = LayoutInflater.from(activity).inflate(R.layout.guide_slider_view, null);
                ((ImageView) view.findViewById(R.id.slider_image)).setImageResource(imageIds[i]);

                // only the last page shows the button that leaves the guide
                if (i == imageIds.length - 1) {
                    view.findViewById(R.id.go).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.go).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The flag is cleared before MainActivity starts and this screen
                            // finishes, so the change is stored before leaving.
                            AppCache.getInstance(activity).setFirstLaunch(false);
                            MainActivity.start(activity);
                            activity.finish();
                        }
                    });
                }

                pageViews.add(view);
            }
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view kept at that position, the same one instantiateItem added.
            container.removeView(pageViews.get(position));
        }

        @Override
        public int getCount() {
            return pageViews == null ? 0 : pageViews.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(pageViews.get(position));
            // The page view itself serves as the item key, matching the identity check below.
            return pageViews.get(position);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
