/*
 * Turns ApkDownloadTask's messages into UI work. Message 1 copies the checker's progress field
 * into its progress dialog, 2 hands off to installApk, and 3 closes that dialog and shows the
 * failure prompt.
 */
package com.example.youti_jiaolian.update;

import android.os.Handler;
import android.os.Message;

final class UpdateHandler extends Handler {

	final UpdateChecker owner;

	UpdateHandler(UpdateChecker checker) {
		owner = checker;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			owner.progressDialog.setProgress(owner.progress);
			break;

		case 2:
			UpdateChecker.installApk(owner);
			break;

		case 3:
			owner.progressDialog.dismiss();
			owner.showUpdateFailure();
			break;
		}
	}
}
