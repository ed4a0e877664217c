/*
 * Builds and shows the create-user dialog. It has a text field limited to five characters and
 * prefilled with a random phrase. The dialog cannot be cancelled, so it is left through the
 * confirm button only. It must run on the UI thread, which is why NameDialogs posts it with
 * runOnUiThread.
 */
package cn.bravelin.p2.util;

import android.app.AlertDialog;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Selection;
import android.view.Gravity;
import android.widget.EditText;

import cn.bravelin.engine.asset.AssetCache;

final class CreateUserDialog implements Runnable {
   @Override
   public void run() {
      AlertDialog.Builder alert = new AlertDialog.Builder(AssetCache.activity);
      alert.setTitle("创建用户");
      alert.setMessage("请输入用户名，最多五个字符");
      // The field is passed to every listener, which all read or rewrite the same EditText.
      final EditText input = new EditText(AssetCache.activity);
      input.setTextSize(20.0F);
      input.setText("");
      input.setGravity(Gravity.CENTER_HORIZONTAL);
      input.setInputType(InputType.TYPE_TEXT_VARIATION_PERSON_NAME);
      // The filter caps typed input at five characters, which matches the upper bound that the
      // confirm listener checks.
      input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});
      alert.setView(input);
      alert.setCancelable(false);
      String rand = PhraseRandomizer.randomPhrase();
      input.setText(rand);
      // The cursor is placed after the prefilled phrase so typing continues from its end.
      Selection.setSelection(input.getText(), rand.length());
      // The neutral button fills in a new random name while the dialog stays open.
      alert.setNeutralButton("随机名字", new CreateUserRandomListener(this, input));
      alert.setPositiveButton("确定", new CreateUserConfirmListener(this, input));
      AlertDialog dialog = alert.create();
      // The show listener gives the field focus once the dialog is on screen.
      dialog.setOnShowListener(new CreateUserShowListener(this, input));
      dialog.show();
   }
}
