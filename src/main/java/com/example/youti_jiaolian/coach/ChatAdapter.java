/*
 * Backs a chat list with CoachItem rows, inflating a left layout for received messages (side 1)
 * and a right layout for all others. The constructor builds shared display options and initialises
 * the global ImageLoader. getView then uses both for avatars and remote thumbnails. Each shown
 * image gets an ImagePreviewClickListener, which opens a full-screen dialog kept in the dialog
 * field; PreviewDismissListener later closes that dialog. Failed loads go to
 * ChatImageErrorListener, which toasts through the context field.
 */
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
    /**
     * Raw list read by index. Every element must be a CoachItem, or the casts in getItemViewType
     * and getView throw.
     */
    private List items;
    private String selfHeadUrl;
    private String peerHeadUrl;
    DisplayImageOptions displayOptions;
    ImageLoader imageLoader;
    /**
     * Preview dialog currently open. It is replaced on each image tap and dismissed through
     * PreviewDismissListener.
     */
    Dialog dialog;
    public ChatAdapter(Context context, List list, String selfHeadUrl, String peerHeadUrl)
    {
        this.context = context;
        items = list;
        inflater = LayoutInflater.from(context);
        this.selfHeadUrl = selfHeadUrl;
        this.peerHeadUrl = peerHeadUrl;
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        // Resetting before loading clears a recycled row's old picture while the new one loads.
        // Both caches let rows that scroll back reuse decoded images.
        builder.resetViewBeforeLoading(true).cacheInMemory(true).cacheOnDisk(true);
        builder.bitmapConfig(android.graphics.Bitmap.Config.RGB_565);
        displayOptions = builder.build();
        imageLoader = ImageLoader.getInstance();
        // Initialises the shared loader with the base context, so the passed context must be a
        // ContextWrapper, such as an Activity, or the cast throws.
        imageLoader.init(ImageLoaderConfiguration.createDefault(((ContextWrapper)context).getBaseContext()));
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
        return i;
    }

    @Override
    public int getItemViewType(int i)
    {
        CoachItem item = (CoachItem)items.get(i);
        // Side 1 maps to type 1 and every other side to 0. With a type count of 2, the list only
        // hands getView a recycled view inflated from the same layout, which keeps the cached
        // holder valid.
        return item.getSide() == 1 ? 1 : 0;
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
        boolean received = item.getSide() == 1;
        ChatViewHolder holder;
    	 String headUrl;
        if(view == null)
        {
            if(received)
                view = inflater.inflate(R.layout.chatting_item_msg_text_left, null);
            else
                view = inflater.inflate(R.layout.chatting_item_msg_text_right, null);
            holder = new ChatViewHolder();
            holder.avatar = view.findViewById(R.id.userhead);
            holder.image = view.findViewById(R.id.imgcontent);
            holder.content = view.findViewById(R.id.chatcontent);
            holder.received = received;
            view.setTag(holder);
        } else
        {
            holder = (ChatViewHolder)view.getTag();
        }
        if(received)
            headUrl = peerHeadUrl;
        else
            headUrl = selfHeadUrl;
        // The avatar comes from the adapter-wide URL for the side, not from the item, so all
        // received rows share one head image.
        imageLoader.displayImage(headUrl, holder.avatar, displayOptions, new ChatImageErrorListener(this));
        // Image sources are tried in order: an already decoded bitmap, then a remote thumbnail,
        // then a local content URI. The literal string "null" counts as absent.
        if(item.getBitmap() != null)
        {
            holder.image.setImageBitmap(item.getBitmap());
            holder.image.setVisibility(View.VISIBLE);
            // The preview prefers the local file path and falls back to the remote picture URL.
            String previewImageUrl = item.getPicturePath();
            if(previewImageUrl == null)
                previewImageUrl = item.getPictureUrl();
            holder.image.setOnClickListener(new ImagePreviewClickListener(this, previewImageUrl));
        }else if(item.getThumbUrl() != null && !item.getThumbUrl().equals("null"))
        {
            holder.image.setVisibility(View.VISIBLE);
            holder.image.setOnClickListener(new ImagePreviewClickListener(this, item.getPictureUrl()));
            imageLoader.displayImage(item.getThumbUrl(), holder.image, displayOptions, new ChatImageErrorListener(this));
        } else
        if(item.getPictureUri() != null && !item.getPictureUri().equals("null"))
        {
            // The URI is decoded and scaled to 300 by 300, then stored on the item, so the next
            // bind of this row takes the first branch without decoding again.
            Bitmap bitmapSelect = ImageUtil.scaleBitmap(ImageUtil.getBitmapFromUri(context.getContentResolver(), Uri.parse(item.getPictureUri())),300,300);
            item.setBitmap(bitmapSelect);
            holder.image.setImageBitmap(bitmapSelect);
            holder.image.setVisibility(View.VISIBLE);
            holder.image.setOnClickListener(new ImagePreviewClickListener(this, item.getPicturePath()));
        } else
        {
            // Hiding the image stops a recycled view from keeping the previous row's picture.
            holder.image.setVisibility(View.GONE);
        }
        if(item.getContent() != null && item.getContent().length() > 0 && !item.getContent().equals("null"))
        {
            holder.content.setText(item.getContent());
            holder.content.setVisibility(View.VISIBLE);
        } else
        {
            holder.content.setVisibility(View.GONE);
        }
        return view;
    }
}
