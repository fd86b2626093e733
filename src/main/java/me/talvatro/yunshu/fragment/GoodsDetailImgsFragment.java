/*
 * Shows a goods item's detail images as a vertical list. onActivityCreated makes an empty URL list
 * and an ImageListAdapter over it, then sets that adapter on the bound ListView. setDetail later
 * replaces the list's contents in place and notifies the adapter so the rows redraw.
 */
package me.talvatro.yunshu.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import me.talvatro.yunshu.R;
import me.talvatro.yunshu.adaptar.ImageListAdapter;
import me.talvatro.yunshu.model.goods.GoodsDetail;

/**
 * Description: 商品信息图片Fragment
 */
public class GoodsDetailImgsFragment extends BaseFragment {
    @Bind(R.id.listview)
    ListView listview;

    private List<String> imageUrls;
    private ImageListAdapter adapter;

    private void initAdapter() {
        this.imageUrls = new ArrayList<>();
        // The adapter is given this list, and setDetail refills the same object rather than
        // assigning a new one.
        this.adapter = new ImageListAdapter(getActivity(), imageUrls);
    }

    private void setupListView() {
        listview.setAdapter(adapter);
    }

    public void setDetail(GoodsDetail detail) {
        // Needs onActivityCreated to have run so imageUrls and adapter exist; null details, a null
        // image list or an unattached fragment leave the list as it was.
        if (detail != null && detail.getDetailImgs() != null && isAdded()) {
            // Clear then addAll replaces rather than appends, so a repeated call shows only the
            // new images.
            imageUrls.clear();
            imageUrls.addAll(detail.getDetailImgs());
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_goods_detail_imgs, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        ButterKnife.unbind(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapter must exist before setupListView attaches it.
        initAdapter();
        setupListView();
    }
}
