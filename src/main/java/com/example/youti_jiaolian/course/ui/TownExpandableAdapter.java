/*
 * Feeds the address dialog's expandable list, with counties as groups and their towns as children,
 * read straight from the selecter's countyItems list. Each row is a plain TextView built anew on
 * every call and coloured by its level and by whether its county is expanded. Towns load lazily:
 * expanding a county whose towns list is empty asks the selecter to load them, and while that load
 * is pending any other expanded group is collapsed at once.
 */
package com.example.youti_jiaolian.course.ui;

import android.database.DataSetObserver;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.example.youti_jiaolian.R;

public final class TownExpandableAdapter extends BaseExpandableListAdapter
{
    final CoachListDialogAdrSelecter selecter;

    public TownExpandableAdapter(CoachListDialogAdrSelecter selecter)
    {
        this.selecter = selecter;
    }

    /**
     * level 0 is a county and level 1 a town. Left padding is 100 times (level + 1), so counties
     * indent 100 px and towns 200 px, each in a row 120 px tall.
     */
    private View buildItemView(TownItem item, int level, boolean isSelected)
    {
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams( AbsListView.LayoutParams.MATCH_PARENT, 120);
        TextView textView = new TextView(this.selecter);

        // Only a county row uses isSelected, blue when expanded and black otherwise; town rows are
        // always grey.
        if(level == 0)
        {
            if(isSelected)
                textView.setTextColor(this.selecter.getResources().getColor(R.color.text_default_color_blue));
            else
                textView.setTextColor(this.selecter.getResources().getColor(R.color.text_default_color_black));
        }
        else
            textView.setTextColor(this.selecter.getResources().getColor(R.color.text_default_color_grey));


        textView.setLayoutParams(layoutParams);
        textView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        textView.setPadding(100 * (level + 1), 0, 0, 0);
        textView.setText(item.townName);
        return textView;
    }

    public final boolean areAllItemsEnabled()
    {
        return false;
    }

    public final Object getChild(int groupPosition, int childPosition)
    {
        return ((TownItem)this.selecter.countyItems.get(groupPosition)).towns.get(childPosition);
    }

    /**
     * Ids are plain positions and hasStableIds is false, so an id does not follow an item when the
     * data changes.
     */
    public final long getChildId(int groupPosition, int childPosition)
    {
        return childPosition;
    }

    /**
     * convertView is not reused; every child row gets a new TextView.
     */
    public final View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent)
    {
        return buildItemView( (TownItem)((TownItem) this.selecter.countyItems.get(groupPosition)).towns.get(childPosition), 1, false);
    }

    public final int getChildrenCount(int groupPosition)
    {
        return ((TownItem)this.selecter.countyItems.get(groupPosition)).towns.size();
    }

    public final long getCombinedChildId(long groupId, long childId)
    {
        return 0L;
    }

    public final long getCombinedGroupId(long groupId)
    {
        return groupId;
    }

    public final Object getGroup(int groupPosition)
    {
        return this.selecter.countyItems.get(groupPosition);
    }

    public final int getGroupCount()
    {
        return this.selecter.countyItems.size();
    }

    public final long getGroupId(int groupPosition)
    {
        return groupPosition;
    }

    public final View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent)
    {
        // isExpanded is passed as the selected flag, which is what turns an open county blue.
        return buildItemView((TownItem)this.selecter.countyItems.get(groupPosition), 0, isExpanded);
    }

    public final boolean hasStableIds()
    {
        return false;
    }

    public final boolean isChildSelectable(int groupPosition, int childPosition)
    {
        return true;
    }

    public final boolean isEmpty()
    {
        return false;
    }

    public final void onGroupCollapsed(int groupPosition)
    {
    }

    /**
     * Lazy load: the first expand of a county with no towns records its position, sets loadingTowns and
     * requests its towns.
     */
    public final void onGroupExpanded(int groupPosition)
    {
        // A pending load closes the group just opened, so only one county's towns load at a time.
        // A county that already has towns expands with no request.
        if(this.selecter.loadingTowns)
            this.selecter.adrList.collapseGroup(groupPosition);
        else if(((TownItem)this.selecter.countyItems.get(groupPosition)).towns.size() == 0)
        {
            // The position is stored so that TownListCallback knows which county's towns list to
            // fill and which group to reopen.
            this.selecter.selectedPosition = groupPosition;
            this.selecter.loadingTowns = true;
            this.selecter.loadTowns(((TownItem)this.selecter.countyItems.get(groupPosition)).townId);
        }
    }

    public final void registerDataSetObserver(DataSetObserver observer)
    {
    }

    public final void unregisterDataSetObserver(DataSetObserver observer)
    {
    }
}
