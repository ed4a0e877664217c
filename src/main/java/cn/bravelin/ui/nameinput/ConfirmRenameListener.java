/*
 * Confirm handler of the rename dialog, using the same cleanup and 1-to-5-character check as the
 * create path. Invalid input keeps the dialog open through the mShowing flag; otherwise the dialog
 * closes and NameDialogs.dialogShowing is cleared.
 */
package cn.bravelin.ui.nameinput;

import android.content.DialogInterface;
import android.widget.EditText;

import org.andengine.util.debug.Debug;

import java.lang.reflect.Field;

class ConfirmRenameListener implements DialogInterface.OnClickListener {
	final RenameUserDialog owner;
	final EditText input;
	
	ConfirmRenameListener(RenameUserDialog owner, EditText input) {
		this.owner = owner;
		this.input = input;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		Debug.g("click");
		String newName = input.getText().toString()
				.trim().replace("\n", "");
		if (newName.length() < 1 || newName.length() > 5) {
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

		// An unchanged name skips the callback, so confirming the prefilled original name just
		// closes the dialog.
		if (!newName.equals(owner.originalName))
			owner.callback.rename(newName);
	
		try {
			Field field = dialog.getClass().getSuperclass()
					.getDeclaredField("mShowing");
			field.setAccessible(true);
			field.set(dialog, true);
			NameDialogs.dialogShowing = false;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
