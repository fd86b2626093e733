/*
 * Binds a home recommendation block with a header, a more link and four fixed book slots.
 * initViews gathers the four covers, titles and rows into parallel arrays, so bindData can fill
 * slot i from book i in one loop. A single shared listener maps the tapped row's id back to a book
 * index and opens that book's detail screen. The more link records the tap with HomePageTracker
 * and then opens the book list for this block's id.
 */
package me.talvatro.yunshu.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import me.talvatro.yunshu.R;
import me.talvatro.yunshu.activity.BookDetailActivity;
import me.talvatro.yunshu.activity.BookListActivity;
import me.talvatro.yunshu.model.Home.Recommends;
import me.talvatro.yunshu.model.MixInfo;
import me.talvatro.yunshu.util.ImageOptions;
import me.talvatro.yunshu.action.HomePageTracker;

public class RecommendBookHolder extends BaseHolder {

    TextView title;
    ImageView cover1, cover2, cover3, cover4;
    TextView titleView1, titleView2, titleView3, titleView4;
    View row1, row2, row3, row4;
    TextView moreText;
    ImageView[] coverViews;
    TextView[] titleViews;
    View[] rowViews;

    @Override
    protected int getLayoutId() {
        return R.layout.item_recommend_book;
    }

    @Override
    public void bindData(Object o) {
        MixInfo<Recommends.TxtsBean> mixInfo = (MixInfo) o;
        final Recommends.TxtsBean txt = mixInfo.getItem();
        // A null book list returns before the header or any slot is touched, so the block keeps
        // what the previous bind showed.
        if (null == txt.getBooks()) return;
        title.setText(txt.getName());
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Row ids rl_page1 to rl_page4 map to book indexes 0 to 3. This listener is
                // attached only to slots whose index is below the list size, so each get call here
                // stays in range.
                switch (v.getId()) {
                    case R.id.rl_page1:
                        BookDetailActivity.start(context, txt.getBooks().get(0).getId());
                        break;
                    case R.id.rl_page2:
                        BookDetailActivity.start(context, txt.getBooks().get(1).getId());
                        break;
                    case R.id.rl_page3:
                        BookDetailActivity.start(context, txt.getBooks().get(2).getId());
                        break;
                    case R.id.rl_page4:
                        BookDetailActivity.start(context, txt.getBooks().get(3).getId());
                        break;
                }
            }
        };
        moreText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tracking uses the holder's position and the block id, and it runs before the
                // list screen starts.
                HomePageTracker.trackHomeList(context, position, txt.getId());
                BookListActivity.startWithTarget(context, 2, txt.getId());
            }
        });
        // The loop always runs over the four slots, whatever the list size. For example, six books
        // show only the first four, and two books fill slots 1 and 2 and blank slots 3 and 4.
        for (int i = 0; i < coverViews.length; i++) {
            if (i < txt.getBooks().size()) {
                ImageLoader.getInstance().displayImage(txt.getBooks().get(i).getPath(), coverViews[i]);
                titleViews[i].setText(txt.getBooks().get(i).getTitle());
                rowViews[i].setOnClickListener(listener);
            } else {
                // Empty slots get their image loaded with options built from the white colour
                // resource and their title cleared. They also get a do-nothing listener, which
                // replaces any listener left from an earlier bind, so a tap cannot open a book
                // that no longer belongs there.
                ImageLoader.getInstance().displayImage("", coverViews[i], ImageOptions.optionsWithImage(R.color.white));
                titleViews[i].setText("");
                rowViews[i].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        return;
                    }
                });
            }
        }

    }

    @Override
    protected void initViews() {
        title = (TextView) rootView.findViewById(R.id.tv_recommend);
        moreText = (TextView) rootView.findViewById(R.id.tv_more);
        cover1 = (ImageView) rootView.findViewById(R.id.page1_iv);
        cover2 = (ImageView) rootView.findViewById(R.id.page2_iv);
        cover3 = (ImageView) rootView.findViewById(R.id.page3_iv);
        cover4 = (ImageView) rootView.findViewById(R.id.page4_iv);
        titleView1 = (TextView) rootView.findViewById(R.id.tv_page1);
        titleView2 = (TextView) rootView.findViewById(R.id.tv_page2);
        titleView3 = (TextView) rootView.findViewById(R.id.tv_page3);
        titleView4 = (TextView) rootView.findViewById(R.id.tv_page4);
        row1 = rootView.findViewById(R.id.rl_page1);
        row2 = rootView.findViewById(R.id.rl_page2);
        row3 = rootView.findViewById(R.id.rl_page3);
        row4 = rootView.findViewById(R.id.rl_page4);

        // Array order must match the rl_page order used in the switch, because slot i is filled
        // from book i.
        coverViews = new ImageView[]{cover1, cover2, cover3, cover4};
        titleViews = new TextView[]{titleView1, titleView2, titleView3, titleView4};
        rowViews = new View[]{row1, row2, row3, row4};
    }
}
