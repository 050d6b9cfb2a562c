/*
 * Dismisses the adapter's current preview dialog when its content is tapped; a dialog must already
 * exist.
 */
package com.example.youti_jiaolian.coach;

import android.view.View;

final class PreviewDismissListener implements android.view.View.OnClickListener
{
	final ChatAdapter owner;

	PreviewDismissListener(ChatAdapter adapter)
	{
		owner = adapter;
	}


	@Override
	public final void onClick(View view)
	{
		owner.dialog.dismiss();
	}
}
