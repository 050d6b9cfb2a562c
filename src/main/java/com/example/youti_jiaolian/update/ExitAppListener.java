/*
 * Dialog button handler that clears the application's firstRun flag and then dismisses the dialog.
 * It reaches the application through the checker's context, and the cast requires that application
 * to be a YoutiApplication.
 */
package com.example.youti_jiaolian.update;

import android.content.DialogInterface;

import com.example.youti_jiaolian.YoutiApplication;

final class ExitAppListener implements DialogInterface.OnClickListener {
	final UpdateChecker owner;

	ExitAppListener(UpdateChecker checker) {
		owner = checker;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		YoutiApplication application = (YoutiApplication) owner.context
				.getApplication();
		application.firstRun = false;
		dialog.dismiss();
	}
}
