/*
 * Click handler for the dialog's negative button; it reports false to the callback of the
 * AlertRunnable that created it.
 */
package cn.bravelin.engine;

import android.content.DialogInterface;

class NegativeClickListener implements DialogInterface.OnClickListener {
    final AlertRunnable parent;

    NegativeClickListener(AlertRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        parent.callback.onResult(false);
    }
}
