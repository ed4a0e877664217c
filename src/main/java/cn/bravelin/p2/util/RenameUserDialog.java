/*
 * Builds and shows the rename dialog, prefilled with the current name and offering random, cancel
 * and confirm buttons. It keeps the current name and the popup to notify, which the confirm
 * listener reads through its owner reference. It must run on the UI thread; NameDialogs posts it
 * with runOnUiThread.
 */
package cn.bravelin.p2.util;

import android.app.AlertDialog;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Selection;
import android.view.Gravity;
import android.widget.EditText;

import cn.bravelin.engine.asset.AssetCache;
import cn.bravelin.p2.ui.challenge.ChallengeEndPopup;

final class RenameUserDialog implements Runnable {
   /**
    * The confirm listener compares against this to skip rename when the name is unchanged; the
    * dialog also prefills the field with it.
    */
   final String currentName;
   /**
    * This receives rename(name) only when a valid, changed name is confirmed.
    */
   final ChallengeEndPopup callback;

   RenameUserDialog(String currentName, ChallengeEndPopup callback) {
      this.currentName = currentName;
      this.callback = callback;
   }

   @Override
   public void run() {
      AlertDialog.Builder alert = new AlertDialog.Builder(AssetCache.activity);
      alert.setTitle("修改用户名");
      alert.setMessage("请输入新名字，最多五个字符");
      final EditText input = new EditText(AssetCache.activity);
      input.setTextSize(20.0F);
      input.setText("");
      input.setGravity(Gravity.CENTER_HORIZONTAL);
      input.setInputType(InputType.TYPE_TEXT_VARIATION_PERSON_NAME);
      // The length filter limits typing to five characters, the same upper bound the confirm
      // listener checks.
      input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});
      alert.setView(input);
      // Back and outside taps cannot dismiss the dialog, so it closes only through the cancel or
      // confirm buttons, which are also where the NameDialogs guard is cleared.
      alert.setCancelable(false);
      input.setText(this.currentName);
      // The cursor goes after the current name, so the user can edit from its end.
      Selection.setSelection(input.getText(), this.currentName.length());
      alert.setNeutralButton("随机名字", new RenameUserRandomListener(this, input));
      alert.setNegativeButton("取消", new RenameUserCancelListener(this));
      alert.setPositiveButton("确定", new RenameUserConfirmListener(this, input));
      AlertDialog dialog = alert.create();
      // Focus is requested when the dialog appears.
      dialog.setOnShowListener(new RenameUserShowListener(this, input));
      dialog.show();
   }
}
