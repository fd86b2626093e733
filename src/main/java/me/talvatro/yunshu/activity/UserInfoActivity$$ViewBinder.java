/*
 * Binds the user info screen's text and image views into a UserInfoActivity and sends taps on six
 * rows to its single onClick method. bind looks up each view id in source through the Finder,
 * casts it and stores it in one of five target fields. Each clickable row then gets its own
 * DebouncingOnClickListener that passes the tapped view to target.onClick, which tells the rows
 * apart by id. unbind clears only those five fields, so bind must run before the activity reads
 * them.
 */
package me.talvatro.yunshu.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import me.talvatro.yunshu.R;

public class UserInfoActivity$$ViewBinder<T extends UserInfoActivity> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is not in the layout, so the
    // label names the field that could not be bound; castView then gives the view the type of the
    // target field.
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar'");
    target.ivAvatar = finder.castView(view, R.id.iv_avatar, "field 'ivAvatar'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_gender, "field 'tvGender'");
    target.tvGender = finder.castView(view, R.id.tv_gender, "field 'tvGender'");
    view = finder.findRequiredView(source, R.id.tv_nick_name, "field 'tvNickName'");
    target.tvNickName = finder.castView(view, R.id.tv_nick_name, "field 'tvNickName'");
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, R.id.tv_user_name, "field 'tvUserName'");
    // The same local is reused for each row; rows are not stored in fields, so only their
    // listeners link them back to the activity.
    view = finder.findRequiredView(source, R.id.rl_avatar, "method 'onClick'");
    // The debouncing listener ignores a repeat tap that arrives before the first one has been
    // handled, so a double tap does not open two screens or two dialogs.
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(
            View v
          ) {
            target.onClick(v);
          }
        });
    view = finder.findRequiredView(source, R.id.rl_name, "method 'onClick'");
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(
            View v
          ) {
            target.onClick(v);
          }
        });
    view = finder.findRequiredView(source, R.id.rl_gender, "method 'onClick'");
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(
            View v
          ) {
            target.onClick(v);
          }
        });
    view = finder.findRequiredView(source, R.id.rl_delivery_address, "method 'onClick'");
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(
            View v
          ) {
            target.onClick(v);
          }
        });
    view = finder.findRequiredView(source, R.id.rl_account_security, "method 'onClick'");
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(
            View v
          ) {
            target.onClick(v);
          }
        });
    view = finder.findRequiredView(source, R.id.rl_logout, "method 'onClick'");
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(
            View v
          ) {
            target.onClick(v);
          }
        });
  }

  /**
   * Only the five field references are cleared here; the row listeners set in bind are left on
   * their views.
   */
  @Override 
  public void unbind(T target) {
    target.ivAvatar = null;
    target.tvName = null;
    target.tvGender = null;
    target.tvNickName = null;
    target.tvUserName = null;
  }
}
