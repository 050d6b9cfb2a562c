/*
 * Handles a tap on a town row in the address list by passing the chosen town's id and name back to
 * the selecter, which it reaches through the owning callback.
 */
package com.example.youti_jiaolian.course.ui;

import android.view.View;
import android.widget.ExpandableListView;

final class CoachAdrChildClickListener implements ExpandableListView.OnChildClickListener {
    final CountyListCallback owner;
    CoachAdrChildClickListener(CountyListCallback callback) {
        this.owner = callback;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View view, int groupPosition, int childPosition, long id) {
        // The group position indexes countyItems and the child position indexes that county's
        // towns, the same lookup the adapter uses to draw the row.
        this.owner.selecter.returnSelection(((TownItem) ((TownItem) this.owner.selecter.countyItems.get(groupPosition)).towns.get(childPosition)).townId, ((TownItem) ((TownItem) this.owner.selecter.countyItems.get(groupPosition)).towns.get(childPosition)).townName);
        return false;
    }
}
