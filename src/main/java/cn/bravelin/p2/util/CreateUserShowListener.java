/*
 * Gives focus to the create-user name field when the dialog is shown, so the user can type at
 * once.
 */
package cn.bravelin.p2.util;

import android.content.DialogInterface;
import android.widget.EditText;

class CreateUserShowListener implements DialogInterface.OnShowListener {
   final CreateUserDialog owner;
   final EditText input;

   CreateUserShowListener(CreateUserDialog owner, EditText input) {
      this.owner = owner;
      this.input = input;
   }

   @Override
   public void onShow(DialogInterface dialog) {
      // This runs on show, after the dialog's views are attached.
      this.input.requestFocus();
   }
}
