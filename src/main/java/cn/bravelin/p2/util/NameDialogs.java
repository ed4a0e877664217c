/*
 * Opens the create-user and rename dialogs on the UI thread, with a static flag that blocks a
 * second dialog while one is open.
 */
package cn.bravelin.p2.util;

import cn.bravelin.engine.asset.AssetCache;
import cn.bravelin.p2.ui.challenge.ChallengeEndPopup;

public class NameDialogs {
   /**
    * This is set here when a dialog opens and cleared by the confirm or cancel listeners when it
    * closes; while it is true, both show methods do nothing.
    */
   public static boolean dialogOpen;

   public static final void showCreateUserDialog() {
      if (!dialogOpen) {
         // The flag is set before posting, so a second call made before the dialog appears is
         // still blocked.
         dialogOpen = true;
         AssetCache.activity.runOnUiThread(new CreateUserDialog());
      }
   }

   public static final void showRenameUserDialog(int uid, String name, ChallengeEndPopup callback) {
      if (!dialogOpen) {
         dialogOpen = true;
         // The current name and the callback are handed to the dialog; uid is not passed on.
         AssetCache.activity.runOnUiThread(new RenameUserDialog(name, callback));
      }
   }
}
