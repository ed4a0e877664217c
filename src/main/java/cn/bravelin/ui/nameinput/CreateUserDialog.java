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
		final EditText addJugEditText = new EditText(AssetCache.activity);
		addJugEditText.setTextSize(20.0f);
		addJugEditText.setText("");
		
		addJugEditText.setGravity(Gravity.CENTER_HORIZONTAL);
		addJugEditText.setInputType(InputType.TYPE_TEXT_VARIATION_PERSON_NAME);
		addJugEditText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(5) }); 
		
		builder.setView(addJugEditText);

		builder.setCancelable(false);
		
		String randomName = NameGenerator.randomName();
		addJugEditText.setText(randomName);
		Selection.setSelection(addJugEditText.getText(), randomName.length());
		builder.setNeutralButton("随机名字",
				new RandomNameCreateListener(this, addJugEditText));

		// Confirm key.
		builder.setPositiveButton("确定",
				new ConfirmCreateListener(this, addJugEditText));

		// Create dialog.
		AlertDialog dialog = builder.create();

		// Set focusing listener.
		dialog.setOnShowListener(new CreateFocusListener(this, addJugEditText));

		// Show dialog.
		dialog.show();
	}
}
