/*
 * Neutral-button handler of the rename dialog, matching the create version. It fills the field
 * with a fresh random name, moves the cursor to its end, and clears mShowing so the dialog stays
 * open for further picks or a confirm.
 */
package cn.bravelin.ui.nameinput;

import android.content.DialogInterface;
import android.text.Selection;
import android.widget.EditText;

import cn.bravelin.utils.NameGenerator;

import java.lang.reflect.Field;

class RandomNameRenameListener implements DialogInterface.OnClickListener {
	final RenameUserDialog owner;
	final EditText input;
	
	RandomNameRenameListener(RenameUserDialog owner, EditText input) {
		this.owner = owner;
		this.input = input;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		String randomName = NameGenerator.randomName();
		input.setText(randomName);
		Selection.setSelection(input.getText(), randomName.length());

		// Keep the dialog open after the button press
		try {
			Field field = dialog.getClass().getSuperclass()
					.getDeclaredField("mShowing");
			field.setAccessible(true);
			field.set(dialog, false);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
