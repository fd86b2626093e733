// Stand-in for the InfiniteIndicator carousel library (cn.lightsky.infiniteindicator): the image
// loader that draws a page's resource into its ImageView.
package cn.lightsky.infiniteindicator.b;

import android.content.Context;
import android.widget.ImageView;

public interface a_2 {
    void a(Context context, ImageView imageView, Object res);
}
