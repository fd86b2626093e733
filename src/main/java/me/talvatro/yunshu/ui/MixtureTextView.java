package me.talvatro.yunshu.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Shows HTML whose {@code <img src='N'/>} tags name drawable resource ids; each image is drawn
 * inline at the height of the text.
 */
public class MixtureTextView extends TextView {

    private final Html.ImageGetter imageGetter = new Html.ImageGetter() {
        @Override
        public Drawable getDrawable(String source) {
            Drawable drawable = getResources().getDrawable(Integer.parseInt(source.trim()));
            int height = (int) getTextSize();
            int width = drawable.getIntrinsicHeight() > 0
                    ? drawable.getIntrinsicWidth() * height / drawable.getIntrinsicHeight() : height;
            drawable.setBounds(0, 0, width, height);
            return drawable;
        }
    };

    public MixtureTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHtmlText(String html) {
        setText(Html.fromHtml(html, imageGetter, null));
    }
}
