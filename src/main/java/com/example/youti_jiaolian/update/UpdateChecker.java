package com.example.youti_jiaolian.update;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.example.util.HttpUtil;
import com.example.youti_jiaolian.YoutiApplication;
import com.loopj.android.http.RequestParams;

import java.io.File;

/**
 * Asks the server for a new version, downloads the apk it names with a progress dialog and hands
 * it to the installer. A failed check offers a retry.
 */
public class UpdateChecker {

	Activity context;
	String downloadUrl = "";
	int progress;
	UpdateHandler handler;
	boolean cancelled = false;
	ProgressDialog progressDialog;
	/**
	 * True when the user asked for the check; an automatic check (first run) offers "exit" on failure.
	 */
	private Boolean manual = Boolean.valueOf(false);

	public UpdateChecker(Activity activity) {
		context = activity;
		handler = new UpdateHandler(this);
	}

	public final void checkUpdate(Boolean manual) {
		this.manual = manual;
		downloadUrl = "";
		RequestParams params = new RequestParams();
		params.put("version", YoutiApplication.getVersion());
		HttpUtil.request("http://api.coachapp.example/app/update", params,
				new UpdateCheckCallback(this));
	}

	final void startDownload() {
		cancelled = false;
		progress = 0;
		progressDialog = new ProgressDialog(context);
		progressDialog.setTitle("正在下载新版本");
		progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		progressDialog.setMax(100);
		progressDialog.setCancelable(false);
		progressDialog.setButton(ProgressDialog.BUTTON_NEGATIVE, "取消",
				new CancelUpdateListener(this));
		progressDialog.show();
		new Thread(new ApkDownloadTask(this)).start();
	}

	final void showUpdateFailure() {
		AlertDialog.Builder builder = new AlertDialog.Builder(context)
				.setTitle("版本更新")
				.setMessage("获取新版本失败")
				.setPositiveButton("重试", new RetryUpdateListener(this));
		if (manual.booleanValue())
			builder.setNegativeButton("取消", new DismissDialogListener(this));
		else
			builder.setNegativeButton("退出", new ExitAppListener(this));
		builder.show();
	}

	final void cancelUpdate() {
		cancelled = true;
	}

	final void retryUpdate() {
		checkUpdate(manual);
	}

	static void installApk(UpdateChecker checker) {
		if (checker.progressDialog != null)
			checker.progressDialog.dismiss();
		File apk = new File(Environment.getExternalStorageDirectory(), "updateyoti/UpdateYotiRelease.apk");
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(apk),
				"application/vnd.android.package-archive");
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		checker.context.startActivity(intent);
	}
}
