/*
 * Support-library Fragment base that the fragments here extend; it adds no behavior.
 */
package me.talvatro.yunshu.fragment;

import android.support.v4.app.Fragment;

public class BaseFragment extends Fragment {
    public BaseFragment() {
    }
}
