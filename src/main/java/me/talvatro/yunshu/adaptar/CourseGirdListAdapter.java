/*
 * Lists course groups, each row showing a group title above a WrapHeightGridView whose cells a
 * nested CourseGirdAdapter fills from the group's course list. Rows are recycled through a
 * ViewHolder in the view's tag.
 */
package me.talvatro.yunshu.adaptar;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.List;

import me.talvatro.yunshu.R;
import me.talvatro.yunshu.model.course.CourseList;
import me.talvatro.yunshu.ui.WrapHeightGridView;

public class CourseGirdListAdapter extends BaseListAdapter {
    public CourseGirdListAdapter(Context context, List<CourseList> items) {
        super(context, items);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        if (view == null) {
            view = inflater.inflate(R.layout.item_course_gird_list, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        CourseList list = (CourseList) items.get(position);
        if (list != null) {
            holder.tvName.setText(list.getTitle());
            // The nested adapter is rebuilt on every call, so a recycled row's grid shows the
            // current group's courses. A null group leaves the row's title and grid as they were.
            CourseGirdAdapter adapter = new CourseGirdAdapter(context, list.getList());
            holder.gridview.setAdapter(adapter);

        }
        return view;
    }

    class ViewHolder {
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.gridview)
        WrapHeightGridView gridview;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
