/*
 * Dialog button handler that dismisses the dialog and then calls the checker's cancelUpdate, so
 * the dialog is gone before cancellation runs.
 */
package com.example.youti_jiaolian.update;

import android.content.DialogInterface;

final class CancelUpdateListener
	implements android.content.DialogInterface.OnClickListener {

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		owner.cancelUpdate();
	}

	final UpdateChecker owner;

	CancelUpdateListener(UpdateChecker checker) {
		owner = checker;
	}
}
