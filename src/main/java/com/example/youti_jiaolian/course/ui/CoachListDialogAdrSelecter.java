/*
 * Full-window address picker. On creation it asks the server for the counties of the stored
 * account, and CountyListCallback turns the reply into the list and attaches the adapter.
 * loadTowns asks for the towns of one county, with the reply handled by TownListCallback.
 * returnSelection hands an id and name back to the caller with RESULT_OK and closes. countyItems,
 * adrList, adapter, selectedPosition and loadingTowns are package-visible so these callbacks and
 * the adapter can reach them.
 */
package com.example.youti_jiaolian.course.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.example.util.HttpUtil;
import com.example.youti_jiaolian.R;
import com.example.youti_jiaolian.YoutiApplication;
import com.example.youti_jiaolian.my_activity.MyActivity;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;

public class CoachListDialogAdrSelecter extends MyActivity
{
  /**
   * Holds one TownItem per county; CountyListCallback clears and refills it on each successful
   * reply.
   */
  ArrayList countyItems = new ArrayList();
  ExpandableListView adrList;
  TownExpandableAdapter adapter = new TownExpandableAdapter(this);
  int selectedPosition = -1;
  Boolean loadingTowns = Boolean.valueOf(false);

  // Requests the towns of the given county
  void loadTowns(String countyId)
  {
    RequestParams params = new RequestParams();
    // The token comes from the account preferences kept by the application object.
    params.put("token", ((YoutiApplication)getApplication()).prefs.getToken());
    params.put("id", countyId);

    HttpUtil.request("http://api.coachapp.example/site/town", params, new TownListCallback(this));
  }

  // Returns the chosen area to the caller and closes the dialog
  void returnSelection(String id, String name)
  {
    Intent data = new Intent();
    data.putExtra("name", name);
    data.putExtra("id", id);
    // CourseInfoActivity checks RESULT_OK before it reads the name and id extras.
    setResult(RESULT_OK, data);
    finish();
  }

  public void onCreate(Bundle savedInstanceState)
  {
    super.initPage(savedInstanceState, "CoachListDialogAdrSelecter");
    setContentView(R.layout.coach_search_adr_selecter);

    // The dialog fills the window.
    getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    this.adrList = findViewById(R.id.adr_list);
    // The county request identifies the account by token, name, uid and phone, all read from the
    // stored preferences.
    RequestParams params = new RequestParams();
    params.put("token", ((YoutiApplication)getApplication()).prefs.getToken());
    params.put("name", ((YoutiApplication)getApplication()).prefs.getName());
    params.put("uid", ((YoutiApplication)getApplication()).prefs.getUid());
    params.put("phone", ((YoutiApplication)getApplication()).prefs.getPhone());

    HttpUtil.request("http://api.coachapp.example/site/county", params, new CountyListCallback(this));
  }
}
