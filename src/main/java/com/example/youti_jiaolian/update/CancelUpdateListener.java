package com.example.youti_jiaolian.update;

import android.content.DialogInterface;

final class CancelUpdateListener
	implements android.content.DialogInterface.OnClickListener {

	@Override
	public final void onClick(DialogInterface dialoginterface, int i) {
		dialoginterface.dismiss();
		owner.cancelUpdate();
	}

	final UpdateChecker owner;

	CancelUpdateListener(UpdateChecker updatechecker) {
		owner = updatechecker;
	}
}
