/*
 * Editor for writing a new post, or a post based on an existing card passed as an extra; guests
 * are redirected to Login. For a new post, an add tile opens the system image picker, and each
 * picked image becomes a checked tile whose URI goes into imagePaths, up to nine. With a source
 * card, the text is prefilled and the card's photo URLs become photoUrls, shown as unchecked
 * tiles. sendCard posts the user fields, text, the joined photoUrls and, when editing, the postid,
 * and SendCardResponseHandler receives the reply while the waiting dialog frames the send.
 */
package com.example.youti_jiaolian.community.ui;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.example.util.HttpUtil;
import com.example.util.ToastUtil;
import com.example.youti_jiaolian.R;
import com.example.youti_jiaolian.YoutiApplication;
import com.example.youti_jiaolian.community.CardEntity;
import com.example.youti_jiaolian.my_activity.MyActivity;
import com.example.youti_jiaolian.user.ui.Login;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import edu.hust.ui.base.LineBreakGroup;

import java.util.ArrayList;
import java.util.List;

public class CommunitySendCardActivity extends MyActivity
{
  static int pendingUploads;
  EditText contentEdit;
  private DisplayImageOptions displayOptions;
  LineBreakGroup imageGroup;
  /**
   * Stays null until onCreate passes the login check, and pickImage and onActivityResult rely on
   * it being set.
   */
  List<String> imagePaths = null;
  ImageLoader imageLoader;
  /**
   * Becomes true whenever the intent carries any extras, which is also when sourceCard is read.
   */
  Boolean isEditing = false;
  /**
   * Holds the URLs sent with the post, and is replaced by the source card's own list when a card
   * is given.
   */
  List<String> photoUrls = new ArrayList<>();
  CardEntity sourceCard;
  private OwnCardTitleBar titleBar;
  Dialog waitingDialog;

  static void showWaiting(CommunitySendCardActivity activity)
  {
    activity.waitingDialog.show();
  }

  /** Shows the wait; a new post's pictures are uploaded anew on each send, so the last send's URLs go. */
  final void prepareSend()
  {
    showWaiting(this);
    if (this.sourceCard == null)
      this.photoUrls.clear();
  }

  private void addImageView(String uri, Boolean checked)
  {
    // Each tile is a new CommunityBitmapCheckbox, so each one also reinitialises the shared image
    // loader.
    CommunityBitmapCheckbox checkbox = new CommunityBitmapCheckbox(this);
    checkbox.loadImage(uri);
    // Both branches hide the overlay; checked only decides whether the check icon, which carries
    // the remove listener, is shown.
    if (checked)
    {
      checkbox.setCheckVisible(true);
      checkbox.setGlobalVisible(false);
    }
    else
    {
      checkbox.setCheckVisible(false);
      checkbox.setGlobalVisible(false);
    }
    checkbox.setOnClickListener(new ImageRemoveListener(this, checkbox, uri));
    // Tiles go in before the last child, which for a new post is the add tile, so it stays at the
    // end. With two pictures plus the add tile (3 children) the next tile goes at index 2. With no
    // children the index is -1, which ViewGroup treats as append.
    this.imageGroup.addView(checkbox, this.imageGroup.getChildCount() - 1);
  }

  final void dismissWaiting()
  {
    // Tolerates a dialog that was never created, which happens when onCreate took the login
    // branch.
    if (this.waitingDialog != null)
      this.waitingDialog.dismiss();
  }

  private void fillFromCard()
  {
    if (this.sourceCard == null)
      return;
    // Prefills the text as //title:body; for example, title Run and body 5km give //Run:5km.
    this.contentEdit.setText("//" + this.sourceCard.getTitle() + ":" + this.sourceCard.getBody());
    List<String> photos = this.sourceCard.getPhotos();
    if (photos == null)
      return;
    // photoUrls now points at the card's own list, so later changes to photoUrls also change that
    // list.
    this.photoUrls = photos;
    for (String photo : photos)
      addImageView(photo, false);
  }

  static void sendCard(CommunitySendCardActivity activity)
  {
    // An empty editor shows a toast and dismisses the waiting dialog instead of sending anything.
    if (activity.contentEdit.getText().toString() != null && activity.contentEdit.getText().toString().length() != 0)
    {
      RequestParams params = new RequestParams();
      params.put("token", ((YoutiApplication)activity.getApplication()).prefs.getToken());
      params.put("uid", ((YoutiApplication)activity.getApplication()).prefs.getUid());
      params.put("phone", ((YoutiApplication)activity.getApplication()).prefs.getPhone());
      params.put("text", activity.contentEdit.getText().toString() == null ? "" : activity.contentEdit.getText().toString());
      // photo URLs are sent as one ';'-terminated list
      String photo = "";
      // For example, URLs a and b produce a;b; and an empty photoUrls produces an empty string.
      for (String url : activity.photoUrls)
        photo = photo + url + ";";
      params.put("photo", photo);
      params.put("uname", ((YoutiApplication)activity.getApplication()).prefs.getName());
      // postid is added only in editing mode with a source card, which ties the request to that
      // card's id.
      if (activity.isEditing && activity.sourceCard != null)
        params.put("postid", activity.sourceCard.getId());
      HttpUtil.request("https://api.backend.example/bbs/post", params, new SendCardResponseHandler(activity));
      return;
    }
    ToastUtil.show(activity, "\u60a8\u8fd8\u4ec0\u4e48\u90fd\u6ca1\u6709\u5199~");
    activity.dismissWaiting();
  }

  static void pickImage(CommunitySendCardActivity activity)
  {
    // Nine images is the limit. The count uses imagePaths only, so prefilled source photos are not
    // counted.
    if (activity.imagePaths.size() >= 9)
    {
      ToastUtil.show(activity, "\u6700\u591a\u53ef\u4ee5\u4e0a\u4f209\u5f20\u56fe\u7247\uff01");
    }
    else
    {
      Intent intent = new Intent();
      intent.setType("image/*");
      intent.setAction(Intent.ACTION_GET_CONTENT);
      // Request code 1002 is matched again in onActivityResult.
      activity.startActivityForResult(Intent.createChooser(intent, "\u9009\u62e9\u56fe\u7247"), 1002);
    }
  }

  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    // Cancelled picks and other request codes are ignored, and a null URI adds nothing.
    if (resultCode == RESULT_OK)
    {
      switch (requestCode)
      {
      case 1002:
        Uri uri = data.getData();
        if (uri != null)
        {
          addImageView(uri.toString(), true);
          // Picked URIs go into imagePaths only, not into photoUrls, so the nine-image limit
          // counts them here.
          this.imagePaths.add(uri.toString());
        }
        break;
      default:
        break;
      }
    }
  }

  protected void onCreate(Bundle savedInstanceState)
  {
    super.initPage(savedInstanceState, "CommunitySendCardActivity");
    setContentView(R.layout.community_send_card_activity);
    if (!((YoutiApplication)getApplication()).prefs.isLogin())
    {
      startActivity(new Intent(this, Login.class));
      // finish only schedules closing, so the else branch keeps the rest of the setup from running
      // for a guest.
      finish();
    }
    else
    {
      if (getIntent().getExtras() != null)
      {
        this.isEditing = true;
        // Any extras at all switch on editing mode, and the card is read from extra_target_entity.
        this.sourceCard = ((CardEntity)getIntent().getExtras().getParcelable("extra_target_entity"));
      }
      this.titleBar = findViewById(R.id.titlebar);
      this.imageGroup = findViewById(R.id.image_group);
      this.contentEdit = findViewById(R.id.edit);
      this.waitingDialog = new Dialog(this, R.style.MyDialogStyleTop2);
      View waitingView = getLayoutInflater().inflate(R.layout.dialog_waiting, null);
      this.waitingDialog.setContentView(waitingView);
      this.imagePaths = new ArrayList<>();
      this.titleBar.showSendButton();
      this.titleBar.setSendClickListener(new SendCardClickListener(this));
      this.displayOptions = new DisplayImageOptions.Builder().resetViewBeforeLoading(true).cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();
      this.imageLoader = ImageLoader.getInstance();
      this.imageLoader.init(ImageLoaderConfiguration.createDefault(getBaseContext()));
      // The add tile exists only for a new post, and a source card with no photos hides the
      // picture area entirely.
      if (this.sourceCard == null)
      {
        CommunityBitmapCheckbox addCheckbox = new CommunityBitmapCheckbox(this);
        addCheckbox.setIconDrawable(getResources().getDrawable(R.drawable.community_add));
        addCheckbox.setCheckVisible(false);
        addCheckbox.setGlobalVisible(true);
        addCheckbox.setGlobalOnClickListener(new SendCardActionListener(this));
        this.imageGroup.addView(addCheckbox);
      }
      else if ((this.sourceCard.getPhotos() == null) || (this.sourceCard.getPhotos().size() == 0))
      {
        findViewById(R.id.image_layout).setVisibility(View.GONE);
      }
      // For a new post fillFromCard returns at once, so only the add tile is shown.
      fillFromCard();
    }
  }
}
