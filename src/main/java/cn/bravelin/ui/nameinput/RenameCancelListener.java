/*
 * Closes the rename dialog without renaming. It sets mShowing back to true so the dialog can
 * close, and clears NameDialogs.dialogShowing so a later request can open a new dialog.
 */
package cn.bravelin.ui.nameinput;

import android.content.DialogInterface;

import org.andengine.util.debug.Debug;

import java.lang.reflect.Field;

class RenameCancelListener implements DialogInterface.OnClickListener {
	final RenameUserDialog owner;
	
	RenameCancelListener(RenameUserDialog owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		Debug.g("click");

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
