/*
 * Validates the name typed into the create-user dialog and, if it is valid, passes it to
 * DataCenter.createRole. Otherwise it shows an error and keeps the dialog open by setting the
 * dialog's private mShowing flag through reflection.
 */
package cn.bravelin.ui.nameinput;

import android.content.DialogInterface;
import android.widget.EditText;

import org.andengine.util.debug.Debug;

import cn.bravelin.game.model.DataCenter;

import java.lang.reflect.Field;

class ConfirmCreateListener implements DialogInterface.OnClickListener {
	final CreateUserDialog owner;
	final EditText input;

	ConfirmCreateListener(CreateUserDialog owner, EditText input) {
		this.owner = owner;
		this.input = input;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		Debug.g("click");
		String userName = input.getText().toString().trim()
				.replace("\n", "");

		// Newlines are removed after trimming, so "  ab\n" becomes "ab" (length 2, accepted).
		// Blank input trims to length 0 and is rejected.
		if (userName.length() < 1 || userName.length() > 5) {
			input.setError("输入无效");
			
			try {
				Field field = dialog.getClass().getSuperclass()
						.getDeclaredField("mShowing");
				field.setAccessible(true);
				field.set(dialog, false);
			} catch (Exception e) {
				e.printStackTrace();
			}

			return;
		}

		DataCenter.instance.createRole(userName, false);

		try {
			Field field = dialog.getClass().getSuperclass()
					.getDeclaredField("mShowing");
			field.setAccessible(true);
			// Restoring mShowing lets the dialog close normally, and clearing dialogShowing lets
			// NameDialogs open a dialog again.
			field.set(dialog, true);
			NameDialogs.dialogShowing = false;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
