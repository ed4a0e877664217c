/*
 * Gives keyboard focus to the create dialog's text field once the dialog is shown, so typing goes
 * into it without tapping it first.
 */
package cn.bravelin.ui.nameinput;

import android.content.DialogInterface;
import android.widget.EditText;

class CreateFocusListener implements DialogInterface.OnShowListener {
	final CreateUserDialog owner;
	final EditText input;

	CreateFocusListener(CreateUserDialog owner, EditText input) {
		this.owner = owner;
		this.input = input;
	}

	public void onShow(final DialogInterface dialog) {
		input.requestFocus();
	}
};
