/*
 * Full-window dialog for entering an hourly course price. It is prefilled from an int "value"
 * extra, and on confirm it returns the typed text as a string "value" with RESULT_OK. Cancel
 * closes it with no result, so the caller sees RESULT_CANCELED.
 */
package com.example.youti_jiaolian.course.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.example.util.ToastUtil;
import com.example.youti_jiaolian.R;
import com.example.youti_jiaolian.my_activity.MyActivity;

public class CoachListDialogSelectPrice extends MyActivity
  implements View.OnClickListener
{
  EditText priceEdit;
  private TextView cancelBtn;
  private TextView confirmBtn;

  @Override
public void onClick(View v) {
    switch (v.getId()) {
	case R.id.coach_search_price_yes_btn:
	    // An empty price or zero is rejected with a prompt, and the dialog stays open.
	    if (this.priceEdit.getText().length() == 0 || Integer.parseInt(this.priceEdit.getText().toString()) == 0) {
	      ToastUtil.show(this, "请输入课程价格");
	      break;
	    }
	    Intent data = new Intent();
	    // The price goes back as a string, and CourseInfoActivity parses it into an int.
	    data.putExtra("value", this.priceEdit.getText().toString());

	    setResult(RESULT_OK, data);
	    finish();
	    break;
	case R.id.coach_search_price_cancle_btn:
	      // No setResult call is made here, so the caller's onActivityResult gets RESULT_CANCELED
	      // and changes nothing.
	      finish();
	    break;
	default:
	    break;
    }
  }

  public void onCreate(Bundle savedInstanceState)
  {
    super.initPage(savedInstanceState, "CoachListDialogSelectPrice");
    setContentView(R.layout.coach_search_price);

    getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    Intent intent = getIntent();
    // Without the extra the field shows "0", which confirm rejects until the user enters a price.
    int price = 0;
    if (intent.hasExtra("value"))
      price = intent.getIntExtra("value", 0);

    this.cancelBtn = findViewById(R.id.coach_search_price_cancle_btn);
    this.cancelBtn.setOnClickListener(this);
    this.confirmBtn = findViewById(R.id.coach_search_price_yes_btn);
    this.confirmBtn.setOnClickListener(this);
    this.priceEdit = findViewById(R.id.coach_search_price_count);
    // The int is turned into text by concatenation, so for example 120 is shown as "120".
    this.priceEdit.setText("" + price);
    this.priceEdit.addTextChangedListener(new PriceTextWatcher(this));
  }
}
