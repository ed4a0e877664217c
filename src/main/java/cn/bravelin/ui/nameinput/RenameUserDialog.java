/*
 * Builds and shows the rename dialog on the UI thread. The text field is limited to five
 * characters and prefilled with the current name, and three buttons share it: random name, cancel
 * and confirm. The original name and the ChallengeEndPopup callback are kept as fields so
 * ConfirmRenameListener can compare against the name and report a change.
 */
package cn.bravelin.ui.nameinput;

import android.app.AlertDialog;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Selection;
import android.view.Gravity;
import android.widget.EditText;

import cn.bravelin.engine.asset.AssetCache;
import cn.bravelin.p2.ui.challenge.ChallengeEndPopup;

final class RenameUserDialog implements Runnable {
	final String originalName;
	final ChallengeEndPopup callback;
	
	RenameUserDialog(String originalName, ChallengeEndPopup callback) {
		this.originalName = originalName;
		this.callback = callback;
	}
	
	@Override
	public void run() {
		AlertDialog.Builder builder = new AlertDialog.Builder(
				AssetCache.activity);
		builder.setTitle("修改用户名");
		builder.setMessage("请输入新名字，最多五个字符");

		// Create an edit view.
		final EditText renameUserEditText = new EditText(AssetCache.activity);
		renameUserEditText.setTextSize(20.0f);
		renameUserEditText.setText("");
		
		renameUserEditText.setGravity(Gravity.CENTER_HORIZONTAL);
		renameUserEditText.setInputType(InputType.TYPE_TEXT_VARIATION_PERSON_NAME);
		renameUserEditText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(5) }); 
		
		builder.setView(renameUserEditText);

		// Because back presses cannot close the dialog, the cancel and confirm listeners are what
		// clear NameDialogs.dialogShowing for it.
		builder.setCancelable(false);

		// The cursor is placed after the prefilled original name, so editing starts at its end.
		renameUserEditText.setText(originalName);
		Selection.setSelection(renameUserEditText.getText(),
				originalName.length());

		builder.setNeutralButton("随机名字",
				new RandomNameRenameListener(this, renameUserEditText));

		// Cancel key.
		builder.setNegativeButton("取消", new RenameCancelListener(this));
		
		// Confirm key.
		builder.setPositiveButton("确定",
				new ConfirmRenameListener(this, renameUserEditText));

		// Create dialog.
		AlertDialog dialog = builder.create();

		// Focusing renameUserEditText.
		dialog.setOnShowListener(new RenameFocusListener(this, renameUserEditText));

		// Show dialog.
		dialog.show();
	}
}
