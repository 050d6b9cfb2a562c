/*
 * Read-only view of an order's evaluation. onCreate reads the name, comment, three ratings and
 * avatar URL from the intent extras that EvaluateClickListener sets, fills the views and starts
 * the avatar load through EvaluationImageListener. No request is made; everything shown comes from
 * the extras.
 */
package com.example.youti_jiaolian.order.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.example.youti_jiaolian.R;
import com.example.youti_jiaolian.my_activity.MyActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class OrderEvaluationActivity extends MyActivity {
    private ImageView avatarView;
    private ImageLoader imageLoader;
    private EditText commentEdit;
    private DisplayImageOptions imageOptions;
    private RatingBar infoRating;
    private RatingBar attitudeRating;
    private RatingBar goldRating;
    private TextView nameView;

    @Override
    protected void onCreate(Bundle bundle) {
        super.initPage(bundle, "OrderEvaluationActivity");
        setContentView(R.layout.order_evaluation_activity);
        imageOptions = (new DisplayImageOptions.Builder()).resetViewBeforeLoading(true).cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();
        imageLoader = ImageLoader.getInstance();
        imageLoader.init(ImageLoaderConfiguration.createDefault(getBaseContext()));
        avatarView = findViewById(R.id.image_id);
        nameView = findViewById(R.id.name);
        attitudeRating = findViewById(R.id.atti_rating);
        goldRating = findViewById(R.id.gold_rating);
        infoRating = findViewById(R.id.info_rating);
        commentEdit = findViewById(R.id.edit);
        // The comment box is disabled so the text is shown but cannot be edited.
        commentEdit.setEnabled(false);
        Intent intent = getIntent();
        // Missing string extras come back null; missing float extras fall back to 0, so the
        // ratings then show no stars.
        nameView.setText(intent.getStringExtra("uname"));
        commentEdit.setText(intent.getStringExtra("comment"));
        // Keys must match EvaluateClickListener: td is attitude, zl is gold and nr is info.
        attitudeRating.setRating(intent.getFloatExtra("td", 0.0F));
        goldRating.setRating(intent.getFloatExtra("zl", 0.0F));
        infoRating.setRating(intent.getFloatExtra("nr", 0.0F));
        String s = intent.getStringExtra("utx");
        // EvaluationImageListener hides the avatar until the bitmap arrives and toasts on failure.
        imageLoader.displayImage(s, avatarView, imageOptions, new EvaluationImageListener(this));
    }
}
