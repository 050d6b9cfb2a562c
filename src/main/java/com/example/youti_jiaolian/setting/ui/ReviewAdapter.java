/*
 * Supplies rows for the customer review list, reading straight from the activity's comments list
 * so every count and item reflects what that list holds when the view asks. Each row shows one
 * comment's name, score, date, text and avatar, plus a container rebuilt on every bind with one
 * view per reply and a divider between replies. ReviewListHandler fills the list and calls
 * notifyDataSetChanged, which makes the list view call back into this adapter.
 */
package com.example.youti_jiaolian.setting.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.example.youti_jiaolian.R;
import com.example.youti_jiaolian.YoutiApplication;
import com.example.youti_jiaolian.coach.CoachBadge;
import com.example.youti_jiaolian.coach.CoachProfile;

final class ReviewAdapter extends BaseAdapter
{

    public final int getCount()
    {
        return activity.comments.size();
    }

    public final Object getItem(int position)
    {
        return activity.comments.get(position);
    }

    public final long getItemId(int position)
    {
        // The position doubles as the id, so ids are not stable across reloads.
        return position;
    }

    public final View getView(int position, View convertView, ViewGroup parent)
    {
        CoachProfile comment = activity.comments.get(position);
        ReviewViewHolder viewHolder;
        if(convertView == null)
        {
            // Views are inflated and looked up once per new row and kept in a tag holder; recycled
            // rows reuse that holder.
            convertView = inflater.inflate(R.layout.setting_my_youti_customer_repeat, null);
            viewHolder = new ReviewViewHolder();
            viewHolder.head = convertView.findViewById(R.id.review_head);
            viewHolder.name = convertView.findViewById(R.id.review_name);
            viewHolder.date = convertView.findViewById(R.id.review_date);
            viewHolder.rating = convertView.findViewById(R.id.review_rating);
            viewHolder.text = convertView.findViewById(R.id.review_text);
            viewHolder.repeatContainer = convertView.findViewById(R.id.review_review_repeat);
            convertView.setTag(viewHolder);
        } else
        {
            viewHolder = (ReviewViewHolder)convertView.getTag();
        }
        viewHolder.name.setText(comment.name);
        viewHolder.rating.setRating((float)comment.score);
        viewHolder.date.setText(comment.date);
        viewHolder.text.setText(comment.content);
        activity.imageLoader.displayImage(comment.avatarUrl, viewHolder.head, activity.imageOptions, new ImageLoadErrorListener(activity));
        // Cleared on every bind because a recycled row still holds the previous comment's reply
        // views.
        viewHolder.repeatContainer.removeAllViews();
        if(comment.replies != null && comment.replies.size() > 0)
        {
            viewHolder.repeatContainer.setVisibility(View.VISIBLE);
            for(int j = 0; j < comment.replies.size(); j++)
            {
                CoachBadge badge = (CoachBadge)comment.replies.get(j);
                View replyView = inflater.inflate(R.layout.coach_home_page_review_repeat_item, null);
                // Every reply shows the head image URL stored in the app prefs, not one taken from
                // the reply.
                String headUrl = ((YoutiApplication)activity.getApplication()).prefs.getHeadUrl();
                activity.imageLoader.displayImage(headUrl, (ImageView)replyView.findViewById(R.id.review_head), activity.imageOptions, new ImageLoadErrorListener(activity));
                ((TextView)replyView.findViewById(R.id.review_name)).setText(badge.name);
                ((TextView)replyView.findViewById(R.id.review_date)).setText(badge.date);
                ((TextView)replyView.findViewById(R.id.review_text)).setText(badge.content);
                viewHolder.repeatContainer.addView(replyView);
                // Dividers go only between replies: 3 replies add 3 reply views and 2 dividers, 5
                // children in all.
                if(j < comment.replies.size() - 1)
                {
                    View dividerView=inflater.inflate(R.layout.divider, null);
                    viewHolder.repeatContainer.addView(dividerView);
                }
            }
            return convertView;
        } else
        {
            // Hidden explicitly because a recycled row may have been made visible for an earlier
            // comment.
            viewHolder.repeatContainer.setVisibility(View.GONE);
            return convertView;
        }
    }

    ReviewAdapter(MyYoutiCustomerReoeatActivity activity)
    {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
    }

    final MyYoutiCustomerReoeatActivity activity;
    private LayoutInflater inflater;
}
