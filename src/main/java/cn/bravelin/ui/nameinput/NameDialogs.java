/*
 * Single entry point for the name dialogs. The static dialogShowing flag is set before the dialog
 * is posted to the UI thread, so further requests are ignored until a dialog listener clears it.
 */
package cn.bravelin.ui.nameinput;

import cn.bravelin.engine.asset.AssetCache;
import cn.bravelin.p2.ui.challenge.ChallengeEndPopup;

public class NameDialogs {
	public static boolean dialogShowing;

	public final static void showCreateDialog() {
		if (dialogShowing)
			return;

		dialogShowing = true;
		AssetCache.activity.runOnUiThread(new CreateUserDialog());
	}

	public final static void showRenameDialog(final int userId,
			final String oldUserName, final ChallengeEndPopup callback) {
		if (dialogShowing)
			return;

		dialogShowing = true;
		AssetCache.activity.runOnUiThread(new RenameUserDialog(oldUserName,
				callback));
	}
}
