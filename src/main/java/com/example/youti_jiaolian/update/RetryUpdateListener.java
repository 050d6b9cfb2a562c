/*
 * Dialog button handler that dismisses the dialog before calling the checker's retryUpdate, so a
 * retry starts with the prompt closed.
 */
package com.example.youti_jiaolian.update;

import android.content.DialogInterface;

final class RetryUpdateListener
	implements android.content.DialogInterface.OnClickListener {

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		owner.retryUpdate();
	}

	final UpdateChecker owner;

	RetryUpdateListener(UpdateChecker checker) {
		owner = checker;
	}
}
