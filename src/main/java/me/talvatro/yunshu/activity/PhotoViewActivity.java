/*
 * Shows a full-screen, swipeable gallery of image URLs passed in the launching Intent, opened at a
 * chosen index. onCreate binds views and reads the extras into currentPosition and images. It then
 * hands the list to an inner PagerAdapter, whose pages each inflate a PhotoView, load their URL
 * through Universal Image Loader and spin a loading indicator until the load ends. A page-change
 * listener keeps the "n/total" label in step with the pager, and tapping a photo closes the
 * screen.
 */
package me.talvatro.yunshu.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

import java.util.ArrayList;
import java.util.List;

import me.talvatro.yunshu.R;
import me.talvatro.yunshu.ui.viewpager.HackyViewPager;
import me.talvatro.yunshu.ui.viewpager.ZoomOutPageTransformer;
import me.talvatro.yunshu.util.ImageOptions;

public class PhotoViewActivity extends BaseActivity {

    /**
     * Index to open on, read from the "current_pos" extra; it defaults to 0 and is not updated as
     * the user swipes.
     */
    public int currentPosition;
    @Bind(R.id.viewpager)
    HackyViewPager viewpager;
    @Bind(R.id.tv_index)
    TextView tvIndex;
    /**
     * URLs to page through; null when the extra is absent, which leaves the pager empty and the
     * label hidden.
     */
    public ArrayList<String> images;

    private void updateIndexLabel(int position) {
        // The label shows only when there is more than one image; e.g. position 2 of 5 images
        // passes 3 and 5 to the format string, while a single image or a null list hides it.
        if (images != null && images.size() > 1) {
            tvIndex.setText(getString(R.string.page_current_position_s, position + 1, images.size()));
            tvIndex.setVisibility(View.VISIBLE);
        } else {
            tvIndex.setVisibility(View.GONE);
        }
    }

    /**
     * The keys written here must match those read in readIntentExtras.
     */
    public static void start(Context context, int position, ArrayList<String> images) {
        Intent starter = new Intent(context, PhotoViewActivity.class);
        starter.putExtra("current_pos", position);
        starter.putStringArrayListExtra("images", images);
        context.startActivity(starter);
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            currentPosition = intent.getIntExtra("current_pos", 0);
            images = intent.getStringArrayListExtra("images");
        }
    }

    private void setupViewPager() {
        viewpager.setAdapter(new PhotoPagerAdapter(this.images, this));
        // Moves smoothly to the requested page; the listener below is added afterwards, so this
        // first selection is not reported to it.
        viewpager.setCurrentItem(currentPosition, true);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                updateIndexLabel(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // The true argument draws pages in reverse order while the transformer animates them.
        viewpager.setPageTransformer(true, new ZoomOutPageTransformer());
        // Sets the label for the starting page, which the listener does not cover.
        updateIndexLabel(currentPosition);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_view);
        // Binding must come before setupViewPager, which dereferences viewpager and tvIndex.
        ButterKnife.bind(this);
        readIntentExtras();
        setupViewPager();
    }

    /**
     * Creates one page view per URL on demand and removes it when the pager drops it; the page
     * view itself is the key object returned to the pager.
     */
    class PhotoPagerAdapter extends PagerAdapter {

        private List<String> images;
        private Activity activity;
        /**
         * A single spinner animation shared by every page's loading indicator.
         */
        private RotateAnimation loadingAnimation;

        public PhotoPagerAdapter(List<String> images, Activity activity) {
            this.images = images;
            this.activity = activity;
            // Turns from 0 to 360 degrees about the view's own centre, one turn per second at
            // constant speed, repeating until cleared.
            loadingAnimation = new RotateAnimation(0.0f, 360.0f, Animation.RELATIVE_TO_SELF, 0.5f
                    , Animation.RELATIVE_TO_SELF, 0.5f);
            loadingAnimation.setDuration(1000L);
            loadingAnimation.setRepeatCount(Animation.INFINITE);
            loadingAnimation.setInterpolator(new LinearInterpolator());
        }

        /**
         * Built once when the adapter is created and reused for every image request.
         */
        DisplayImageOptions displayOptions = ImageOptions.optionsWithImage(R.color.black);

        public View createPageView(final ViewGroup container, int position) {
            final View view = LayoutInflater.from(activity).inflate(R.layout.item_photo_view, null);
            final ImageView loadingView = (ImageView) view.findViewById(R.id.iv_loading);
            final PhotoView imageView = (PhotoView) view.findViewById(R.id.pv_view);
            // Without the loading view, the page is added with no image request and no tap
            // listener.
            if (loadingView != null && loadingAnimation != null) {
                loadingView.startAnimation(loadingAnimation);
                loadingView.setVisibility(View.VISIBLE);
                // An image is requested only when the list has a non-null entry at this position.
                if (images != null && images.size() > position && images.get(position) != null) {
                    ImageLoader.getInstance().displayImage(
                            images.get(position)
                            , imageView
                            , displayOptions
                            , new ImageLoadingListener() {
                        @Override
                        public void onLoadingStarted(String imageUri, View view) {
                            loadingView.startAnimation(loadingAnimation);
                            loadingView.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                            // Every end of the load, whether failed, completed or cancelled, stops
                            // and hides the spinner.
                            loadingView.clearAnimation();
                            loadingView.setVisibility(View.GONE);
                        }

                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                            // The view passed back is the PhotoView given to displayImage. For
                            // example, a 500x1200 bitmap gives 1000 < 1200 and so uses CENTER,
                            // while 500x900 gives 1000 >= 900 and so uses FIT_CENTER.
                            PhotoView pv = (PhotoView) view;
                            //长图不缩放,居中显示
                            if (loadedImage.getWidth() * 2 < loadedImage.getHeight()) {
                                pv.setScaleType(ImageView.ScaleType.CENTER);
                            } else {
                                pv.setScaleType(ImageView.ScaleType.FIT_CENTER);
                            }
                            loadingView.clearAnimation();
                            loadingView.setVisibility(View.GONE);
                        }

                        @Override
                        public void onLoadingCancelled(String imageUri, View view) {
                            loadingView.clearAnimation();
                            loadingView.setVisibility(View.GONE);
                        }
                    });
                }
                // Tapping the photo stops the spinner and finishes the activity, returning to the
                // caller.
                imageView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                    @Override
                    public void onPhotoTap(View view, float v, float v1) {
                        loadingView.clearAnimation();
                        loadingView.setVisibility(View.GONE);
                        if (activity != null) {
                            activity.finish();
                        }
                    }
                });
            }
            // The pager requires instantiateItem to add the page to the container itself.
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(final ViewGroup container, int position, Object object) {
            View view = (View) object;
            if (view != null) {
                // Stops the shared spinner on the page being removed before detaching it.
                ImageView loadingView = (ImageView) view.findViewById(R.id.iv_loading);
                loadingView.clearAnimation();
            }
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            // The page count follows the list size, and is 0 for a null list.
            return images == null ? 0 : images.size();
        }

        @Override
        public Object instantiateItem(final ViewGroup container, int position) {
            return createPageView(container, position);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // This matches because instantiateItem returns the page view as its key.
            return view == object;
        }

    }

}
