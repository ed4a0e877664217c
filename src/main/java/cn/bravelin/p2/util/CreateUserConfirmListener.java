/*
 * Handles the confirm button of the create-user dialog. It trims the typed name, strips newlines
 * and checks the length. A name of 1 to 5 characters creates the role, clears the NameDialogs
 * guard and lets the dialog close. Any other length shows an error on the field and keeps the
 * dialog open by clearing its mShowing field through reflection.
 */
package cn.bravelin.p2.util;

import android.content.DialogInterface;
import android.widget.EditText;

import java.lang.reflect.Field;

import org.andengine.util.debug.Debug;

import cn.bravelin.game.model.DataCenter;

class CreateUserConfirmListener implements DialogInterface.OnClickListener {
   final CreateUserDialog owner;
   final EditText input;

   CreateUserConfirmListener(CreateUserDialog owner, EditText input) {
      this.owner = owner;
      this.input = input;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      Debug.g("click");
      // Trimming comes before the length check, so input made only of spaces becomes "" and is
      // rejected; e.g. " ab " becomes "ab", length 2, and is accepted.
      String name = this.input.getText().toString().trim().replace("\n", "");
      if (name.length() >= 1 && name.length() <= 5) {
         // The guard is cleared only on this path; since the dialog cannot be cancelled, this is
         // the only way the create flow releases NameDialogs.
         DataCenter.instance.createRole(name, false);
         NameDialogs.dialogOpen = false;

         // Restoring mShowing lets the dialog close
         try {
            // The field is looked up on the superclass of the dialog's runtime class, which for an
            // AlertDialog is Dialog. If the lookup fails, the exception is printed and the dialog
            // closes normally.
            Field field = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
            field.setAccessible(true);
            field.set(dialog, true);
         } catch (Exception e) {
            e.printStackTrace();
         }
      } else {
         this.input.setError("输入无效");

         // Clearing mShowing keeps the dialog open
         try {
            Field field = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
            field.setAccessible(true);
            field.set(dialog, false);
         } catch (Exception e) {
            e.printStackTrace();
         }
      }
   }
}
