/*
 * Turns the review-list reply into the activity's comments list: each array item becomes one
 * comment whose top-level entry gives its text, date and id, and whose other entries become
 * replies. After the loop it sets commentCount, notifies the adapter, toggles the count display
 * and writes the count label. Start, failure and finish only print, and a reply whose "state" is
 * not "1" is shown as a toast.
 */
package com.example.youti_jiaolian.setting.ui;

import android.util.Log;

import com.example.util.JsonResponseHandler;
import com.example.util.ToastUtil;
import com.example.youti_jiaolian.coach.CoachBadge;
import com.example.youti_jiaolian.coach.CoachProfile;
import cz.msebera.android.httpclient.Header;

import org.json.JSONArray;
import org.json.JSONObject;

final class ReviewListHandler extends JsonResponseHandler
{

    ReviewListHandler(MyYoutiCustomerReoeatActivity activity)
    {
        this.activity = activity;
    }

    public final void onStart()
    {
        super.onStart();
        System.out.println("onStart");
    }

    public final void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject response)
    {
        System.out.println("onFailure");
    }

    public final void onFinish()
    {
        System.out.println("onFinish");
    }

    public final void onSuccess(int statusCode, Header[] headers, JSONObject response)
    {
        try
        {
            Log.e("cc", response.toString());
            if(response.getString("state").equals("1"))
            {

                JSONArray items=response.getJSONArray("msg");
                // Cleared before filling so a repeated load replaces rather than appends; an
                // exception later in the loop leaves only the comments parsed so far and skips the
                // notify.
                activity.comments.clear();
                for(int i=0;i<items.length();i++)
                {
                    JSONObject item = items.getJSONObject(i);
                    CoachProfile comment = new CoachProfile();
                    // Each key is optional; a missing one leaves that field as the new profile
                    // started it.
                    if(item.has("order_id"))
                        comment.orderId = item.getLong("order_id");
                    if(item.has("tx"))
                        comment.avatarUrl = item.getString("tx");
                    if(item.has("name"))
                        comment.name = item.getString("name");


                    if(item.has("score"))
                        comment.score = item.getDouble("score");
                    if(item.has("cmts")){
                        // "cmts" may arrive as a string instead of an array; then the comment gets
                        // no text, date or replies.
                        if(!(item.get("cmts") instanceof String)){
                            JSONArray entries=item.getJSONArray("cmts");
                            for(int j=0;j<entries.length();j++)
                            {
                                JSONObject entry = entries.getJSONObject(j);
                                // pid "0" is the top-level comment, anything else is a reply to it
                                if(entry.getString("pid").equals("0")){
                                    // If several entries have pid "0", the last one wins. Example:
                                    // entries with pid "0", "7", "7" give one text and two
                                    // replies.
                                    comment.content = entry.getString("comment");
                                    comment.date = entry.getString("date");
                                    comment.commentId = entry.getString("id");
                                }else{
                                    CoachBadge badge = new CoachBadge();
                                    // Every reply gets the same fixed name text rather than a name
                                    // read from the entry.
                                    badge.name = "\u6559\u7ec3\u540d\u79f0";
                                    badge.date = entry.getString("date");
                                    badge.content = entry.getString("comment");
                                    comment.replies.add(badge);
                                }
                            }
                        }
                    }
                    
                    // Added even when parsing found no top-level entry.
                    activity.comments.add(comment);
                }

                // commentCount ends up equal to the number of loaded comments, so 12 entries give 12.
                // The label below shows that number.
                activity.commentCount=activity.comments.size();
                activity.adapter.notifyDataSetChanged();

                if(activity.comments.size()>0){
                    MyYoutiCustomerReoeatActivity.showCommentCount(activity);
                }else{
                    MyYoutiCustomerReoeatActivity.hideCommentCount(activity);
                }
                // Rewritten even when the list is empty, so the label then shows the fixed prefix
                // followed by 0.
                activity.commentCountView.setText("\u8bc4\u8bba\uff1a"+activity.commentCount);
            }
            else
            {
                ToastUtil.show(activity, response.getString("msg"));
            }
        }
        catch(Exception exception)
        {
            // Only prints the stack trace; no toast or UI change follows.
            exception.printStackTrace();
        }
    }

    final MyYoutiCustomerReoeatActivity activity;
}
