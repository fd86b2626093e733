/*
 * Shows promotions as list rows with an image, a name, a price and a count. Each row layout is
 * inflated once per new view, its views are bound into a ViewHolder through ButterKnife, and the
 * holder is refilled for each position.
 */
package me.talvatro.yunshu.adaptar;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import me.talvatro.yunshu.R;
import me.talvatro.yunshu.model.order.Promotion;

public class PromotionListAdapter extends BaseListAdapter {
    public PromotionListAdapter(Context context, List<Promotion> items) {
        super(context, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            // No parent is passed, so the layout_ attributes on the layout's root are not applied.
            convertView = inflater.inflate(R.layout.item_promotion_list, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Items must be Promotion objects. A null element skips filling and leaves a recycled row
        // showing its earlier content.
        Promotion p = (Promotion) items.get(position);
        if (p != null) {
            // The shared ImageLoader instance fetches the image at the promotion's path and sets
            // it on iv without blocking getView.
            ImageLoader.getInstance().displayImage(p.getPath(), holder.iv);
            holder.tvName.setText(p.getName());
            // The sell price fills the price_s format string, and the number fills goods_num_s.
            holder.tvMarketPrice.setText(context.getString(R.string.price_s, p.getSellPrice()));
            holder.tvNum.setText(context.getString(R.string.goods_num_s, p.getNumber()));
        }
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.divider) View divider;
        @Bind(R.id.iv) ImageView iv;
        @Bind(R.id.tv_name) TextView tvName;
        @Bind(R.id.tv_feature) TextView tvFeature;
        @Bind(R.id.tv_marketPrice) TextView tvMarketPrice;
        @Bind(R.id.tv_num) TextView tvNum;
        @Bind(R.id.root) LinearLayout root;
        /**
         * Binding runs once per new row view, and the holder then lives on as that view's tag.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
