package com.example.youti_jiaolian.course.ui;

import com.example.util.JsonResponseHandler;
import cz.msebera.android.httpclient.Header;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fills the county at selectedPosition with towns from the response, then leaves only that county
 * expanded.
 */
final class TownListCallback extends JsonResponseHandler
{
    final CoachListDialogAdrSelecter selecter;

    TownListCallback(CoachListDialogAdrSelecter selecter)
    {
        super();
        this.selecter = selecter;
    }

    public final void onStart()
    {
        super.onStart();
    }

    public final void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject response)
    {
        this.selecter.loadingTowns = false;
    }

    public final void onFinish()
    {
    }

    public final void onSuccess(int statusCode, Header[] headers, JSONObject response)
    {
        try {
            // Any state other than "1" clears the loadingTowns flag, so a later expand can request towns
            // again, and returns without touching the towns list.
            if(!response.getString("state").equals("1"))
            {
                this.selecter.loadingTowns = false;
                return;
            }

            JSONArray townArray = response.getJSONArray("msg");
            int i = 0;

            while(i < townArray.length())
            {
                JSONObject townJson = townArray.getJSONObject(i);
                TownItem town = new TownItem(this.selecter);
                town.townId = townJson.getString("town_id");
                town.townName = townJson.getString("town_name");
                ((TownItem)this.selecter.countyItems.get(this.selecter.selectedPosition)).towns.add(town);
                i++;
            }

            // Cleared before expandGroup below, because onGroupExpanded collapses any group while
            // loadingTowns is true. An empty msg array leaves towns empty, so that expand requests them
            // again.
            this.selecter.loadingTowns = false;

            for(i = 0; i < this.selecter.countyItems.size(); i++)
                this.selecter.adrList.collapseGroup(i);

            this.selecter.adrList.expandGroup(this.selecter.selectedPosition);
            this.selecter.adrList.setSelectedGroup(this.selecter.selectedPosition);
        }
        catch(Exception exception)
        {
            // A malformed reply drops what was added, so the county can be requested again.
            ((TownItem)this.selecter.countyItems.get(this.selecter.selectedPosition)).towns.clear();
            this.selecter.loadingTowns = false;
        }
    }
}
