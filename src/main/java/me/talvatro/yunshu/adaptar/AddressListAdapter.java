/*
 * Fills address rows in a list, each showing the consignee name and phone, a rich-text address
 * line built by bindAddress, and an edit button that opens AddressEditActivity for that address.
 * Rows are recycled through a ViewHolder kept in the view's tag, and items, inflater and context
 * come from BaseListAdapter.
 */
package me.talvatro.yunshu.adaptar;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.List;

import me.talvatro.yunshu.R;
import me.talvatro.yunshu.activity.AddressEditActivity;
import me.talvatro.yunshu.model.user.Address;
import me.talvatro.yunshu.ui.MixtureTextView;

public class AddressListAdapter extends BaseListAdapter {
    public AddressListAdapter(Context context, List<Address> items) {
        super(context, items);
    }

    /**
     * Builds an HTML string for MixtureTextView. A default address gets two image tags in front
     * and any other address gets one, followed by school, campus and dorm joined with no
     * separator, so a null part appears as the text null.
     */
    private void bindAddress(ViewHolder holder, Address address) {
        String addressStr = null;
        // The img tags reference drawable resource ids that MixtureTextView renders inline
        if (address.getIs_default() == Address.DEFAULT_TRUE) {
            addressStr = "<img src='2130837591'/> <img src='2130837596'/> " + address.getSchool() + address.getCampus() + address.getDorm();
        } else {
            addressStr = "<img src='2130837596'/> " + address.getSchool() + address.getCampus() + address.getDorm();
        }
        holder.tvAddress.setHtmlText(addressStr);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        // A fresh row is inflated and bound once, while a recycled row reuses the holder stored in
        // its tag, which is why setTag must follow creation.
        if (view == null) {
            view = inflater.inflate(R.layout.item_address_list, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        final Address address = (Address) items.get(position);
        if (address != null) {
            holder.tvName.setText(address.getConsignee_name());
            holder.tvPhone.setText(address.getConsignee_phone());
            bindAddress(holder,address);
            // A new listener on each bind replaces the one from the row's earlier address, so a
            // recycled row's edit button opens the address now shown.
            holder.edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AddressEditActivity.startEdit(context, address);
                }
            });
        }
        return view;
    }

    class ViewHolder {
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_phone)
        TextView tvPhone;
        @Bind(R.id.iv_default)
        ImageView ivDefault;
        @Bind(R.id.tv_address)
        MixtureTextView tvAddress;
        @Bind(R.id.root)
        RelativeLayout root;
        @Bind(R.id.edit)
        ImageView edit;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
