/*
 * Fills a grid of courses, each cell loading the home picture through the shared ImageLoader and
 * showing the main title, subtitle and price formatted with price_s. Tapping the picture or the
 * cart button opens CourseDetailActivity for the same course id, so the cart button here adds
 * nothing to a cart itself. Cells are recycled through a ViewHolder kept in the view's tag.
 */
package me.talvatro.yunshu.adaptar;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import me.talvatro.yunshu.R;
import me.talvatro.yunshu.activity.CourseDetailActivity;
import me.talvatro.yunshu.model.course.Course;

public class CourseGirdAdapter extends BaseListAdapter {
    public CourseGirdAdapter(Context context, List<Course> items) {
        super(context, items);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        // A new cell is inflated and its holder stored in the tag, while a recycled cell returns
        // its holder from the tag.
        if (view == null) {
            view = inflater.inflate(R.layout.item_course_gird, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        final Course course = (Course) items.get(position);
        if (course != null) {
            ImageLoader.getInstance().displayImage(course.getHome_picture(), holder.ivPage);
            holder.tvMainTitle.setText(course.getMain_title());
            holder.tvSubtitle.setText(course.getSubtitle());
            holder.tvMoneyPage.setText(context.getString(R.string.price_s, course.getPrice()));
            // Both listeners are replaced on each bind and capture the final course, so a recycled
            // cell opens the course now shown.
            holder.ivPage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CourseDetailActivity.start(context, course.getId());
                }
            });
            holder.addCart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CourseDetailActivity.start(context, course.getId());
                }
            });
        }
        return view;
    }

    class ViewHolder {
        @Bind(R.id.iv_page)
        ImageView ivPage;
        @Bind(R.id.tv_main_title)
        TextView tvMainTitle;
        @Bind(R.id.tv_subtitle)
        TextView tvSubtitle;
        @Bind(R.id.tv_money_page)
        TextView tvMoneyPage;
        @Bind(R.id.add_cart)
        ImageView addCart;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
