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

/**
 * List adapter over the activity's comments. Each row shows one CoachProfile with its replies
 * stacked underneath.
 */
final class ReviewAdapter extends BaseAdapter
{

    public final int getCount()
    {
        return activity.comments.size();
    }

    public final Object getItem(int i)
    {
        return activity.comments.get(i);
    }

    /**
     * The id is just the position, so it does not follow a comment when the list is reloaded.
     */
    public final long getItemId(int i)
    {
        return (long)i;
    }

    public final View getView(int i, View view, ViewGroup viewgroup)
    {
        CoachProfile comment = (CoachProfile)activity.comments.get(i);
        ReviewViewHolder viewHolder;
        // Rows are recycled through the holder stored as the view's tag. Every field below must be
        // rewritten on each call.
        if(view == null)
        {
            view = inflater.inflate(R.layout.setting_my_youti_customer_repeat, null);
            viewHolder = new ReviewViewHolder((byte)0);
            viewHolder.head = (ImageView)view.findViewById(R.id.review_head);
            viewHolder.name = (TextView)view.findViewById(R.id.review_name);
            viewHolder.date = (TextView)view.findViewById(R.id.review_date);
            viewHolder.rating = (RatingBar)view.findViewById(R.id.review_rating);
            viewHolder.text = (TextView)view.findViewById(R.id.review_text);
            viewHolder.repeatContainer = (LinearLayout)view.findViewById(R.id.review_review_repeat);
            view.setTag(viewHolder);
        } else
        {
            viewHolder = (ReviewViewHolder)view.getTag();
        }
        viewHolder.name.setText(comment.name);
        viewHolder.rating.setRating((float)comment.score);
        viewHolder.date.setText(comment.date);
        viewHolder.text.setText(comment.content);
        activity.imageLoader.displayImage(comment.avatarUrl, viewHolder.head, activity.imageOptions, new ImageLoadErrorListener(activity));
        // Reset before adding replies, or a recycled row would keep the previous comment's reply
        // views.
        viewHolder.repeatContainer.removeAllViews();
        if(comment.replies != null && comment.replies.size() > 0)
        {
            // 0 is View.VISIBLE and 8 is View.GONE.
            viewHolder.repeatContainer.setVisibility(0);
            for(int j = 0; j < comment.replies.size(); j++)
            {
                CoachBadge badge = (CoachBadge)comment.replies.get(j);
                View headView = inflater.inflate(R.layout.coach_home_page_review_repeat_item, null);
                // Every reply row loads the same image, taken from the value stored in prefs.
                String s = ((YoutiApplication)activity.getApplication()).prefs.getHeadUrl();
                activity.imageLoader.displayImage(s, (ImageView)headView.findViewById(R.id.review_head), activity.imageOptions, new ImageLoadErrorListener(activity));
                ((TextView)headView.findViewById(R.id.review_name)).setText(badge.name);
                ((TextView)headView.findViewById(R.id.review_date)).setText(badge.date);
                ((TextView)headView.findViewById(R.id.review_text)).setText(badge.content);
                viewHolder.repeatContainer.addView(headView);
                // A divider goes only between replies, so three replies get two dividers.
                if(j < -1 + comment.replies.size())
                {
                    View dividerView=inflater.inflate(R.layout.divider, null);
                    viewHolder.repeatContainer.addView(dividerView);
                }
            }
            return view;
        } else
        {
            viewHolder.repeatContainer.setVisibility(8);
            return view;
        }
    }

    private ReviewAdapter(MyYoutiCustomerReoeatActivity l)
    {
        activity = l;
        inflater = LayoutInflater.from(l);
    }

    /**
     * The byte argument is ignored.
     */
    ReviewAdapter(MyYoutiCustomerReoeatActivity l, byte byte0)
    {
        this(l);
    }

    final MyYoutiCustomerReoeatActivity activity;
    private LayoutInflater inflater;
}
