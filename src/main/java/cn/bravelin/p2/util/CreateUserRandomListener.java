/*
 * Handles the random-name button of the create-user dialog. It puts a new random phrase in the
 * field with the cursor at its end, then clears the dialog's mShowing field through reflection so
 * the click does not close the dialog.
 */
package cn.bravelin.p2.util;

import android.content.DialogInterface;
import android.text.Selection;
import android.widget.EditText;

import java.lang.reflect.Field;

class CreateUserRandomListener implements DialogInterface.OnClickListener {
   final CreateUserDialog owner;
   final EditText input;

   CreateUserRandomListener(CreateUserDialog owner, EditText input) {
      this.owner = owner;
      this.input = input;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      String rand = PhraseRandomizer.randomPhrase();
      this.input.setText(rand);
      // Moving the cursor to the end of the new text matches the way the dialog is first filled.
      Selection.setSelection(this.input.getText(), rand.length());

      // Clearing mShowing keeps the dialog open after the button click
      try {
         // If reflection fails, the exception is only printed and the button click closes the
         // dialog as usual, leaving NameDialogs.dialogOpen still true.
         Field field = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
         field.setAccessible(true);
         field.set(dialog, false);
      } catch (Exception e) {
         e.printStackTrace();
      }
   }
}
