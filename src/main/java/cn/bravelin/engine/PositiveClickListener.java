/*
 * Click handler for the dialog's positive button; it reports true to the callback of the
 * AlertRunnable that created it.
 */
package cn.bravelin.engine;

import android.content.DialogInterface;

class PositiveClickListener implements DialogInterface.OnClickListener {
    final AlertRunnable parent;

    PositiveClickListener(AlertRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        parent.callback.onResult(true);
    }
}
