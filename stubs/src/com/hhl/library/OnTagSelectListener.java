// Stand-in for the FlowTagLayout library (com.hhl.library): the tag selection listener.
package com.hhl.library;

import java.util.List;

public interface OnTagSelectListener {
    void onItemSelect(FlowTagLayout parent, List<Integer> selected);
}
