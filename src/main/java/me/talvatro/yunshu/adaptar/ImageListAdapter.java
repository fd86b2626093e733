package me.talvatro.yunshu.adaptar;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import me.talvatro.yunshu.R;

/**
 * One full-width image per URL. The list given is kept, so callers refill it in place and call
 * notifyDataSetChanged.
 */
public class ImageListAdapter extends BaseListAdapter {

    public ImageListAdapter(Context context, List<String> urls) {
        super(context, urls);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_image_list, parent, false);
        }
        ImageView iv = (ImageView) convertView.findViewById(R.id.iv);
        ImageLoader.getInstance().displayImage((String) items.get(position), iv);
        return convertView;
    }
}
