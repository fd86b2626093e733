/*
 * Shows a fixed grid of hot search keywords and a list of past searches, and passes the tapped
 * text from either one to an OnKeywordClickListener. onCreateView binds the views.
 * onActivityCreated then builds both lists and their adapters, attaches them and fills the history
 * from SearchHistory. The history list object is created once and refilled in place, so the
 * adapter built over it always sees the latest reload. When the fragment is shown again, it
 * reloads the history and shows or hides the clear button and heading to match.
 */
package me.talvatro.yunshu.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import me.talvatro.yunshu.R;
import me.talvatro.yunshu.adaptar.HotKeywordAdapter;
import me.talvatro.yunshu.adaptar.SearchHistoryListAdapter;
import me.talvatro.yunshu.action.SearchHistory;

public class HotSearchFragment extends BaseFragment {
    @Bind(R.id.gridview)
    GridView                  gridview;
    @Bind(R.id.listview)
    ListView                  listView;
    @Bind(R.id.clean_history)
    TextView                  cleanHistory;
    @Bind(R.id.history_text)
    TextView                  historyText;
    private HotKeywordAdapter gridAdapter;
    private List<String>      hotKeywords;
    private List<String>          historyList;
    private SearchHistoryListAdapter historyAdapter;
    private OnKeywordClickListener   listener;

    /**
     * Passed to SearchHistory's load and clear calls; when an empty history is reported, it hides
     * the clear button and heading, which uses the bound views.
     */
    private SearchHistory.HistoryCallback historyListener = new SearchHistory.HistoryCallback() {
        @Override
        public void onEmpty() {
            cleanHistory.setVisibility(View.GONE);
            historyText.setVisibility(View.GONE);
        }
    };

    private void initData() {
        //热门搜索
        hotKeywords = new ArrayList<>();
        hotKeywords.add("毛概");
        hotKeywords.add("心理学");
        hotKeywords.add("经济学");
        hotKeywords.add("数据库");
        hotKeywords.add("Java");
        hotKeywords.add("艺术");
        // The grid adapter wraps hotKeywords, so a grid click position indexes this same list.
        gridAdapter = new HotKeywordAdapter(getActivity(), hotKeywords);
        //搜索历史
        historyList = new ArrayList<>();
        historyAdapter = new SearchHistoryListAdapter(getActivity(), historyList);
    }

    private void bindAdapters() {
        gridview.setAdapter(gridAdapter);
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (null != listener) {
                    // With no listener set, taps on the grid are ignored; otherwise position 0
                    // sends the first keyword in hotKeywords.
                    listener.onKeywordClick(hotKeywords.get(position));
                }
            }
        });
        listView.setAdapter(historyAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (null != listener) {
                    // The history adapter wraps historyList, so the tapped position maps straight
                    // to the loaded entry.
                    listener.onKeywordClick(historyList.get(position));
                }
            }
        });
    }

    private void loadHistory() {
        // The list is cleared and refilled rather than replaced, so the adapter created in
        // initData keeps pointing at the current data.
        historyList.clear();
        historyList.addAll(SearchHistory.loadHistory(getActivity(), historyListener));
        historyAdapter.notifyDataSetChanged();
    }

    private void clearHistory() {
        // Stored history is cleared first, then the in-memory copy, so the list on screen matches
        // what is stored.
        SearchHistory.clearHistory(getActivity(), historyListener);
        historyList.clear();
        historyAdapter.notifyDataSetChanged();
    }

    /**
     * Read only at click time, so it can be set before or after the views exist.
     */
    public void setListener(OnKeywordClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The order matters: bindAdapters needs the adapters from initData, and loadHistory needs
        // historyAdapter.
        initData();
        bindAdapters();
        loadHistory();

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            loadHistory();
            // Example: after clearing, the list is empty, so both views become GONE; after one new
            // search, they are VISIBLE again.
            int v = historyList.isEmpty() ? View.GONE : View.VISIBLE;
            cleanHistory.setVisibility(v);
            historyText.setVisibility(v);
        }
    }

    @OnClick({ R.id.clean_history })
    public void onClick(View view) {
        // Only clean_history is routed here, both through @OnClick and through the binder.
        switch (view.getId()) {
            case R.id.clean_history:
                clearHistory();
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hot_search, container, false);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this call the bound fields are null until onCreateView binds them again.
        ButterKnife.unbind(this);
    }

    /**
     * Implemented by the host to receive the text of a tapped hot keyword or history entry.
     */
    public interface OnKeywordClickListener {
        void onKeywordClick(String content);
    }
}
