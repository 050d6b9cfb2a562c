/*
 * Detail screen for one post, received as a CardEntity extra. It shows the poster's head image,
 * title, time, body and photo row, then requests the post's comments from the server by post id.
 * Tapping the information button (when logged in) opens the shared edit bar in comment mode 0, and
 * tapping a commenter view opens it in reply mode 1. The send listener reads replyMode, replyTo
 * and replyToUid, and resetReplyState returns to comment mode afterwards. Static helpers let
 * listener and handler classes scroll to the bottom and reveal the comment area.
 */
package com.example.youti_jiaolian.community.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.example.util.HttpUtil;
import com.example.youti_jiaolian.R;
import com.example.youti_jiaolian.YoutiApplication;
import com.example.youti_jiaolian.community.CardEntity;
import com.example.youti_jiaolian.my_activity.MyActivity;
import com.example.youti_jiaolian.user.ui.Login;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import edu.hust.ui.base.LineBreakGroup;

import java.util.List;

public class CommunityDiscussActivity extends MyActivity
  implements View.OnClickListener
{
  private OwnCardTitleBar titleBar;
  private LinearLayout forwardButton;
  private LinearLayout infoButton;
  ScrollView scrollView;
  private ImageView headImageView;
  private TextView titleNameView;
  private TextView timeView;
  private ImageView deleteView;
  private TextView bodyView;
  private LinearLayout lineGroup;
  private LineBreakGroup imageGroups;
  TextView discussCountView;
  LinearLayout discussLayout;
  int commentCount;
  LinearLayout editLayout;
  EditText sendEdit;
  private Button sendButton;
  CardEntity card;
  LayoutInflater inflater;
  int replyToUid;
  DisplayImageOptions displayOptions;
  ImageLoader imageLoader;
  Dialog dialog;
  String replyTo;
  int replyMode = 0;

  static void postDiscussUpdate(CommunityDiscussActivity activity)
  {
    // ScrollToBottomTask is posted to a Handler on the calling thread's looper, so it runs on a
    // later loop turn rather than inline.
    new Handler().post(new ScrollToBottomTask(activity));
  }

  static void showCommentList(CommunityDiscussActivity activity)
  {
    // Makes the view with id middle visible. Being static, it can be called from the helper
    // classes that handle comment responses.
    activity.findViewById(R.id.middle).setVisibility(View.VISIBLE);
  }

  // no comments: nothing more to show than the count "评论：0" the caller sets
  static void showNoComments()
  {
  }

  // after a send the next message is a plain comment again
  static void resetReplyState(CommunityDiscussActivity activity)
  {
    activity.replyMode = 0;
    activity.replyTo = null;
    activity.replyToUid = 0;
    // A uid of zero and a null name mean there is no reply target, and the hint goes back to the
    // comment prompt resource.
    activity.sendEdit.setHint(R.string.community_comment_hint);
  }

  /**
   * Fills the header views from card, then builds one thumbnail per photo, and only then fires the
   * comment request. The photo row is hidden first and shown again only when the list has at least
   * one entry.
   */
  private void fillFromCard()
  {
    this.imageLoader.displayImage(this.card.getHeadImage(), this.headImageView, this.displayOptions, new SimpleImageLoadingListener());
    this.titleNameView.setText(this.card.getTitle());
    this.timeView.setText(this.card.getTime());
    this.bodyView.setText(this.card.getBody());
    this.lineGroup.setVisibility(View.GONE);
    List<String> photos = this.card.getPhotos();
    // Removes thumbnails from an earlier fill so that repeated calls do not stack duplicates.
    this.imageGroups.removeAllViews();
    if ((photos != null) && (photos.size() > 0))
    {
      this.lineGroup.setVisibility(View.VISIBLE);
      for (int i = 0; i < photos.size(); i++)
      {
        String photo = (String)photos.get(i);
        View itemView = this.inflater.inflate(R.layout.coach_home_page_info_img, null);
        ImageView imageView = itemView.findViewById(R.id.imageV);
        this.imageLoader.displayImage(photo, imageView, this.displayOptions, new DiscussImageLoadListener(this));
        // Each thumbnail's listener gets its index and the whole list, so it knows which photo was
        // tapped; for example, the third photo passes i = 2.
        itemView.setOnClickListener(new DiscussImageClickListener(this, i, imageView, photos));
        this.imageGroups.addView(itemView);
      }
    }
    // The delete icon is always hidden on this screen.
    this.deleteView.setVisibility(View.GONE);
    RequestParams params = new RequestParams();
    params.put("postid", this.card.getId());
    // The comments are fetched by post id, and CommentsLoadHandler receives the response.
    HttpUtil.request("http://api.backend.example/bbs/info", params, new CommentsLoadHandler(this));
  }

  public void onClick(View view)
  {
    // The information button starts a new top-level comment, and any other view routed here is
    // treated as a reply target.
    if (view.getId() == R.id.btn_information)
    {
      // A guest is sent to Login and this screen closes, so the edit bar never opens for them.
      if (!((YoutiApplication)getApplication()).prefs.isLogin())
      {
        startActivity(new Intent(this, Login.class));
        finish();
        return;
      }
      this.replyMode = 0;
    }
    else
    {
      this.replyMode = 1;
      // A reply target must carry the name as its default tag and an Integer uid under the
      // feedback key, or the casts below throw.
      this.replyTo = ((String)view.getTag());
      this.sendEdit.setHint("回复 " + this.replyTo + ":");
      this.replyToUid = (Integer)view.getTag(R.id.feedback);
    }
    this.editLayout.setVisibility(View.VISIBLE);
    this.sendEdit.setText("");
    this.sendEdit.setFocusableInTouchMode(true);
    this.sendEdit.requestFocus();
    ((InputMethodManager)this.sendEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(this.sendEdit, 0);
    // The bottom button row is hidden while the edit bar is open.
    findViewById(R.id.btn_bottom_layout).setVisibility(View.GONE);
  }

  protected void onCreate(Bundle savedInstanceState)
  {
    super.initPage(savedInstanceState, "CommunityDiscussActivity");
    setContentView(R.layout.community_discuss_activity);
    this.inflater = LayoutInflater.from(this);
    // The extras and the card must be present, because the card drives the title bar, the header
    // views and the comment request.
    this.card = ((CardEntity)getIntent().getExtras().getParcelable("extra_target_entity"));
    this.titleBar = findViewById(R.id.titlebar);
    this.scrollView = findViewById(R.id.scrollview);
    this.headImageView = findViewById(R.id.image_head);
    this.titleNameView = findViewById(R.id.title_name);
    this.timeView = findViewById(R.id.time);
    this.deleteView = findViewById(R.id.delete);
    this.bodyView = findViewById(R.id.main_body);
    this.lineGroup = findViewById(R.id.line_group);
    this.imageGroups = findViewById(R.id.image_groups);
    this.discussCountView = findViewById(R.id.discussNum);
    this.discussLayout = findViewById(R.id.discussLayout);
    this.forwardButton = findViewById(R.id.btn_forward);
    this.infoButton = findViewById(R.id.btn_information);
    this.editLayout = findViewById(R.id.edit_layout);
    this.sendEdit = findViewById(R.id.send_edit);
    this.sendButton = findViewById(R.id.send_information);
    this.editLayout.setVisibility(View.GONE);
    this.forwardButton.setOnClickListener(new ShareCardClickListener(this));
    this.infoButton.setOnClickListener(this);
    this.sendButton.setOnClickListener(new DiscussSendClickListener(this));
    this.displayOptions = new DisplayImageOptions.Builder().resetViewBeforeLoading(true).cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();
    this.imageLoader = ImageLoader.getInstance();
    this.imageLoader.init(ImageLoaderConfiguration.createDefault(getBaseContext()));
    // The title bar shows the card's title followed by a fixed suffix.
    this.titleBar.setTitle(this.card.getTitle() + "的帖子");
    // This runs last because fillFromCard immediately uses displayOptions, imageLoader and
    // inflater, which must already be set.
    fillFromCard();
  }
}
