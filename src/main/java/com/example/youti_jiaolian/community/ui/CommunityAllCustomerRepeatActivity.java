/*
 * Screen that lists customer replies, with an input bar that stays hidden until the user taps a
 * reply target. onCreate wires the list to CustomerRepeatAdapter, hides the edit bar, gives the
 * send button to CommentSendListener and starts LoadCustomerRepeatTask with argument 0. Those
 * helper classes share state with the screen through the package-visible fields items,
 * commentCount, replyMode, replyTarget and sendEdit. The static show and hide helpers let code
 * outside the instance toggle the discussion count view.
 */
package com.example.youti_jiaolian.community.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.example.youti_jiaolian.R;
import com.example.youti_jiaolian.my_activity.MyActivity;

import java.util.ArrayList;
import java.util.List;

public class CommunityAllCustomerRepeatActivity extends MyActivity
  implements View.OnClickListener
{
  CustomerRepeatAdapter adapter;
  TextView discussCountView;
  LinearLayout editLayout;
  private LayoutInflater inflater;
  List items;
  private ListView listView;
  int commentCount;
  int replyMode = 0;
  String replyTarget;
  EditText sendEdit;
  private Button sendButton;

  static void showDiscussCount(CommunityAllCustomerRepeatActivity activity)
  {
    activity.discussCountView.setVisibility(View.VISIBLE);
  }

  static void hideDiscussCount(CommunityAllCustomerRepeatActivity activity)
  {
    activity.discussCountView.setVisibility(View.GONE);
  }

  /**
   * Serves as the click listener for reply targets, and the tapped view's tag must be a String
   * name. The method switches to reply mode 1, sets the hint to that name, clears old text, and
   * focuses the edit box before asking for the soft keyboard.
   */
  public void onClick(View view)
  {
    this.replyMode = 1;
    this.replyTarget = ((String)view.getTag());
    this.sendEdit.setHint("回复 " + this.replyTarget + ":");
    this.editLayout.setVisibility(View.VISIBLE);
    this.sendEdit.setText("");
    this.sendEdit.setFocusableInTouchMode(true);
    this.sendEdit.requestFocus();
    ((InputMethodManager)this.sendEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(this.sendEdit, 0);
  }

  protected void onCreate(Bundle savedInstanceState)
  {
    super.initPage(savedInstanceState, "CommunityAllCustomerRepeatActivity");
    setContentView(R.layout.community_all_customer_repeat_activity);
    this.discussCountView = findViewById(R.id.discussNum);
    this.listView = findViewById(R.id.listview);
    this.items = new ArrayList();
    this.adapter = new CustomerRepeatAdapter(this);
    this.listView.setAdapter(this.adapter);
    this.inflater = LayoutInflater.from(this);
    this.editLayout = findViewById(R.id.edit_layout);
    this.sendEdit = findViewById(R.id.send_edit);
    this.sendButton = findViewById(R.id.send_information);
    // The edit bar starts hidden, and only onClick reveals it.
    this.editLayout.setVisibility(View.GONE);
    this.sendButton.setOnClickListener(new CommentSendListener(this));
    new LoadCustomerRepeatTask(this).execute(0);
  }
}
