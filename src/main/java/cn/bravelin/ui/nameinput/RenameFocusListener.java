/*
 * Requests focus for the rename dialog's text field when the dialog appears, so typing goes
 * straight into the prefilled name.
 */
package cn.bravelin.ui.nameinput;

import android.content.DialogInterface;
import android.widget.EditText;

class RenameFocusListener implements DialogInterface.OnShowListener {
	final RenameUserDialog owner;
	final EditText input;
	
	RenameFocusListener(RenameUserDialog owner, EditText input) {
		this.owner = owner;
		this.input = input;
	}

	@Override
	public void onShow(DialogInterface dialog) {
		input.requestFocus();
	}
};
