package com.example.youti_jiaolian.order.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.b.a.b.d_2;
import com.b.a.b.e_2;
import com.b.a.b.f_2;
import com.b.a.b.h;
import com.example.youti_jiaolian.R;
import com.example.youti_jiaolian.my_activity.MyActivity;

public class OrderEvaluationActivity extends MyActivity {
    private ImageView avatarView;
    private f_2 imageLoader;
    private EditText commentEdit;
    private d_2 imageOptions;
    private RatingBar infoRating;
    private RatingBar attitudeRating;
    private RatingBar goldRating;
    private TextView nameView;

    @Override
    protected void onCreate(Bundle bundle) {
        super.initPage(bundle, "OrderEvaluationActivity");
        setContentView(R.layout.order_evaluation_activity);
        imageOptions = (new e_2()).a().b().c().a(Bitmap.Config.RGB_565).e();
        imageLoader = f_2.a();
        imageLoader.a(h.a(getBaseContext()));
        avatarView = findViewById(R.id.image_id);
        nameView = findViewById(R.id.name);
        attitudeRating = findViewById(R.id.atti_rating);
        goldRating = findViewById(R.id.gold_rating);
        infoRating = findViewById(R.id.info_rating);
        commentEdit = findViewById(R.id.edit);
        commentEdit.setEnabled(false);
        Intent intent = getIntent();
        nameView.setText(intent.getStringExtra("uname"));
        commentEdit.setText(intent.getStringExtra("comment"));
        attitudeRating.setRating(intent.getFloatExtra("td", 0.0F));
        goldRating.setRating(intent.getFloatExtra("zl", 0.0F));
        infoRating.setRating(intent.getFloatExtra("nr", 0.0F));
        String s = intent.getStringExtra("utx");
        imageLoader.a(s, avatarView, imageOptions, new EvaluationImageListener(this));
    }
}
