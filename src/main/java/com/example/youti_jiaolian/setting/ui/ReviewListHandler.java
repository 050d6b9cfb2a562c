package com.example.youti_jiaolian.setting.ui;

import android.util.Log;

import com.example.util.JsonResponseHandler;
import com.example.util.ToastUtil;
import com.example.youti_jiaolian.coach.CoachBadge;
import com.example.youti_jiaolian.coach.CoachProfile;
import cz.msebera.android.httpclient.Header;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fills the owning activity's comment list from a JSON reply, then refreshes its adapter, its
 * empty or normal view and its count label.
 */
final class ReviewListHandler extends JsonResponseHandler
{

    ReviewListHandler(MyYoutiCustomerReoeatActivity l)
    {
        activity = l;
    }

    public final void onStart()
    {
        super.onStart();
        System.out.println("onStart");
    }

    public final void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject jsonobject)
    {
        System.out.println("onFailure");
    }

    public final void onFinish()
    {
        System.out.println("onFinish");
    }

    /**
     * Only a "state" of "1" rebuilds the list. Any other state toasts the reply's "msg" and leaves
     * the list as it was. Any JSON exception is printed and swallowed.
     */
    public final void onSuccess(int statusCode, Header[] headers, JSONObject obj)
    {
        try
        {
            Log.e("cc", obj.toString());
            if(obj.getString("state").equals("1"))
            {

                JSONArray jarr=obj.getJSONArray("msg");
                // Clearing first makes each reply replace the list instead of appending to it.
                activity.comments.clear();
                for(int i=0;i<jarr.length();i++)
                {
                    JSONObject obj1 = jarr.getJSONObject(i);
                    CoachProfile comment = new CoachProfile();
                    // Every key is optional. A missing key leaves that CoachProfile field at its
                    // default.
                    if(obj1.has("order_id"))
                        comment.orderId = obj1.getLong("order_id");
                    if(obj1.has("tx"))
                        comment.avatarUrl = obj1.getString("tx");
                    if(obj1.has("name"))
                        comment.name = obj1.getString("name");


                    if(obj1.has("score"))
                        comment.score = obj1.getDouble("score");
                    if(obj1.has("cmts")){
                        // "cmts" may arrive as a string instead of an array. In that case the
                        // entry gets no content, date or replies.
                        if(!(obj1.get("cmts") instanceof String)){
                            JSONArray jarr1=obj1.getJSONArray("cmts");
                            for(int j=0;j<jarr1.length();j++)
                            {
                                JSONObject obj2 = jarr1.getJSONObject(j);
                                // pid "0" is the top-level comment, anything else is a reply to it
                                if(obj2.getString("pid").equals("0")){
                                    // If several entries have pid "0", the last one wins.
                                    comment.content = obj2.getString("comment");
                                    comment.date = obj2.getString("date");
                                    comment.commentId = obj2.getString("id");
                                }else{
                                    CoachBadge badge = new CoachBadge();
                                    badge.name = "\u6559\u7ec3\u540d\u79f0";
                                    badge.date = obj2.getString("date");
                                    badge.content = obj2.getString("comment");
                                    comment.replies.add(badge);
                                }
                            }
                        }
                    }
                    
                    activity.comments.add(comment);
                }

                // pageIndex ends up equal to the number of loaded comments, so 12 entries give 12.
                // The label below shows that number.
                activity.pageIndex=activity.comments.size();
                activity.adapter.notifyDataSetChanged();

                // An empty "msg" array switches to the empty view.
                if(activity.comments.size()>0){
                    MyYoutiCustomerReoeatActivity.showCommentCount(activity);
                }else{
                    MyYoutiCustomerReoeatActivity.hideCommentCount(activity);
                }
                activity.commentCountView.setText("\u8bc4\u8bba\uff1a"+activity.pageIndex);
            }
            else
            {
                ToastUtil.show(activity, obj.getString("msg"));
            }
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
        return;
    }

    final MyYoutiCustomerReoeatActivity activity;
}
