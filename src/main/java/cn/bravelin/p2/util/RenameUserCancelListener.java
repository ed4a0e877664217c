/*
 * Handles the cancel button of the rename dialog. It clears the NameDialogs guard and restores the
 * dialog's mShowing field, so the dialog closes even after an earlier invalid confirm or
 * random-name click cleared that field.
 */
package cn.bravelin.p2.util;

import android.content.DialogInterface;

import java.lang.reflect.Field;

import org.andengine.util.debug.Debug;

class RenameUserCancelListener implements DialogInterface.OnClickListener {
   final RenameUserDialog owner;

   RenameUserCancelListener(RenameUserDialog owner) {
      this.owner = owner;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      Debug.g("click");
      // Clearing the guard here lets a later showRenameUserDialog open a new dialog.
      NameDialogs.dialogOpen = false;

      // Restoring mShowing lets the dialog close
      try {
         // If this reflection fails, the error is printed, and the dialog may stay open when an
         // earlier click left mShowing cleared.
         Field field = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
         field.setAccessible(true);
         field.set(dialog, true);
      } catch (Exception e) {
         e.printStackTrace();
      }
   }
}
