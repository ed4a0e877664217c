/*
 * Builds and shows the create-user dialog on the UI thread. It has a centered text field capped at
 * five characters and prefilled with a random name, plus a random-name button and a confirm button
 * whose listeners share that field.
 */
package cn.bravelin.ui.nameinput;

import android.app.AlertDialog;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Selection;
import android.view.Gravity;
import android.widget.EditText;

import cn.bravelin.engine.asset.AssetCache;
import cn.bravelin.utils.NameGenerator;

final class CreateUserDialog implements Runnable {
	@Override
	public void run() {
		AlertDialog.Builder builder = new AlertDialog.Builder(
				AssetCache.activity);
		builder.setTitle("创建用户");
		builder.setMessage("请输入用户名，最多五个字符");

		// Create an edit view.
		final EditText createUserEditText = new EditText(AssetCache.activity);
		createUserEditText.setTextSize(20.0f);
		createUserEditText.setText("");
		
		createUserEditText.setGravity(Gravity.CENTER_HORIZONTAL);
		createUserEditText.setInputType(InputType.TYPE_TEXT_VARIATION_PERSON_NAME);
		createUserEditText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(5) }); 
		
		builder.setView(createUserEditText);

		// The dialog is not cancelable, so the back key cannot dismiss it; it closes through the
		// confirm listener, which is where NameDialogs.dialogShowing is cleared.
		builder.setCancelable(false);
		
		String randomName = NameGenerator.randomName();
		createUserEditText.setText(randomName);
		// The cursor goes after the prefilled name, so the user can keep typing or delete from the
		// end.
		Selection.setSelection(createUserEditText.getText(), randomName.length());
		builder.setNeutralButton("随机名字",
				new RandomNameCreateListener(this, createUserEditText));

		// Confirm key.
		builder.setPositiveButton("确定",
				new ConfirmCreateListener(this, createUserEditText));

		// Create dialog.
		AlertDialog dialog = builder.create();

		// Set focusing listener.
		dialog.setOnShowListener(new CreateFocusListener(this, createUserEditText));

		// Show dialog.
		dialog.show();
	}
}
