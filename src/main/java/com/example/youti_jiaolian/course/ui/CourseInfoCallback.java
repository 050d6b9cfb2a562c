/*
 * Fills the activity's course entry from the course-info reply and then asks the activity to show
 * it. A state of "1" means success, and msg then holds the course object; any other state shows
 * msg as a toast. Service id, name, price, advantage and flow text, photo URLs and sign are copied
 * in that order, and showCourseInfo runs only after all of them are set. An exception while
 * parsing shows a fixed failure toast and keeps the fields already set.
 */
package com.example.youti_jiaolian.course.ui;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

import com.example.util.JsonResponseHandler;
import com.example.util.ToastUtil;
import cz.msebera.android.httpclient.Header;

final class CourseInfoCallback extends JsonResponseHandler
{
    final CourseInfoActivity activity;

    CourseInfoCallback(CourseInfoActivity activity)
    {
        super();
        this.activity = activity;
    }

    public final void onStart()
    {
        super.onStart();
    }

    /**
     * A failed request leaves the entry and the screen unchanged.
     */
    public final void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject response)
    {
    }

    public final void onFinish()
    {
    }

    public final void onSuccess(int statusCode, Header[] headers, JSONObject response)
    {
        try
        {
            Log.e("cc", "getCourseInfo : " + response);
            // state is compared as a string, so the reply must carry exactly "1" to count as
            // success.
            if(!response.getString("state").equals("1"))
            {
                ToastUtil.show(activity, response.getString("msg"));
            } else
            {
                JSONObject courseJson = response.getJSONObject("msg");
                activity.entry.setServiceId(courseJson.getString("servid"));
                activity.entry.setServiceName(courseJson.getString("servname"));
                activity.entry.setPrice(courseJson.getInt("price"));
                // line breaks arrive as "_^_"
                String advantage = courseJson.getString("adv");
                String flow;
                // The loop repeats until no marker is left, so "a_^_b" becomes "a", a newline,
                // then "b".
                while(advantage.contains("_^_")) 
                	advantage = advantage.replace("_^_", "\n");
                activity.entry.setAdvantage(advantage);
                flow = courseJson.getString("flow");
                while(flow.contains("_^_")) 
                	flow = flow.replace("_^_", "\n");
                activity.entry.setFlow(flow);
                JSONArray photoUrls = new JSONArray();
                JSONArray photoArray = courseJson.getJSONArray("photo");
                int i = 0;
                // Only the url field of each photo object is kept, so photo [{url: u1}, {url: u2}]
                // yields [u1, u2].
                while(i < photoArray.length()) 
                {
                    photoUrls.put(((JSONObject)photoArray.get(i)).get("url"));
                    i++;
                }
                activity.entry.setPhotoUrls(photoUrls);
                // the saved photos are published again unless the picture screen changes them
                activity.entry.setUploadPicUrls(photoUrls);
                activity.entry.setSign(courseJson.getString("sign"));
                activity.showCourseInfo();
            }
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
            // The same fixed toast is shown for a missing key and for a value of the wrong type.
            ToastUtil.show(activity, "\u6570\u636E\u83B7\u53D6\u5931\u8D25");
        }
    }
}
