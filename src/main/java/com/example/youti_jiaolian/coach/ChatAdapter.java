package com.example.youti_jiaolian.coach;

import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.util.ImageUtil;
import com.example.youti_jiaolian.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.List;

public class ChatAdapter extends BaseAdapter{
	private static final String TAG = ChatAdapter.class.getSimpleName();
	
	Context context;
    private LayoutInflater inflater;
    private List items;
    private String leftHeadUrl;
    private String rightHeadUrl;
    DisplayImageOptions displayOptions;
    ImageLoader imageLoader;
    Dialog dialog;
    public ChatAdapter(Context context1, List list, String s, String s1)
    {
        context = context1;
        items = list;
        inflater = LayoutInflater.from(context1);
        leftHeadUrl = s;
        rightHeadUrl = s1;
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        builder.resetViewBeforeLoading(true).cacheInMemory(true).cacheOnDisk(true);
        builder.bitmapConfig(android.graphics.Bitmap.Config.RGB_565);
        displayOptions = builder.build();
        imageLoader = ImageLoader.getInstance();
        imageLoader.init(ImageLoaderConfiguration.createDefault(((ContextWrapper)context1).getBaseContext()));
    }
    @Override
    public int getCount()
    {
        return items.size();
    }

    @Override
    public Object getItem(int i)
    {
        return items.get(i);
    }

    @Override
    public long getItemId(int i)
    {
        return (long)i;
    }

    @Override
    public int getItemViewType(int i)
    {
        CoachItem item = (CoachItem)items.get(i);
        byte byte0 = 0;
        if(item.getSide() == 1)
            byte0 = 1;
        return byte0;
    }

    @Override
    public int getViewTypeCount()
    {
        return 2;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewgroup)
    {
    	CoachItem item = (CoachItem)items.get(i);
        boolean flag = false;
        if(item.getSide() == 1)
            flag = true;
        ChatViewHolder holder;
    	 String headUrl;
        if(view == null)
        {
            if(flag)
                view = inflater.inflate(R.layout.chatting_item_msg_text_left, null);
            else
                view = inflater.inflate(R.layout.chatting_item_msg_text_right, null);
            holder = new ChatViewHolder();
            holder.avatar = (ImageView)view.findViewById(R.id.userhead);
            holder.image = (ImageView)view.findViewById(R.id.imgcontent);
            holder.content = (TextView)view.findViewById(R.id.chatcontent);
            holder.mine = flag;
            view.setTag(holder);
        } else
        {
            holder = (ChatViewHolder)view.getTag();
        }
        if(flag)
            headUrl = rightHeadUrl;
        else
            headUrl = leftHeadUrl;
        imageLoader.displayImage(headUrl, holder.avatar, displayOptions, new ChatImageErrorListener(this));
        if(item.getBitmap() != null)
        {
            holder.image.setImageBitmap(item.getBitmap());
            holder.image.setVisibility(View.VISIBLE);
            String previewImageUrl = item.getPictureUrl();
            if(previewImageUrl == null)
                previewImageUrl = item.getVideoUrl();
            holder.image.setOnClickListener(new ImagePreviewClickListener(this, previewImageUrl));
        }else if(item.getFilePath() != null && !item.getFilePath().equals("null"))
        {
            holder.image.setVisibility(View.VISIBLE);
            String smallImage = item.getVideoUrl();
            holder.image.setOnClickListener(new ImagePreviewClickListener(this, smallImage));
            imageLoader.displayImage(item.getFilePath(), holder.image, displayOptions, new ChatImageFallbackListener(this));
        } else
        if(item.getThumbUrl() != null && !item.getThumbUrl().equals("null"))
        {
            Bitmap bitmapSelect = ImageUtil.scaleBitmap(ImageUtil.getBitmapFromUri(context.getContentResolver(), Uri.parse(item.getThumbUrl())),300,300);
            item.setBitmap(bitmapSelect);
            holder.image.setImageBitmap(bitmapSelect);
            holder.image.setVisibility(View.VISIBLE);
            String bigImage = item.getPictureUrl();
            holder.image.setOnClickListener(new ImagePreviewClickListener(this, bigImage));
        } else
        {
            holder.image.setVisibility(View.GONE);
        }
        if(item.getImageUrl() != null && item.getImageUrl().length() > 0 && !item.getImageUrl().equals("null"))
        {
            holder.content.setText(item.getImageUrl());
            holder.content.setVisibility(View.VISIBLE);
        } else
        {
            holder.content.setVisibility(View.GONE);
        }
        return view;
    }
}
