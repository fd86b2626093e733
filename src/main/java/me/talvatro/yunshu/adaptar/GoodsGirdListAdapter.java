/*
 * Shows each GoodsItem as a titled section holding a grid of its goods, reusing recycled rows
 * through a ViewHolder kept in the row's tag.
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
import me.talvatro.yunshu.model.goods.GoodsItem;
import me.talvatro.yunshu.ui.WrapHeightGridView;

public class GoodsGirdListAdapter extends BaseListAdapter {

    public GoodsGirdListAdapter(Context context, List<GoodsItem> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {
        ViewHolder holder;
        if (v == null) {
            v = inflater.inflate(R.layout.item_goods_gird_list, null);
            holder = new ViewHolder(v);
            v.setTag(holder);
        } else {
            holder = (ViewHolder) v.getTag();
        }
        GoodsItem goodsItem = (GoodsItem) items.get(position);
        if (goodsItem != null) {
            holder.tvName.setText(goodsItem.getName());
            // A new GoodsGirdAdapter is built on each bind, so a recycled row's grid always shows
            // this item's goods; a null entry skips this and leaves the old grid's adapter in
            // place.
            GoodsGirdAdapter adapter = new GoodsGirdAdapter(context, goodsItem.getGoods());
            holder.gridview.setAdapter(adapter);
        }
        return v;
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
