/*
 * Dialog button handler that just dismisses the clicked dialog and takes no further action on the
 * update checker.
 */
package com.example.youti_jiaolian.update;

import android.content.DialogInterface;

final class DismissDialogListener
	implements android.content.DialogInterface.OnClickListener {

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

	final UpdateChecker owner;

	DismissDialogListener(UpdateChecker checker) {
		owner = checker;
	}
}
