/*
 * Editor for one course text. onResume fills the field from the intent only on the first resume.
 * An empty incoming value shows a hint chosen by the "type" extra instead, 4 for the advantage
 * text and 5 for the service process. saveAndClose returns the current text.
 */
package com.example.youti_jiaolian.course.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.youti_jiaolian.R;
import com.example.youti_jiaolian.my_activity.MyActivity;

/**
 * Edits one course text and returns it under "value" with RESULT_OK.
 */
public class CourseInfoEditTextActivity extends MyActivity
{
  EditText contentEdit;
  private ImageView clearBtn;
  TextView countView;
  private CourseInfoEditTitleBar titleBar;
  /**
   * Stays null until the first onResume, so it also marks whether the field has already been
   * filled.
   */
  private Intent intent;

  protected final void saveAndClose()
  {
    Intent data = new Intent();
    // The text is returned even when it is empty, and the caller stores it as it is.
    data.putExtra("value", contentEdit.getText().toString());
    setResult(RESULT_OK, data);
    finish();
  }

  protected void onCreate(Bundle savedInstanceState)
  {
    super.initPage(savedInstanceState, "CourseInfoEditTextActivity");
    setContentView(R.layout.course_info_edittext_activity);
    this.contentEdit = findViewById(R.id.edittext);
    this.clearBtn = findViewById(R.id.fork);
    this.countView = findViewById(R.id.count);
    this.titleBar = findViewById(R.id.titlebar);
    this.titleBar.setSaveClickListener(new CourseEditSaveClickListener(this));
    this.clearBtn.setOnClickListener(new CourseEditClearClickListener(this));
    this.contentEdit.addTextChangedListener(new CourseEditTextWatcher(this));
  }

  /**
   * Fills the text from the intent on the first resume only, so edits survive a return to the
   * foreground.
   */
  public void onResume() {
    super.onResume();
    if (this.intent != null) {
      return;
    }
    this.intent = getIntent();
    if (this.intent.hasExtra("value")) {
      String value = this.intent.getStringExtra("value");
      // A null or empty value leaves the field empty. Only types 4 and 5 set a hint; any other
      // type shows none.
      if ((value == null) || (value.length() == 0)) {
    	if (this.intent.hasExtra("type")) {
    	  if(this.intent.getIntExtra("type", 0) == 4){
    		  this.contentEdit.setHint(R.string.course_info_personal_advantage_tmp);
    	  }else if(this.intent.getIntExtra("type", 0) == 5){
    		  this.contentEdit.setHint(R.string.course_info_service_process_tmp);
    	  }
    	}
      }else {
        this.contentEdit.setText(value);
      }
    }
    
  }
}
