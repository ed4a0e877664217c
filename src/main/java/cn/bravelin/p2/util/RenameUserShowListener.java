/*
 * Gives focus to the rename field when the dialog is shown, so editing can start at once.
 */
package cn.bravelin.p2.util;

import android.content.DialogInterface;
import android.widget.EditText;

class RenameUserShowListener implements DialogInterface.OnShowListener {
   final RenameUserDialog owner;
   final EditText input;

   RenameUserShowListener(RenameUserDialog owner, EditText input) {
      this.owner = owner;
      this.input = input;
   }

   @Override
   public void onShow(DialogInterface dialog) {
      // This runs after the dialog appears, when the field can take focus.
      this.input.requestFocus();
   }
}
