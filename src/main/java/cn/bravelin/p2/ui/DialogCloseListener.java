/*
 * Positive-button handler for TextNotifier's queued message dialogs: it clears the showing flag,
 * then asks TextNotifier to post the next dialog.
 */
package cn.bravelin.p2.ui;

import android.content.DialogInterface;

class DialogCloseListener implements DialogInterface.OnClickListener {

	final MessageDialogTask owner;

	DialogCloseListener(MessageDialogTask owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Cleared first because showNextDialog does nothing while dialogShowing is true.
		TextNotifier.dialogShowing = false;
		TextNotifier.showNextDialog();
	}
}
