// Stand-in for the InfiniteIndicator carousel library (cn.lightsky.infiniteindicator): a ViewPager
// of images with dots, optional endless looping and auto-play.
package cn.lightsky.infiniteindicator;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

import cn.lightsky.infiniteindicator.loader.ImageLoader;
import cn.lightsky.infiniteindicator.page.OnPageClickListener;
import cn.lightsky.infiniteindicator.page.Page;

public class InfiniteIndicator extends RelativeLayout {

    /** Where the dots sit. */
    public enum IndicatorPosition { Center_Bottom }

    private static final long AUTO_PLAY_DELAY = 3000;
    // pages repeat this many times when looping, starting in the middle
    private static final int LOOP_COPIES = 200;

    private final ViewPager pager;
    private final LinearLayout dots;
    private final List<Page> pages = new ArrayList<>();
    private ImageLoader loader;
    private OnPageClickListener clickListener;
    private boolean loop;
    private boolean autoPlay = true;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            int count = pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
            if (count > 1) {
                int item = pager.getCurrentItem() + 1;
                pager.setCurrentItem(item < count ? item : 0, item < count);
                postDelayed(this, AUTO_PLAY_DELAY);
            }
        }
    };

    public InfiniteIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        pager.setId(View.generateViewId());
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        dots = new LinearLayout(context);
        setPosition(IndicatorPosition.Center_Bottom);
        addView(dots);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                markDot();
            }
        });
    }

    public void setImageLoader(ImageLoader loader) {
        this.loader = loader;
    }

    public void setOnPageClickListener(OnPageClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * The position argument is ignored, and this stub's enum has only Center_Bottom, so the dots
     * always sit centred at the bottom, 8dp up. The library offers further positions, such as
     * Right_Bottom, that move the dots elsewhere.
     */
    public void setPosition(IndicatorPosition position) {
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(ALIGN_PARENT_BOTTOM);
        params.addRule(CENTER_HORIZONTAL);
        params.bottomMargin = dp(8);
        dots.setLayoutParams(params);
    }

    public void addPages(List<Page> pages) {
        this.pages.clear();
        this.pages.addAll(pages);
        refresh();
    }

    public void setInfinite(boolean loop) {
        this.loop = loop;
        refresh();
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    /** Starts auto-play when it is on. */
    public void start() {
        removeCallbacks(next);
        if (autoPlay) {
            postDelayed(next, AUTO_PLAY_DELAY);
        }
    }

    /** Stops auto-play. */
    public void stop() {
        removeCallbacks(next);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    private void refresh() {
        final int size = pages.size();
        final boolean looping = loop && size > 1;
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return looping ? size * LOOP_COPIES : size;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                final int index = position % size;
                final Page page = pages.get(index);
                ImageView image = new ImageView(container.getContext());
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                if (loader != null) {
                    loader.load(container.getContext(), image, page.res);
                }
                image.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (clickListener != null) {
                            clickListener.onPageClick(index, page);
                        }
                    }
                });
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.setCurrentItem(looping ? size * LOOP_COPIES / 2 : 0, false);
        dots.removeAllViews();
        for (int i = 0; size > 1 && i < size; i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(7), dp(7));
            params.leftMargin = dp(3);
            params.rightMargin = dp(3);
            dots.addView(dot, params);
        }
        markDot();
    }

    private void markDot() {
        int current = pages.isEmpty() ? 0 : pager.getCurrentItem() % pages.size();
        for (int i = 0; i < dots.getChildCount(); i++) {
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setColor(i == current ? Color.WHITE : 0x80ffffff);
            shape.setStroke(1, 0x40000000);
            dots.getChildAt(i).setBackground(shape);
        }
    }
}
