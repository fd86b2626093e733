// Stand-in for the InfiniteIndicator carousel library (cn.lightsky.infiniteindicator): the image
// loader that draws a page's resource into its ImageView.
package cn.lightsky.infiniteindicator.loader;

import android.content.Context;
import android.widget.ImageView;

public interface ImageLoader {
    void load(Context context, ImageView imageView, Object res);
}
