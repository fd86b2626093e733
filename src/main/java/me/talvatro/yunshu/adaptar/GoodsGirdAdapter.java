/*
 * Turns a list of GoodsDetail into grid cells showing the main image, name and formatted price,
 * and sends taps on the image or the cart icon to the goods detail screen for that item's id.
 * Cells are recycled: a cell is inflated and given a ViewHolder in its tag only the first time,
 * and later binds read the holder back. The list, context and inflater come from BaseListAdapter.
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
import me.talvatro.yunshu.activity.GoodsDetailActivity;
import me.talvatro.yunshu.model.goods.GoodsDetail;

public class GoodsGirdAdapter extends BaseListAdapter {

    public GoodsGirdAdapter(Context context, List<GoodsDetail> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {
        ViewHolder holder;
        if (v == null) {
            v = inflater.inflate(R.layout.item_goods_gird, null);
            holder = new ViewHolder(v);
            v.setTag(holder);
        } else {
            holder = (ViewHolder) v.getTag();
        }
        // The cast expects every entry to be a GoodsDetail; a null entry skips all binding, so a
        // recycled cell keeps the previous item's content and listeners.
        final GoodsDetail goodsDetail = (GoodsDetail) items.get(position);
        if (goodsDetail != null) {
            ImageLoader.getInstance().displayImage(goodsDetail.getMainImg(), holder.ivPage);
            holder.tvNamePage.setText(goodsDetail.getName());
            holder.tvMoneyPage.setText(context.getString(R.string.price_s, goodsDetail.getPrice()));
            // Listeners are set on every bind so a reused cell opens the item it now shows, not
            // the one it first held.
            holder.ivPage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GoodsDetailActivity.start(context, goodsDetail.getId());
                }
            });
            holder.addCart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GoodsDetailActivity.start(context, goodsDetail.getId());
                }
            });
        }
        return v;
    }

    class ViewHolder {
        @Bind(R.id.iv_page)
        ImageView ivPage;
        @Bind(R.id.tv_name_page)
        TextView tvNamePage;
        @Bind(R.id.tv_money_page)
        TextView tvMoneyPage;
        @Bind(R.id.add_cart)
        ImageView addCart;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
