package me.talvatro.yunshu.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import me.talvatro.yunshu.R;
import me.talvatro.yunshu.adaptar.ImageListAdapter;

/**
 * A list of full-width images: a course's details or outline. The URLs may arrive before the view
 * exists; they are kept and shown once it does.
 */
public class CourseDetailImgsFragment extends BaseFragment {
    private final List<String> imageUrls = new ArrayList<>();
    private ImageListAdapter adapter;

    public void setImageUrls(List<String> urls) {
        imageUrls.clear();
        imageUrls.addAll(urls);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_course_detail_imgs, container, false);
        adapter = new ImageListAdapter(getActivity(), imageUrls);
        ((ListView) view.findViewById(R.id.listview)).setAdapter(adapter);
        return view;
    }
}
