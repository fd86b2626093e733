/*
 * Shows a list of recommendations as a grid, using the ArrayList held in a MixInfo item.
 */
package me.talvatro.yunshu.holder;

import android.widget.GridView;

import java.util.ArrayList;

import me.talvatro.yunshu.R;
import me.talvatro.yunshu.adaptar.RecommendGirdAdapter;
import me.talvatro.yunshu.model.MixInfo;

public class RecommendGridHolder extends BaseHolder {

    GridView grid;

    @Override
    protected int getLayoutId() {
        return R.layout.item_recommend;
    }

    @Override
    public void bindData(Object o) {
        MixInfo mixInfo = (MixInfo) o;
        ArrayList list = (ArrayList) mixInfo.getItem();
        // A new adapter is built and set on every bind, replacing the grid's previous adapter.
        RecommendGirdAdapter adapter = new RecommendGirdAdapter(context, list);
        grid.setAdapter(adapter);
    }

    @Override
    protected void initViews() {
        grid = (GridView) rootView.findViewById(R.id.gridview);
    }
}
