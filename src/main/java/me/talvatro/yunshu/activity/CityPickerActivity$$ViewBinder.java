/*
 * Binds CityPickerActivity's six views from the layout into its fields: the search box, the full
 * city list, the letter overlay, the side letter bar, the search result list and the empty view.
 * Unbind sets all six back to null.
 */
package me.talvatro.yunshu.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import me.talvatro.yunshu.R;
import me.talvatro.yunshu.ui.CleanEditText;
import me.talvatro.yunshu.ui.SideBar;

public class CityPickerActivity$$ViewBinder<T extends CityPickerActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // Each lookup uses findRequiredView, which fails with the quoted field name if the id is
    // absent, so every one of these ids must exist in the bound layout.
    target.searchBox = (CleanEditText) finder.castView((View) finder.findRequiredView(source, R.id.et_search, "field 'searchBox'"), R.id.et_search, "field 'searchBox'");
    target.mListView = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.listview_all_city, "field 'mListView'"), R.id.listview_all_city, "field 'mListView'");
    target.tvLetterOverlay = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_letter_overlay, "field 'tvLetterOverlay'"), R.id.tv_letter_overlay, "field 'tvLetterOverlay'");
    target.mBar = (SideBar) finder.castView((View) finder.findRequiredView(source, R.id.side_letter_bar, "field 'mBar'"), R.id.side_letter_bar, "field 'mBar'");
    // The activity shows and hides this list and the empty view below by visibility as the search
    // text changes.
    target.mResultListView = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.listview_search_result, "field 'mResultListView'"), R.id.listview_search_result, "field 'mResultListView'");
    target.emptyView = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.empty_view, "field 'emptyView'"), R.id.empty_view, "field 'emptyView'");
  }

  @Override 
  public void unbind(T target) {
    target.searchBox = null;
    target.mListView = null;
    target.tvLetterOverlay = null;
    target.mBar = null;
    target.mResultListView = null;
    target.emptyView = null;
  }
}
