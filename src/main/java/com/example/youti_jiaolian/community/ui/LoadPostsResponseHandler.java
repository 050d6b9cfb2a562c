/*
 * Turns the my-posts response into CardEntity objects added to the end of OwnCardActivity.cards,
 * then refreshes the adapter and ends the list's refresh and load-more states. Because it only
 * appends, the same handler serves the first page, where loadCards has already cleared the list,
 * and later pages requested with lastid.
 */
package com.example.youti_jiaolian.community.ui;

import com.example.util.JsonResponseHandler;
import com.example.util.ToastUtil;
import com.example.youti_jiaolian.community.CardEntity;
import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

final class LoadPostsResponseHandler extends JsonResponseHandler
{

    LoadPostsResponseHandler(OwnCardActivity activity)
    {
        this.activity = activity;
    }

    public final void onStart()
    {
        super.onStart();
    }

    public final void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject jsonObject)
    {
    }

    public final void onFinish()
    {
    }

    public final void onSuccess(int statusCode, Header[] headers, JSONObject object)
    {
        try
        {
            // Any state other than "1" shows the server's msg text instead of cards.
            if(object.getString("state").equals("1"))
            {
                JSONArray jsonArray = object.getJSONArray("msg");
                // Cards keep the server's order, and loadCards reads the last card's id as lastid
                // for the next page.
                for(int i = 0; i < jsonArray.length(); i++)
                {
                    CardEntity entity = new CardEntity();
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    entity.setId(jsonObject.getInt("id"));
                    // The card title is taken from the uname field.
                    entity.setTitle(jsonObject.getString("uname"));
                    
                    // photo holds a JSON array encoded as a string, and each element carries a
                    // url. A null or empty photo gives an empty list, so every card gets a
                    // non-null photo list.
                    String photoUrls = jsonObject.isNull("photo") ? "" : jsonObject.getString("photo");
                    List urls = new ArrayList();
                    if(photoUrls != null && !"".equals(photoUrls))
                    {
                        JSONArray photoArray = new JSONArray(photoUrls);
                        for(int j = 0; j < photoArray.length(); j++)
                        {
                            JSONObject photoObj = photoArray.getJSONObject(j);
                            urls.add(photoObj.getString("url"));
                        }

                    }
                    
                    // Date and time arrive as separate fields and are joined with one space.
                    entity.setTime(jsonObject.getString("date") + " " + jsonObject.getString("time"));
                    entity.setPhotos(urls);
                    entity.setHeadImage(jsonObject.getString("tx"));
                    entity.setBody(jsonObject.getString("text"));
                    // zfnum sets the comment count and plnum sets the praise count.
                    entity.setCommentCount(jsonObject.getInt("zfnum"));
                    entity.setPraiseCount(jsonObject.getInt("plnum"));
                    activity.cards.add(entity);
                }

            } else
            {
                ToastUtil.show(activity, object.getString("msg"));
            }
        }
        catch(Exception exception) { }
        finally
        {
            // the cards read so far are shown and the list stops loading, even after a bad card
            activity.adapter.notifyDataSetChanged();
            activity.listView.stopRefresh();
            activity.listView.stopLoadMore();
        }
    }

    final OwnCardActivity activity;
}
