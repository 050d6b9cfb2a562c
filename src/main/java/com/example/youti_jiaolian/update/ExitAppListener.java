package com.example.youti_jiaolian.update;

import android.app.Activity;
import android.content.DialogInterface;

import com.example.youti_jiaolian.YoutiApplication;

final class ExitAppListener implements DialogInterface.OnClickListener {
	final UpdateChecker owner;

	ExitAppListener(UpdateChecker updatechecker) {
		owner = updatechecker;
	}

	@Override
	public final void onClick(DialogInterface dialoginterface, int i) {
		YoutiApplication application = (YoutiApplication) ((Activity) owner.context)
				.getApplication();
		application.firstRun = false;
		dialoginterface.dismiss();
	}
}
