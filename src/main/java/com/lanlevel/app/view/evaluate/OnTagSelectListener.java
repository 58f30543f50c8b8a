package com.lanlevel.app.view.evaluate;

import java.util.List;

/**
 * Told the positions of the selected tags after a tap in a selectable FlowTagLayout.
 */
public interface OnTagSelectListener {
    void onItemSelect(FlowTagLayout parent, List<Integer> selectedList);
}
