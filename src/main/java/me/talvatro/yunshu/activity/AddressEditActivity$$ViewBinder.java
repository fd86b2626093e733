/*
 * Wires an AddressEditActivity to its layout. bind looks up each required view in source through
 * the finder and casts it into the matching field of target. For the five clickable ids it
 * attaches a listener that forwards every click to target.onClick, which tells them apart by view
 * id. unbind clears the nine view fields so the target no longer holds them. bind must run after
 * the layout is set, since every lookup is required.
 */
package me.talvatro.yunshu.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import me.talvatro.yunshu.R;

/**
 * 模板生成的代码
 */
public class AddressEditActivity$$ViewBinder<T extends AddressEditActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string only names the field or method in the error raised when this id
        // is absent from source, so a layout lacking the view fails here at bind time rather than
        // later on first use.
        view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
        target.etName = finder.castView(view, R.id.et_name, "field 'etName'");
        view = finder.findRequiredView(source, R.id.et_tel, "field 'etTel'");
        target.etTel = finder.castView(view, R.id.et_tel, "field 'etTel'");
        view = finder.findRequiredView(source, R.id.et_num, "field 'etNum'");
        target.etNum = finder.castView(view, R.id.et_num, "field 'etNum'");
        view = finder.findRequiredView(source, R.id.tv_school, "field 'tvSchool'");
        target.tvSchool = finder.castView(view, R.id.tv_school, "field 'tvSchool'");
        view = finder.findRequiredView(source, R.id.tv_compus, "field 'tvCompus'");
        target.tvCompus = finder.castView(view, R.id.tv_compus, "field 'tvCompus'");
        view = finder.findRequiredView(source, R.id.et_dorm, "field 'etDorm'");
        target.etDorm = finder.castView(view, R.id.et_dorm, "field 'etDorm'");
        view = finder.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onClick'");
        target.tvDelete = finder.castView(view, R.id.tv_delete, "field 'tvDelete'");
        // The debouncing wrapper drops repeat clicks that arrive in quick succession, so one tap
        // produces one call to target.onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_set_default, "field 'tvSetDefault' and method 'onClick'");
        target.tvSetDefault = finder.castView(view, R.id.tv_set_default, "field 'tvSetDefault'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onClick'");
        target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
        // ll_school and ll_dormitory get only a click listener and no field, which is why unbind
        // has nothing to clear for them.
        view = finder.findRequiredView(source, R.id.ll_school, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_dormitory, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Only the fields are reset here; the click listeners set in bind are not removed and still
     * reference target.
     */
    @Override public void unbind(T target) {
        target.etName = null;
        target.etTel = null;
        target.etNum = null;
        target.tvSchool = null;
        target.tvCompus = null;
        target.etDorm = null;
        target.tvDelete = null;
        target.tvSetDefault = null;
        target.tvSave = null;
    }
}
