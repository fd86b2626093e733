/*
 * Binds each Goods entry to a list row with its image, name, feature line, price and quantity,
 * each text built from a string resource format. Rows are recycled through a ViewHolder stored in
 * the row's tag, so only the first use of a row inflates the layout.
 */
package me.talvatro.yunshu.adaptar;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import me.talvatro.yunshu.R;
import me.talvatro.yunshu.model.goods.Goods;

public class GoodsListAdapter extends BaseListAdapter {

    public GoodsListAdapter(Context context, List<Goods> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {
        ViewHolder holder;
        if (v == null) {
            v = inflater.inflate(R.layout.item_goods_list, null);
            holder = new ViewHolder(v);
            v.setTag(holder);
        } else {
            holder = (ViewHolder) v.getTag();
        }
        // A null entry skips binding and leaves the recycled row's previous contents.
        Goods goods = (Goods) items.get(position);
        if (goods != null){
            ImageLoader.getInstance().displayImage(goods.getImg(), holder.iv);
            holder.tvName.setText(goods.getName());
            // A null or empty feature hides the line; its text is still formatted and set while
            // hidden.
            holder.tvFeature.setVisibility(TextUtils.isEmpty(goods.getFeature())?View.GONE:View.VISIBLE);
            holder.tvFeature.setText(context.getString(R.string.feature_s, goods.getFeature()));
            holder.tvMarketPrice.setText(context.getString(R.string.price_s, goods.getPrice()));
            holder.tvNum.setText(context.getString(R.string.goods_num_s, goods.getNum()));
        }
        return v;
    }

    /**
     * Static, so holders keep no reference to the adapter.
     */
    static class ViewHolder {
        @Bind(R.id.iv)
        ImageView iv;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_feature)
        TextView tvFeature;
        @Bind(R.id.tv_marketPrice)
        TextView tvMarketPrice;
        @Bind(R.id.tv_num)
        TextView tvNum;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
