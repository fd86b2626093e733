/*
 * Fills and clears the banner ImageView of BookListFragment.ViewHolder. It looks the banner up by
 * id in whatever view the holder was bound to, which is the separately inflated list header.
 */
package me.talvatro.yunshu.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import me.talvatro.yunshu.R;

public class BookListFragment$ViewHolder$$ViewBinder<T extends BookListFragment.ViewHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        target.ivBanner = (ImageView) finder.castView(
                (View) finder.findRequiredView(source, R.id.iv_banner, "field 'ivBanner'"),
                R.id.iv_banner,
                "field 'ivBanner'");
    }

    @Override
    public void unbind(T target) {
        target.ivBanner = null;
    }
}
