/*
 * Attaches the six views of an address row to an AddressListAdapter holder and later detaches
 * them. ButterKnife.bind on the holder reaches this binder by its class name, so bind runs once
 * per inflated row. Each field is found by id, then cast to the field's declared type. If the id
 * is missing or the view has another type, the quoted field name labels the error.
 */
package me.talvatro.yunshu.adaptar;

import android.view.View;

import butterknife.ButterKnife;

import me.talvatro.yunshu.R;

public class AddressListAdapter$ViewHolder$$ViewBinder<T extends AddressListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.iv_default, "field 'ivDefault'");
    target.ivDefault = finder.castView(view, R.id.iv_default, "field 'ivDefault'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.root, "field 'root'");
    target.root = finder.castView(view, R.id.root, "field 'root'");
    view = finder.findRequiredView(source, R.id.edit, "field 'edit'");
    target.edit = finder.castView(view, R.id.edit, "field 'edit'");
  }

  /**
   * Clearing every field drops the holder's hold on the row's views, and the holder is unusable
   * until bound again.
   */
  @Override public void unbind(T target) {
    target.tvName = null;
    target.tvPhone = null;
    target.ivDefault = null;
    target.tvAddress = null;
    target.root = null;
    target.edit = null;
  }
}
